/*
 * Writes and reads one FlatBuffers record of thirteen vtable slots. create fills every slot and
 * end returns the table offset. getRootAs then finds that table in a finished buffer, and the
 * getters read single fields in place. Each getter returns 0 or null when its slot is absent, and
 * the builder omits any value equal to its zero default. Slots 0, 1, 4, 5 and 11 hold offsets, and
 * these are read back as strings.
 */
package app.cache.store3;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Thirteen-slot table: addFieldN writes slot N; the getters read fields by vtable offset.
public final class RecordTable2 extends Table {
  public static int create(FlatBufferBuilder builder,
            int field0,
            int field1,
            int field2,
            byte field3,
            int field4,
            int field5,
            int field6,
            long field7,
            long field8,
            long field9,
            long field10,
            int field11,
            long field12) {
    builder.startTable(13);
      // Longs (slots 12, 10, 9, 8, 7) go in first, then the 4-byte ints and offsets, and the byte
      // in slot 3 last, so each field meets its alignment with little padding.
      RecordTable2.addField12(builder, field12);
      RecordTable2.addField10(builder, field10);
      RecordTable2.addField9(builder, field9);
      RecordTable2.addField8(builder, field8);
      RecordTable2.addField7(builder, field7);
      RecordTable2.addField11(builder, field11);
      RecordTable2.addField6(builder, field6);
      RecordTable2.addField5(builder, field5);
      RecordTable2.addField4(builder, field4);
      RecordTable2.addField2(builder, field2);
      RecordTable2.addField1(builder, field1);
      RecordTable2.addField0(builder, field0);
      RecordTable2.addField3(builder, field3);
    return RecordTable2.end(builder);
  }

  public static void addField3(FlatBufferBuilder builder, byte field3) { builder.addByte(3, field3, 0); }
  public static void addField0(FlatBufferBuilder builder, int field0) { builder.addOffset(0, field0, 0); }
  public static void addField7(FlatBufferBuilder builder, long field7) { builder.addLong(7, field7, 0L); }
  public static void addField5(FlatBufferBuilder builder, int field5) { builder.addOffset(5, field5, 0); }
  public static void addField12(FlatBufferBuilder builder, long field12) { builder.addLong(12, field12, 0L); }
  public static void addField10(FlatBufferBuilder builder, long field10) { builder.addLong(10, field10, 0L); }
  public static void addField6(FlatBufferBuilder builder, int field6) { builder.addInt(6, field6, 0); }
  public static void addField11(FlatBufferBuilder builder, int field11) { builder.addOffset(11, field11, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1) { builder.addOffset(1, field1, 0); }
  public static void addField8(FlatBufferBuilder builder, long field8) { builder.addLong(8, field8, 0L); }
  public static void addField2(FlatBufferBuilder builder, int field2) { builder.addInt(2, field2, 0); }
  public static void addField9(FlatBufferBuilder builder, long field9) { builder.addLong(9, field9, 0L); }
  public static void addField4(FlatBufferBuilder builder, int field4) { builder.addOffset(4, field4, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }

  public static RecordTable2 getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RecordTable2()); }
  /**
   * Sets the buffer to little-endian, the FlatBuffers wire order, then reads the root offset
   * stored at the current position and adds that position to it. For example, position 16 holding
   * 12 puts the table at 28. The order change stays on the caller's buffer.
   */
  public static RecordTable2 getRootAs(ByteBuffer _bb, RecordTable2 obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecordTable2 init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public int getCount() {
    // __offset takes the vtable byte offset, which is 4 + 2 × slot, so 8 reads slot 2, the int set
    // by addField2. It returns 0 when the vtable is too short or the entry is empty.
    int o = this.__offset(8);
    return o != 0 ? this.bb.getInt(o + this.bb_pos) : 0;
  }
  public String getLabel() {
    int o = this.__offset(12);
    // __string follows the stored relative offset to a length-prefixed UTF-8 string and decodes
    // it, so each call builds a new String.
    return o != 0 ? __string(o + this.bb_pos) : null;
  }
  public int getLevel() {
    int o = this.__offset(16);
    return o != 0 ? this.bb.getInt(o + this.bb_pos) : 0;
  }
  public String getPath() {
    int o = this.__offset(26);
    return o != 0 ? __string(o + this.bb_pos) : null;
  }

  public long getUpdatedAt() {
    // Vtable offset 28 is slot 12, the first long written by create.
    int o = this.__offset(28);
    return o != 0 ? this.bb.getLong(o + this.bb_pos) : 0L;
  }

  public long getCreatedAt() {
    int o = this.__offset(24);
    return o != 0 ? this.bb.getLong(o + this.bb_pos) : 0L;
  }

  public long getSize() {
    int o = this.__offset(22);
    return o != 0 ? this.bb.getLong(o + this.bb_pos) : 0L;
  }

  public byte getFlag() {
    int o = this.__offset(10);
    return o != 0 ? this.bb.get(o + this.bb_pos) : (byte) 0;
  }

  public String getName() {
    int o = this.__offset(6);
    return o != 0 ? __string(o + this.bb_pos) : null;
  }


  public String getKey() {
    int o = this.__offset(4);
    return o != 0 ? __string(o + this.bb_pos) : null;
  }

  public String getDescription() {
    int o = this.__offset(14);
    return o != 0 ? __string(o + this.bb_pos) : null;
  }
}
