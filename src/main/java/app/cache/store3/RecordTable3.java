/*
 * Reads and builds a FlatBuffers table with four fields: name (a string, slot 0), value (an int
 * vector, slot 1), timestamp (a long, slot 2) and label (a string, slot 3). The writer side
 * creates the strings and the vector first, then createRecord assembles the table. The reader side
 * wraps a buffer with getRootAs and resolves each field through the table's vtable.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordTable3 extends Table {
  public static RecordTable3 getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RecordTable3()); }
  /**
   * Switches the caller's buffer to little-endian, reads the root offset stored at the current
   * position, and points obj at that table; passing an existing obj lets it be reused without
   * allocating a new one.
   */
  public static RecordTable3 getRootAs(ByteBuffer _bb, RecordTable3 obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecordTable3 init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * The vtable entry for slot n sits at 4 + 2n, so slot 1 maps to 6 and label's slot 3 maps to 10.
   * The element at index j is read 4 bytes per step from the vector's start.
   */
  public int value(int j) { int o = __offset(6); return o != 0 ? bb.getInt(__vector(o) + j * 4) : 0; }
  public int valueLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  /**
   * A missing field gives 0 here and null for the string getters, so 0 cannot be told apart from
   * an unset timestamp.
   */
  public long timestamp() { int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  public String name() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String label() { int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null; }

  public static void addValue(FlatBufferBuilder builder, int valueOffset) { builder.addOffset(1, valueOffset, 0); }
  public static void addName(FlatBufferBuilder builder, int nameOffset) { builder.addOffset(0, nameOffset, 0); }
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(2, timestamp, 0L); }
  public static void addLabel(FlatBufferBuilder builder, int label) { builder.addOffset(3, label, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
  public static int createRecord(FlatBufferBuilder builder,
      int value,
      int name,
      long timestamp,
      int label) {
    builder.startTable(4);
    // The 8-byte timestamp goes in first to keep it aligned; the three offsets must already have
    // been created on this builder before the table starts.
    addTimestamp(builder, timestamp);
    addLabel(builder, label);
    addName(builder, name);
    addValue(builder, value);
    return end(builder);
  }

  /**
   * Elements go through addInt, so data holds the raw int values that value(j) returns.
   */
  public static int createValueVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
}
