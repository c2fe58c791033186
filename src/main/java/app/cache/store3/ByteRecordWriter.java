/*
 * Builds a FlatBuffers table with three scalar fields, two ints in slots 0 and 1 and a byte in
 * slot 2, either through the single createRecord call or by separate add calls between startTable
 * and end.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ByteRecordWriter extends Table {
  public static void addSlot1(FlatBufferBuilder builder, int slot1) { builder.addInt(1, slot1, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
  public static int createRecord(FlatBufferBuilder builder, int slot0,
                                 int slot1,
                                 byte slot2) {
    // The ints are added before the byte so the wider fields are placed first and padding stays
    // small; any value equal to 0 matches the default given to the add call and is left out of the
    // table.
    builder.startTable(3);
    addSlot1(builder, slot1);
    addSlot0(builder, slot0);
    addSlot2(builder, slot2);
    return end(builder);
  }
  public static void addSlot2(FlatBufferBuilder builder, byte slot2) { builder.addByte(2, slot2, 0); }
  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addInt(0, slot0, 0); }
}
