/*
 * Reads a FlatBuffers table of six string fields from a buffer. The root is found the same way as
 * in CountRecord, each getter looks up its own vtable slot, and an absent field yields null.
 */
package app.table.reader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.google.flatbuffers.Table;

public final class EventRecord extends Table {
    public static EventRecord getRootAsEventRecord(ByteBuffer byteBuffer) {
        EventRecord eventRecord = new EventRecord();
        getRootAsEventRecord(byteBuffer, eventRecord);
        return eventRecord;
    }

    /**
     * Fills a given object instead of allocating one, so a single instance can be reused across
     * buffers.
     */
    public static EventRecord getRootAsEventRecord(ByteBuffer byteBuffer, EventRecord eventRecord) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        eventRecord.init(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
        return eventRecord;
    }

    public String getPackageName() {
        // Vtable offsets are 4 plus twice the field index, so offset 6 is field 1. getEventName
        // reads field 0, and the getters below cover fields 2 to 5 in order of offset.
        int offset = __offset(6);
        if (offset != 0) {
            // __string follows the stored offset to a length-prefixed UTF-8 string and decodes a
            // new String on each call.
            return __string(offset + this.bb_pos);
        }
        return null;
    }

    public String getAppVersion() {
        int offset = __offset(8);
        if (offset != 0) {
            return __string(offset + this.bb_pos);
        }
        return null;
    }

    public String getEventName() {
        int offset = __offset(4);
        if (offset != 0) {
            return __string(offset + this.bb_pos);
        }
        return null;
    }

    public EventRecord init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }

    public String getDeviceId() {
        int offset = __offset(12);
        if (offset != 0) {
            return __string(offset + this.bb_pos);
        }
        return null;
    }

    public String getSessionId() {
        int offset = __offset(10);
        if (offset != 0) {
            return __string(offset + this.bb_pos);
        }
        return null;
    }

    public String getChannel() {
        int offset = __offset(14);
        if (offset != 0) {
            return __string(offset + this.bb_pos);
        }
        return null;
    }
}
