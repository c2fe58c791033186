/*
 * Reads a FlatBuffers table whose only accessed field is an int in slot 0. getRootAsCountRecord
 * follows the root offset at the buffer's position to the table. getCount returns 0 when the field
 * is absent.
 */
package app.table.reader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.google.flatbuffers.Table;

public final class CountRecord extends Table {
    public static CountRecord getRootAsCountRecord(ByteBuffer byteBuffer) {
        CountRecord countRecord = new CountRecord();
        getRootAsCountRecord(byteBuffer, countRecord);
        return countRecord;
    }

    public static CountRecord getRootAsCountRecord(ByteBuffer byteBuffer, CountRecord countRecord) {
        // Sets the caller's buffer to little-endian, the byte order FlatBuffers data uses, and the
        // change stays on the buffer.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The root offset is relative to the position, so a position of 16 holding the value 12
        // puts the table at 28.
        countRecord.init(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
        return countRecord;
    }

    public int getCount() {
        int offset = __offset(4);
        if (offset != 0) {
            return this.bb.getInt(offset + this.bb_pos);
        }
        return 0;
    }

    public CountRecord init(int i, ByteBuffer byteBuffer) {
        __reset(i, byteBuffer);
        return this;
    }
}
