/*
 * Builds and reads one FlatBuffers table holding seven long fields and one string field. write
 * opens an eight-slot table, adds every field through the one-slot helpers and closes it with
 * finish. getRootAsExtendedRecordView then locates the table in a finished buffer, and the getters
 * read fields back by vtable offset. A getter's suffix is that offset, 4 + 2 × slot, so
 * getLongSlot4 reads slot 0, getLongSlot16 reads slot 6 and getStringSlot18 reads slot 7.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ExtendedRecordView extends Table {

  /**
   * The default passed is 0L, so the builder leaves a 0 out unless its force-defaults option is
   * on; the field is then absent and its getter returns 0 anyway.
   */
  public static  void addLongSlot1(final FlatBufferBuilder builder, final long data) {
   builder. addLong(1, data, 0L);
  }
    public static  void addLongSlot2(final FlatBufferBuilder builder, final long data) {
   builder. addLong(2, data, 0L);
  }
    /**
     * Must follow a startTable call; it writes the vtable and returns the table's offset, for use
     * as a buffer root or as a field of another table.
     */
    public static  int finish(final FlatBufferBuilder builder) {
    return builder. endTable();
  }
    /**
     * Slots 0 to 6 take the longs (data to slot 0, dataN to slot N) and slot 7 takes a string's offset,
     * hence startTable(8). All longs are added before the offset.
     */
    public static  int write(final FlatBufferBuilder builder,
           long data, long data1, long data2, long data3,
           long data4, long data5, long data6, int data7) {
   // data7 must be an offset created before this call, since the builder refuses to build a string
   // while a table is open.
   builder. startTable(8);
   addLongSlot6(builder, data6);
   addLongSlot5(builder, data5);
   addLongSlot4(builder, data4);
   addLongSlot3(builder, data3);
   addLongSlot2(builder, data2);
   addLongSlot1(builder, data1);
   addLongSlot0(builder, data);
   addIntSlot7(builder, data7);
    return finish(builder);
  }
    public static  ExtendedRecordView getRootAsExtendedRecordView(final ByteBuffer buffer1) {
    // Allocates a new view on each call; the two-argument form lets a caller reuse one instance
    // across buffers.
    return getRootAsExtendedRecordView(buffer1, new ExtendedRecordView());
  }
    public static  ExtendedRecordView getRootAsExtendedRecordView(final ByteBuffer buffer1, final ExtendedRecordView extendedRecordView) {
   // This changes the byte order of the caller's own buffer, since FlatBuffers data is
   // little-endian.
   buffer1. order(ByteOrder.LITTLE_ENDIAN);
   // the root table offset is stored at the buffer's current position
   extendedRecordView. assign(buffer1. getInt(buffer1. position()) +
                      buffer1. position(), buffer1);
    return extendedRecordView;
  }
    public static  void addLongSlot6(final FlatBufferBuilder builder, final long data) {
   builder. addLong(6, data, 0L);
  }
    public static  void addLongSlot5(final FlatBufferBuilder builder, final long data) {
   builder. addLong(5, data, 0L);
  }
    public static  void addLongSlot4(final FlatBufferBuilder builder, final long data) {
   builder. addLong(4, data, 0L);
  }
    public static  void addLongSlot3(final FlatBufferBuilder builder, final long data) {
   builder. addLong(3, data, 0L);
  }
    public static  void addLongSlot0(final FlatBufferBuilder builder, final long data) {
   builder. addLong(0, data, 0L);
  }
    public static  void addIntSlot7(final FlatBufferBuilder builder, final int value) {
   builder. addOffset(7, value, 0);
  }

  public long getLongSlot6() {
    final int o = __offset(6);
    // __offset returns 0 when the vtable has no entry for the field, so an omitted or
    // default-valued field reads as 0L.
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public long getLongSlot8() {
    final int o = __offset(8);
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public long getLongSlot4() {
    final int o = __offset(4);
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public  ExtendedRecordView assign(final int i, final ByteBuffer bb) {
    __reset(i, bb);
    return this;
  }

  public long getLongSlot12() {
    final int o = __offset(12);
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public long getLongSlot10() {
    final int o = __offset(10);
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public long getLongSlot14() {
    final int o = __offset(14);
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public long getLongSlot16() {
    final int o = __offset(16);
    return o != 0 ? bb. getLong(o + bb_pos) : 0L;
  }

  public String getStringSlot18() {
    final int o = __offset(18);
    // An absent string field yields null, unlike the long getters, which fall back to 0.
    return o != 0 ? __string(o + bb_pos) : null;
  }
}
