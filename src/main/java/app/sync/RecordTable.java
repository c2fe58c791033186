package app.sync;

import FormParams.FormParams.table.BufferTable;

import java.nio.ByteBuffer;

public final class RecordTable extends BufferTable {

    /**
     * Reusable: calling init again points this accessor at another table.
     */
    public RecordTable init(int _i, ByteBuffer _bb) {
        bb_pos = _i; bb = _bb; return this;
    }

    /**
     * Slots are 4 id, 6 status, 8 name, 10 owner, 12 size, 14 path, 16 checksum, 18 timestamp;
     * offset 0 means absent, giving null or 0.
     */
    public String getId() {
        final int o = offset(4); return o != 0 ? string(o + bb_pos) : null;
    }
    public String getOwner() {
        final int o = offset(10); return o != 0 ? string(o + bb_pos) : null;
    }
    public String getName() {
        final int o = offset(8); return o != 0 ? string(o + bb_pos) : null;
    }
    public String getChecksum() {
        final int o = offset(16); return o != 0 ? string(o + bb_pos) : null;
    }
    public long getTimestamp() {
        final int o = offset(18); return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
    public String getPath() {
        final int o = offset(14); return o != 0 ? string(o + bb_pos) : null;
    }
    public int getSize() {
        final int o = offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
    public byte getStatus() {
        final int o = offset(6); return o != 0 ? bb.get(o + bb_pos) : 0;
    }
}
