/*
 * Builds a FlatBuffers table with an offset in slot 0 and longs in slots 1 and 2, plus long
 * vectors aligned to 8 bytes. createTimedRecord adds both longs before the offset to keep padding
 * small, and a field equal to zero is left out.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Builder helpers for a three-field table.
 */
public final class AppRuntime extends Table {
  public static void addLong(FlatBufferBuilder builder, long value) {
    builder.addLong(2, value, 0L);
  }

  public static int endLongVector(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static int createTimedRecord(FlatBufferBuilder builder, int index, long timestamp, long value) {
    // Any object whose offset is passed as index must be finished before this call, since the
    // builder refuses to start one inside an open table.
    builder.startTable(3);
    AppRuntime.addLong(builder, value);
    AppRuntime.addValue(builder, timestamp);
    AppRuntime.addIndex(builder, index);
    return AppRuntime.endLongVector(builder);
  }

  public static int createItemsVector(FlatBufferBuilder builder, long[] data) {
    builder.startVector(8, data.length, 8);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addLong(data[i]);
    }
    return builder.endVector();
  }

  public static void addValue(FlatBufferBuilder builder, long value) {
    builder.addLong(1, value, 0L);
  }

  public static void addIndex(FlatBufferBuilder builder, int index) {
    builder.addOffset(0, index, 0);
  }
}
