/*
 * Writes a FlatBuffers table holding a float in slot 0 and an int in slot 1, plus a vector of
 * shorts, into a caller's FlatBufferBuilder.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class BaseLoader extends Table {
    public static void writeField0(FlatBufferBuilder target, float value) {
        // A value equal to 0.0 is skipped and reads back as the default.
        target.addFloat(0, value, 0.0);
    }

    public static void writeField1(FlatBufferBuilder target, int value) {
        target.addInt(1, value, 0);
    }

    public static int writeRecord(FlatBufferBuilder target, float v0, int v1) {
        target.startTable(2);
        writeField1(target, v1);
        writeField0(target, v0);
        return finish(target);
    }

    public static int writeShortArray(FlatBufferBuilder target, short[] values) {
        target.startVector(2, values.length, 2);

        int index = values.length;
        // Goes from last to first because the builder fills backward, so {1,2,3} reads back as
        // 1,2,3; an empty array ends the vector at once.
        do {
            long nextIndex = index - 1;
            if (nextIndex < 0L) {
                return target.endVector();
            }

            index = (int) nextIndex;
            target.putShort(values[index]);
        } while (true);
    }

    public static int finish(FlatBufferBuilder target) {
        return target.endTable();
    }
}
