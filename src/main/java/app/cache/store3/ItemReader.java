/*
 * Reads and writes a three-slot FlatBuffers table: slot 0 is an int, slot 1 a string offset and
 * slot 2 a long. build writes the slots through the add helpers between startTable and endTable.
 * Each getter reads its slot from vtable entry 4 + 2 × slot, so slot 2 is entry 8. fromBuffer must
 * place the reader on the root table before any getter is called.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ItemReader extends Table {
  public String getLabel() {
    final int offset = this.__offset(6);
    // A zero vtable entry means the slot was never stored, so an absent label reads as null. The
    // builder skips values equal to the default unless it is set to force defaults.
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public long getTimestamp() {
    final int offset = this.__offset(8);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public int getIntValue() {
    final int offset = this.__offset(4);
    return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
  }

  public static void addIntSlot1(FlatBufferBuilder builder, int intSlot1) {
    builder.addOffset(1, intSlot1, 0);
  }

  public static void addIntSlot0(FlatBufferBuilder builder, int intSlot0) {
    builder.addInt(0, intSlot0, 0);
  }

  public static void addLongSlot2(FlatBufferBuilder builder, long longSlot2) {
    builder.addLong(2, longSlot2, 0L);
  }

  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static int build(FlatBufferBuilder builder, int intSlot0, int intSlot1, long longSlot2) {
    // Three slots, 0 to 2, added widest first: the long, then the offset, then the int.
    builder.startTable(3);
    ItemReader.addLongSlot2(builder, longSlot2);
    ItemReader.addIntSlot1(builder, intSlot1);
    ItemReader.addIntSlot0(builder, intSlot0);
    return ItemReader.finish(builder);
  }

  public ItemReader init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static ItemReader fromBuffer(ByteBuffer _bb, ItemReader table) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The int at the buffer's position is the root offset, counted from that position; for
    // example, position 0 holding 12 puts the table at byte 12. This call also switches the
    // caller's buffer to little-endian.
    return (table.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  public static ItemReader fromBuffer(ByteBuffer _bb) {
    return fromBuffer(_bb, new ItemReader());
  }
}
