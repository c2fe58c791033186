package app.cache.store3;

import FormParams.FormParams.buffers.BitBuffer;
import FormParams.FormParams.buffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class ItemReader extends Table {
  public String getLabel() {
    final int offset = this.fieldOffset(6);
    // Returns null when the field is absent.
    return offset != 0 ? this.readString(offset + this.tablePosition) : null;
  }

  public long getTimestamp() {
    final int offset = this.fieldOffset(8);
    return offset != 0 ? this.buffer.getLong(offset + this.tablePosition) : 0L;
  }

  public int getIntValue() {
    final int offset = this.fieldOffset(4);
    // Returns 0 when the field is absent, the same as a stored 0.
    return offset != 0 ? this.buffer.getInt(offset + this.tablePosition) : 0;
  }

  public static void addIntSlot1(BitBuffer builder, int intSlot1) {
    builder.addInt(1, intSlot1, 0);
  }

  public static void addIntSlot0(BitBuffer builder, int intSlot0) {
    builder.addOffset(0, intSlot0, 0);
  }

  public static void addLongSlot2(BitBuffer builder, long longSlot2) {
    builder.addLong(2, longSlot2, 0L);
  }

  public static int finish(BitBuffer builder) {
    return builder.endTable();
  }

  public static int build(BitBuffer builder, int intSlot0, int intSlot1, long longSlot2) {
    // Three slots, 0 to 2, added widest first: the long, then the int, then the offset.
    builder.startTable(3);
    ItemReader.addLongSlot2(builder, longSlot2);
    ItemReader.addIntSlot1(builder, intSlot1);
    ItemReader.addIntSlot0(builder, intSlot0);
    return ItemReader.finish(builder);
  }

  public ItemReader init(int _i, ByteBuffer _bb) {
    this.tablePosition = _i;
    this.buffer = _bb;
    return this;
  }

  public static ItemReader fromBuffer(ByteBuffer _bb, ItemReader table) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    // The table is found from a position-relative int at the current position, and the caller's
    // buffer is left set to little-endian.
    return (table.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  public static ItemReader fromBuffer(ByteBuffer _bb) {
    return fromBuffer(_bb, new ItemReader());
  }
}
