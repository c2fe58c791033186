/*
 * Opens a FlatBuffers root table as a view over its buffer and reads two optional strings on
 * request: the key from slot 4 and the label from slot 6.
 */
package app.bits.io.codec;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RecordHeader extends Table {
    public static RecordHeader getRootAsRecordHeader(ByteBuffer _bb) { return getRootAsRecordHeader(_bb, new RecordHeader()); }
    // The buffer starts with the little-endian offset of the root table.
    public static RecordHeader getRootAsRecordHeader(ByteBuffer _bb, RecordHeader obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
    public RecordHeader init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

    /**
     * Returns null when the label was never written, and each call decodes the string again.
     */
    public String getLabel() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    public String getKey() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
}
