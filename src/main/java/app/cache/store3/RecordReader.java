/*
 * Maps a ten-slot FlatBuffers table onto typed getters and builder helpers, with slot N read from
 * vtable entry 4 + 2N. Slots 1 and 5 are vectors of strings, 2 to 4 are bytes, 6, 7 and 9 are
 * strings and 8 is a long. Slot 0 is written as an int, but no getter here reads it. Strings and
 * vectors must be built first, and their offsets are then passed to build, which writes all ten
 * slots inside one startTable/endTable pair.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class RecordReader extends Table {
  public long getLongValue() {
    final int offset = this.__offset(20);
    return offset != 0 ? this.bb.getLong(offset + this.bb_pos) : 0L;
  }

  public byte getOtherByte() {
    final int offset = this.__offset(10);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public String getNameAt(int j) {
    final int offset = this.__offset(14);
    // __vector gives the first element, and each element is a 4-byte offset to a string, so j = 2
    // reads the entry 8 bytes in. j must stay below getSize(); no range check is made here.
    return offset != 0 ? this.__string(this.__vector(offset) + j * 4) : null;
  }

  public String getStringAt(int j) {
    final int offset = this.__offset(6);
    // Same layout as getNameAt but for slot 1, whose length comes from getIntValue.
    return offset != 0 ? this.__string(this.__vector(offset) + j * 4) : null;
  }

  public String getDescription() {
    final int offset = this.__offset(18);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  // Number of entries in the string vector read by getNameAt.
  public int getSize() {
    final int offset = this.__offset(14);
    // An absent vector counts as empty, so a loop bounded by this does nothing when the slot was
    // never written.
    return offset != 0 ? this.__vector_len(offset) : 0;
  }

  public byte getFlag() {
    final int offset = this.__offset(12);
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  public String getNameText() {
    final int offset = this.__offset(16);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public String getExtraText() {
    final int offset = this.__offset(22);
    return offset != 0 ? this.__string(offset + this.bb_pos) : null;
  }

  public static void addIntSlot9(FlatBufferBuilder builder, int intSlot9) {
    builder.addOffset(9, intSlot9, 0);
  }

  public static void addIntSlot7(FlatBufferBuilder builder, int intSlot7) {
    builder.addOffset(7, intSlot7, 0);
  }

  public static void addIntSlot6(FlatBufferBuilder builder, int intSlot6) {
    builder.addOffset(6, intSlot6, 0);
  }

  public static void addIntSlot5(FlatBufferBuilder builder, int intSlot5) {
    builder.addOffset(5, intSlot5, 0);
  }

  public static void addIntSlot1(FlatBufferBuilder builder, int intSlot1) {
    builder.addOffset(1, intSlot1, 0);
  }

  public static void addByteSlot4(FlatBufferBuilder builder, byte byteSlot4) {
    builder.addByte(4, byteSlot4, 0);
  }

  public static void addByteSlot3(FlatBufferBuilder builder, byte byteSlot3) {
    builder.addByte(3, byteSlot3, 0);
  }

  public static void addByteSlot2(FlatBufferBuilder builder, byte byteSlot2) {
    builder.addByte(2, byteSlot2, 0);
  }

  public static void addIntSlot0(FlatBufferBuilder builder, int intSlot0) {
    builder.addInt(0, intSlot0, 0);
  }

  public static void addLongSlot(FlatBufferBuilder builder, long longSlot) {
    builder.addLong(8, longSlot, 0L);
  }

  public byte getByteValue() {
    final int offset = this.__offset(8);
    // Slot 2 holds a single byte, and an absent slot reads as 0, the same as a stored 0.
    return offset != 0 ? this.bb.get(offset + this.bb_pos) : 0;
  }

  // Number of entries in the string vector read by getStringAt.
  public int getIntValue() {
    final int offset = this.__offset(6);
    return offset != 0 ? this.__vector_len(offset) : 0;
  }

  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static int build(FlatBufferBuilder builder, int intSlot0, int intSlot1, byte byteSlot2, byte byteSlot3, byte byteSlot4, int intSlot5, int intSlot6, int intSlot7, long longSlot, int intSlot9) {
    // Fields are added by size: the long first, then the 4-byte offsets and int, then the three
    // bytes, which keeps alignment padding small. The call order does not change which slot each
    // value lands in.
    builder.startTable(10);
    RecordReader.addLongSlot(builder, longSlot);
    RecordReader.addIntSlot9(builder, intSlot9);
    RecordReader.addIntSlot7(builder, intSlot7);
    RecordReader.addIntSlot6(builder, intSlot6);
    RecordReader.addIntSlot5(builder, intSlot5);
    RecordReader.addIntSlot1(builder, intSlot1);
    RecordReader.addIntSlot0(builder, intSlot0);
    RecordReader.addByteSlot4(builder, byteSlot4);
    RecordReader.addByteSlot3(builder, byteSlot3);
    RecordReader.addByteSlot2(builder, byteSlot2);
    return RecordReader.finish(builder);
  }

  public static int createIntVectorRaw(FlatBufferBuilder builder, int[] data) {
    // The arguments are element size 4, count and alignment 4. The builder fills from the end
    // backwards, so looping from the last index puts data[0] first; for example, {7, 8, 9} reads
    // back as 7, 8, 9. This must run before startTable, because the builder rejects nesting.
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addInt(data[i]);
    }
    return builder.endVector();
  }

  public static int createIntVectorChecked(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    // Writes the same bytes as createIntVectorRaw, and an empty array gives a zero-length vector.
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addInt(data[i]);
    }
    return builder.endVector();
  }

  public static int createIntVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addInt(data[i]);
    }
    return builder.endVector();
  }

  public RecordReader init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public static RecordReader fromBuffer(ByteBuffer _bb, RecordReader table) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // Same root lookup as in ItemReader: the root offset plus the position, with the buffer
    // switched to little-endian.
    return (table.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  public static RecordReader fromBuffer(ByteBuffer _bb) {
    // Allocates a fresh reader, while the two-argument form lets one reader be reused across
    // records.
    return fromBuffer(_bb, new RecordReader());
  }
}
