/*
 * Opens a FlatBuffers root table in a ByteBuffer as a view over those bytes and exposes its one
 * nested table as a RecordEntry. The view shares the buffer and its byte order.
 */
package app.bits.io.codec;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordBlock extends Table {
    public static RecordBlock getRootAsRecordBlock(ByteBuffer _bb) { return getRootAsRecordBlock(_bb, new RecordBlock()); }
    // The buffer starts with the little-endian offset of the root table.
    public static RecordBlock getRootAsRecordBlock(ByteBuffer _bb, RecordBlock obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public RecordBlock init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
    public RecordEntry getEntry() { return getEntry(new RecordEntry()); }
    /**
     * Slot 10 stores a relative offset, and __indirect turns it into an absolute position. When
     * __offset returns 0, the field was never written and the method returns null.
     */
    public RecordEntry getEntry(RecordEntry obj) { int o = __offset(10); return o != 0 ? obj.init(__indirect(o + bb_pos), bb) : null; }
}
