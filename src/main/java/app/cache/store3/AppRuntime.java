package app.cache.store3;

import FormParams.FormParams.flat.BitBuffer;
import FormParams.FormParams.flat.Table;

/**
 * Builder helpers for a three-field table.
 */
public final class AppRuntime extends Table {
  public static void addLong(BitBuffer builder, long value) {
    builder.addLong(2, value, 0L);
  }

  public static int endLongVector(BitBuffer builder) {
    return builder.endTable();
  }

  /**
   * Both 8-byte slots (2, then 1) are written before the offset in slot 0. The timestamp lands in
   * slot 1 through addValue.
   */
  public static int createTimedRecord(BitBuffer builder, int index, long timestamp, long value) {
    builder.startTable(3);
    AppRuntime.addLong(builder, value);
    AppRuntime.addValue(builder, timestamp);
    AppRuntime.addIndex(builder, index);
    return AppRuntime.endLongVector(builder);
  }

  public static int createItemsVector(BitBuffer builder, long[] data) {
    builder.startVector(8, data.length, 8);
    // Prepending from the last element keeps data in its original order. An empty array gives an
    // empty vector.
    for (int i = data.length - 1; i >= 0; i--) {
      builder.prependLong(data[i]);
    }
    return builder.endVector();
  }

  public static void addValue(BitBuffer builder, long value) {
    builder.addLong(1, value, 0L);
  }

  public static void addIndex(BitBuffer builder, int index) {
    builder.addOffset(0, index, 0);
  }
}
