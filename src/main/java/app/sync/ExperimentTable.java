/*
 * Reads one experiment record out of a FlatBuffers buffer. Each getter asks for its field's vtable
 * offset and reads the value at that position, returning a string or an int. When the field was
 * never written, a string getter returns null and an int getter returns 0. init must run first to
 * point the accessor at a table in a buffer, and calling it again re-points the same object.
 */
package app.sync;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ExperimentTable extends Table {

    public final String getId() {
        // Vtable offsets follow 4 + 2 × slot, so offset 4 is slot 0; __offset returns 0 when the
        // buffer holds no value for that slot.
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getVid() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getConfig() {
        int o = __offset(10);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getIcon() {
        int o = __offset(12);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final int getPriority() {
        int o = __offset(14);
        // An int field is read directly at the absolute position o + bb_pos.
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    public final String getExtra() {
        int o = __offset(16);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getType() {
        int o = __offset(18);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getGroup() {
        int o = __offset(20);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getRegion() {
        int o = __offset(22);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getName() {
        int o = __offset(24);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getUrl() {
        int o = __offset(26);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getTag() {
        // Offset 30 is slot 13, while getSummary below reads offset 28, which is slot 12.
        int o = __offset(30);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getSummary() {
        int o = __offset(28);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getLabel() {
        int o = __offset(32);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getHint() {
        int o = __offset(34);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getSubtitle() {
        int o = __offset(36);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final String getNote() {
        int o = __offset(38);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public final int getWeight() {
        int o = __offset(40);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }


    public final int getOrder() {
        // Offset 6 is slot 1, the second field of the table.
        int o = __offset(6);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }

    /**
     * i is the absolute position of the table in byteBuffer; the method returns this so that a
     * read can follow in the same call chain.
     */
    public final ExperimentTable init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }

}
