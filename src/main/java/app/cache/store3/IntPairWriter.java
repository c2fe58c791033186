/*
 * Builds a FlatBuffers table of two int fields in slots 0 and 1, and createRecord opens, fills and
 * closes it in one call, returning the table's offset.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IntPairWriter extends Table {
  public static void addSlot1(FlatBufferBuilder builder, int slot1) { builder.addInt(1, slot1, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
  public static int createRecord(FlatBufferBuilder builder, int slot0,
                                 int slot1) {
    builder.startTable(2);
    addSlot1(builder, slot1);
    addSlot0(builder, slot0);
    return end(builder);
  }
  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addInt(0, slot0, 0); }
}
