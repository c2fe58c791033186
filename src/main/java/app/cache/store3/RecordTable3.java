package app.cache.store3;

import FormParams.FormParams.buffers.BitBuffer;
import FormParams.FormParams.buffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordTable3 extends Table {
  public static RecordTable3 getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RecordTable3()); }
  /**
   * The first four bytes at position hold the root table's offset relative to position. Setting
   * little-endian order changes _bb for every later reader too.
   */
  public static RecordTable3 getRootAs(ByteBuffer _bb, RecordTable3 obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RecordTable3 init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Valid j runs from 0 to valueLength() minus 1. An absent field reads as 0.
   */
  public int value(int j) { int o = fieldOffset(6); return o != 0 ? bb.getInt(vector(o) + j * 4) : 0; }
  public int valueLength() { int o = fieldOffset(6); return o != 0 ? vectorLength(o) : 0; }
  public long timestamp() { int o = fieldOffset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
  /**
   * Returns null, not an empty string, when the field is absent.
   */
  public String name() { int o = fieldOffset(4); return o != 0 ? readString(o + bb_pos) : null; }
  public String label() { int o = fieldOffset(10); return o != 0 ? readString(o + bb_pos) : null; }

  public static void addValue(BitBuffer builder, int valueOffset) { builder.addInt(0, valueOffset, 0); }
  public static void addName(BitBuffer builder, int nameOffset) { builder.addInt(1, nameOffset, 0); }
  public static void addTimestamp(BitBuffer builder, long timestamp) { builder.addLong(2, timestamp, 0L); }
  public static void addLabel(BitBuffer builder, int label) { builder.addInt(3, label, 0); }
  public static int end(BitBuffer builder) { return builder.endObject(); }
  public static int createRecord(BitBuffer builder,
      int value,
      int name,
      long timestamp,
      int label) {
    builder.startObject(4);
    addTimestamp(builder, timestamp);
    addLabel(builder, label);
    addName(builder, name);
    addValue(builder, value);
    return end(builder);
  }

  /**
   * Elements go through addOffset, so data must hold offsets already written to builder, not raw
   * values.
   */
  public static int createValueVector(BitBuffer builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
