/*
 * Reads a FlatBuffers record of eight fields from a shared ByteBuffer.
 */
package app.sync;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class RecordTable extends Table {

    public RecordTable init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb); return this;
    }

    public String getId() {
        // A zero __offset means the field is absent from this record's vtable, so each getter
        // returns null or 0 instead of reading.
        final int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null;
    }
    public String getOwner() {
        final int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null;
    }
    public String getName() {
        final int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null;
    }
    public String getChecksum() {
        final int o = __offset(16); return o != 0 ? __string(o + bb_pos) : null;
    }
    public long getTimestamp() {
        final int o = __offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
    public String getPath() {
        // Vtable offsets map to field ids as (offset - 4) / 2, so path at 14 is field 5 and
        // timestamp at 18 is field 7.
        final int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null;
    }
    public int getSize() {
        final int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
    public byte getStatus() {
        final int o = __offset(6); return o != 0 ? bb.get(o + bb_pos) : 0;
    }
}
