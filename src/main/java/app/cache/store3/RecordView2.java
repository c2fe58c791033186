/*
 * Builds and reads a three-field FlatBuffers table: a byte in slot 0, a long in slot 1 and a byte
 * in slot 2. write adds the fields through the slot helpers and closes the table with finish.
 * getRootAsRecordView2 locates the table in a finished buffer, and the getters read it back. Each
 * getter's suffix is the vtable offset 4 + 2 × slot, so getByteSlot4 reads slot 0, getLongSlot6
 * reads slot 1 and getByteSlot8 reads slot 2.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordView2 extends Table {

  public static  void addByteSlot2(final FlatBufferBuilder builder, final byte value) {
   builder. addByte(2, value, 0);
  }
    public static  int finish(final FlatBufferBuilder builder) {
    return builder. endTable();
  }
    public static  int write(final FlatBufferBuilder builder, byte data, long data1, byte data2) {
   builder. startTable(3);
   // The long goes in first so that the two single bytes added after it need no alignment padding.
   addLongSlot1(builder, data1);
   addByteSlot2(builder, data2);
   addByteSlot0(builder, data);
    return finish(builder);
  }
    public static  RecordView2 getRootAsRecordView2(final ByteBuffer _bb) {
    return getRootAsRecordView2(_bb, new RecordView2());
  }
    public static  RecordView2 getRootAsRecordView2(final ByteBuffer buffer1, final RecordView2 recordView2) {
   buffer1. order(ByteOrder.LITTLE_ENDIAN);
   // the root table offset is stored at the buffer's current position
   recordView2. assign(buffer1. getInt(buffer1. position()) +
                      buffer1. position(), buffer1);
    return recordView2;
  }
    public static  void addByteSlot0(final FlatBufferBuilder builder, final byte value) {
   builder. addByte(0, value, 0);
  }
    public static  void addLongSlot1(final FlatBufferBuilder builder, final long data) {
   builder. addLong(1, data, 0L);
  }

  public long getLongSlot6() {
    final int o = __offset(6);
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public byte getByteSlot8() {
    final int o = __offset(8);
    // A byte of 0 matches the default and is left out on write, so an absent field and a stored 0
    // read the same.
    return o != 0 ? bb. get(o + bb_pos) : 0;
  }

  public byte getByteSlot4() {
    final int o = __offset(4);
    return o != 0 ? bb. get(o + bb_pos) : 0;
  }

  public  RecordView2 assign(final int i, final ByteBuffer bb) {
    __reset(i, bb);
    return this;
  }
}
