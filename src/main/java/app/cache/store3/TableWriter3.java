/*
 * Builds a two-slot FlatBuffers table with an offset in slot 0 and an int in slot 1. createTable
 * adds the int before the offset, and either value is omitted when it equals zero, unless the
 * builder forces defaults.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Builder helpers for a two-field table.
 */
public final class TableWriter3 extends Table {
  public static void addInt(FlatBufferBuilder builder, int value) { builder.addInt(1, value, 0); }
  public static int endTable(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static int createTable(FlatBufferBuilder builder, int index, int value) {
    builder.startTable(2);
    TableWriter3.addInt(builder, value);
    TableWriter3.addIndex(builder, index);
    return TableWriter3.endTable(builder);
  }
  public static void addIndex(FlatBufferBuilder builder, int index) { builder.addOffset(0, index, 0); }
}
