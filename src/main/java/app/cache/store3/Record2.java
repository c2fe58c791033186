/*
 * Writes and reads a thirteen-slot FlatBuffers root table that mixes ints, doubles, floats, a
 * byte, a long and three string offsets. createRecord2 starts the table, adds every field and ends
 * it, and getRootAsRecord2 locates the table in a finished buffer. Each getter maps slot n to
 * vtable offset 4 + 2n, so the count in slot 8 is read at 20.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table with thirteen fields, with readers and builder helpers.
 */
public final class Record2 extends Table {
  public static void addLimit(FlatBufferBuilder builder, double limit) {
    builder.addDouble(3, limit, 0.0);
  }

  public static void addScale(FlatBufferBuilder builder, float scale) {
    builder.addFloat(6, scale, 0.0);
  }

  public static void addName(FlatBufferBuilder builder, int name) {
    builder.addOffset(1, name, 0);
  }

  public static void addAmount(FlatBufferBuilder builder, double amount) {
    builder.addDouble(4, amount, 0.0);
  }

  public static void addOffset(FlatBufferBuilder builder, float offset) {
    builder.addFloat(9, offset, 0.0);
  }

  public static void addCount(FlatBufferBuilder builder, int count) {
    builder.addInt(8, count, 0);
  }

  public static void addFlag(FlatBufferBuilder builder, byte flag) {
    builder.addByte(7, flag, 0);
  }

  public static void addWeight(FlatBufferBuilder builder, double weight) {
    builder.addDouble(2, weight, 0.0);
  }

  public static void addRatio(FlatBufferBuilder builder, float ratio) {
    builder.addFloat(5, ratio, 0.0);
  }

  public static void addKey(FlatBufferBuilder builder, int key) {
    builder.addInt(0, key, 0);
  }

  public static void addStamp(FlatBufferBuilder builder, long stamp) {
    builder.addLong(11, stamp, 0L);
  }

  public static void addLabel(FlatBufferBuilder builder, int label) {
    builder.addOffset(12, label, 0);
  }

  public static void addTitle(FlatBufferBuilder builder, int title) {
    builder.addOffset(10, title, 0);
  }

  public static int createRecord2(FlatBufferBuilder builder, int key, int name, double weight,
      double limit, double amount, float ratio, float scale, byte flag, int count, float offset,
      int title, long stamp, int label) {
    // Fields go in by size: the long and three doubles first, then the 4-byte values, then the
    // byte last, which keeps alignment padding small. The name, title and label strings must be
    // created before this call because the builder rejects nesting.
    builder.startTable(13);
    Record2.addStamp(builder, stamp);
    Record2.addAmount(builder, amount);
    Record2.addLimit(builder, limit);
    Record2.addWeight(builder, weight);
    Record2.addLabel(builder, label);
    Record2.addTitle(builder, title);
    Record2.addOffset(builder, offset);
    Record2.addCount(builder, count);
    Record2.addScale(builder, scale);
    Record2.addRatio(builder, ratio);
    Record2.addName(builder, name);
    Record2.addKey(builder, key);
    Record2.addFlag(builder, flag);
    return Record2.endRecord2(builder);
  }

  public static Record2 getRootAsRecord2(ByteBuffer buffer) {
    Record2 obj = new Record2();
    return getRootAsRecord2(buffer, obj);
  }

  public static Record2 getRootAsRecord2(ByteBuffer buffer, Record2 obj) {
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    // Sets the caller's buffer to little-endian and adds the stored root offset to the buffer's
    // position, so a buffer at position 16 that holds 20 yields a table at 36.
    return obj.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
  }

  public static int endRecord2(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public String getName() {
    int o = __offset(6);
    // __string follows the stored relative offset to a length-prefixed UTF-8 string; an absent
    // field gives null, not an empty string.
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public int getCount() {
    int o = __offset(20);
    // Fields equal to their default were never written and __offset returns 0 for them, so a
    // stored 0 and an absent count both read as 0.
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  public double getWeight() {
    int o = __offset(8);
    return o != 0 ? bb.getDouble(o + bb_pos) : 0.0;
  }

  public int getKey() {
    int o = __offset(4);
    return o != 0 ? bb.getInt(o + bb_pos) : 0;
  }

  public Record2 init(int i, ByteBuffer buffer) {
    // __reset records the table position and buffer, so one instance can be reused for many tables
    // without new allocations.
    __reset(i, buffer);
    return this;
  }

  public long getStamp() {
    int o = __offset(26);
    return o != 0 ? bb.getLong(o + bb_pos) : 0;
  }

  public double getAmount() {
    int o = __offset(12);
    return o != 0 ? bb.getDouble(o + bb_pos) : 0.0;
  }

  public double getLimit() {
    int o = __offset(10);
    return o != 0 ? bb.getDouble(o + bb_pos) : 0.0;
  }

  public float getRatio() {
    int o = __offset(14);
    return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f;
  }

  public float getScale() {
    int o = __offset(16);
    return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f;
  }

  public float getOffset() {
    int o = __offset(22);
    return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f;
  }

  public String getLabel() {
    int o = __offset(28);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public String getTitle() {
    int o = __offset(24);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public byte getFlag() {
    int o = __offset(18);
    return o != 0 ? bb.get(o + bb_pos) : 0;
  }
}
