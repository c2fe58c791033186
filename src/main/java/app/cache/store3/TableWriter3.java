package app.cache.store3;

import FormParams.FormParams.flat.BitBuffer;
import FormParams.FormParams.flat.Table;

/**
 * Builder helpers for a two-field table.
 */
public final class TableWriter3 extends Table {
  public static void addInt(BitBuffer builder, int value) { builder.addInt(1, value, 0); }
  public static int endTable(BitBuffer builder) {
    return builder.endTable();
  }

  /**
   * Slot 1 holds an int and slot 0 an offset, so index must already be built in this builder
   * before startTable.
   */
  public static int createTable(BitBuffer builder, int index, int value) {
    builder.startTable(2);
    TableWriter3.addInt(builder, value);
    TableWriter3.addIndex(builder, index);
    return TableWriter3.endTable(builder);
  }
  public static void addIndex(BitBuffer builder, int index) { builder.addOffset(0, index, 0); }
}
