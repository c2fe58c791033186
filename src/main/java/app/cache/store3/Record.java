/*
 * Reads and writes a FlatBuffers table of scalar fields plus one string, stored little-endian.
 * Writers either call createRecord, which opens a nine-slot table, adds each value and closes it,
 * or make the same startTable, add and endRecord calls themselves. Readers call fromBuffer on the
 * finished bytes and then the getters. Each getter looks its field up in the table's vtable and
 * falls back to a default when the field is absent.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Record extends Table {
    public static Record fromBuffer(ByteBuffer _bb) { return fromBuffer(_bb, new Record()); }
    public static Record fromBuffer(ByteBuffer _bb, Record obj) {
        // Switches the caller's buffer to little-endian, the FlatBuffers wire order, before any
        // read; the buffer keeps this order for later users too.
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        // The root int at the current position is an offset relative to that position, so adding
        // the position gives the table's absolute start; e.g. position 8 holding 12 puts the table
        // at 20.
        return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }
    /**
     * When weight equals the 0.0 default, the builder skips writing it unless it forces defaults,
     * and the getter then reports that default anyway.
     */
    public static void addWeight(FlatBufferBuilder builder, float weight) { builder.addFloat(1, weight, 0.0); }
    /**
     * __offset returns 0 when the vtable lacks this entry, which yields the default; vtable byte
     * offset 6 is slot 1, from 4 + 2 × slot.
     */
    public float getWeight() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
    /**
     * Returns null, not an empty string, when the label is absent; __string follows the stored
     * offset to length-prefixed UTF-8 data.
     */
    public String getLabel() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
    public double getRatio() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0f; }
    public float getCount() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0f; }
    /**
     * Rebinds this accessor to a new table position, so one object can be reused across many reads
     * without allocating.
     */
    public Record init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }
    public int getSize() { int o = __offset(10); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    public static void addRatio(FlatBufferBuilder builder, double ratio) { builder.addDouble(2, ratio, 0.0); }
    public static void addScore(FlatBufferBuilder builder, float score) { builder.addFloat(0, score, 0.0); }
    public static void addIndex(FlatBufferBuilder builder, int index) { builder.addInt(3, index, 0); }
    public static void addCount(FlatBufferBuilder builder, int count) { builder.addInt(4, count, 0); }
    public static void addKind(FlatBufferBuilder builder, int kind) { builder.addInt(5, kind, 0); }
    /**
     * Must follow a matching startTable; the returned offset is what a caller passes to finish or
     * stores in a parent object.
     */
    public static int endRecord(FlatBufferBuilder builder) { return builder.endTable(); }
    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(7, timestamp, 0L); }

    public static void addLevel(FlatBufferBuilder builder, int level) { builder.addOffset(8, level, 0); }

    public int getIndex() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    public int getKind() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
    public int getFlags() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }

    public long getTimestamp() { int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
    public static void addSize(FlatBufferBuilder builder, int size) { builder.addInt(6, size, 0); }
    public static int createRecord(FlatBufferBuilder builder,
                                   float score,
                                   float weight,
                                   double ratio,
                                   int index,
                                   int count,
                                   int kind,
                                   int size,
                                   long timestamp,
                                   int level) {
        // Each add call below uses a slot index from 0 to 8, and every index must stay below this
        // count of nine.
        builder.startTable(9);
        // Eight-byte values are added first and four-byte ones after, so the builder, which lays
        // data out backward from the end, inserts less alignment padding.
        addTimestamp(builder, timestamp);
        addRatio(builder, ratio);
        addLevel(builder, level);
        addSize(builder, size);
        addKind(builder, kind);
        addCount(builder, count);
        addIndex(builder, index);
        addWeight(builder, weight);
        addScore(builder, score);
        return endRecord(builder);
    }
}
