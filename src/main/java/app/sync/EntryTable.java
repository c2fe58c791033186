/*
 * Reads a FlatBuffers entry: three strings, a name vector, a creation time and a flag.
 */
package app.sync;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class EntryTable extends Table {

    public EntryTable init(int _i, ByteBuffer _bb) {
        // Repoints this object at the table at _i so one instance can read many records.
        __reset(_i, _bb); return this;
    }

    public String getTitle() {
        final int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null;
    }
    public String getSummary() {
        final int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null;
    }
    public long getCreated() {
        final int o = __offset(12); return o != 0 ? bb.getLong(o + bb_pos) : 0L;
    }
    public String getCategory() {
        final int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null;
    }
    public byte getFlag() {
        final int o = __offset(14); return o != 0 ? bb.get(o + bb_pos) : 0;
    }
    public int getCount() {
        final int o = __offset(10); return o != 0 ? __vector_len(o) : 0;
    }
    public String getNameAt(int j) {
        final int o = __offset(10);
        // Each vector element is a 4-byte string offset, so name j starts j * 4 bytes in; valid
        // for j below getCount().
        return o != 0 ? __string(__vector(o) + j * 4) : null;
    }
}
