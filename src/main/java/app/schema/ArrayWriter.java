/*
 * Writes into a caller's FlatBufferBuilder: writeSingle builds a one-slot table that holds its
 * argument in slot 0, and writeIntArray builds a vector of 4-byte offsets. Both return the builder
 * offset of what they wrote.
 */
package app.schema;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

/** Builds a one-field table and int vectors. */
public final class ArrayWriter extends Table {
    public static void writeInt(FlatBufferBuilder buffer, int value) {
        // Through addOffset the value is taken as an earlier object's offset and stored relative
        // to this field. A 0 equals the default, so nothing is written unless the builder forces
        // defaults.
        buffer.addOffset(0, value, 0);
    }

    public static int finish(FlatBufferBuilder buffer) {
        return buffer.endTable();
    }

    public static int writeSingle(FlatBufferBuilder buffer, int stepLong) {
        buffer.startTable(1);
        writeInt(buffer, stepLong);
        return finish(buffer);
    }

    public static int writeIntArray(FlatBufferBuilder buffer, int[] values) {
        // elements are added last to first
        buffer.startVector(4, values.length, 4);
        // The builder fills backward, so adding the last element first leaves values[0] at the
        // start of the vector.
        for (int i = values.length - 1; i >= 0; i--) {
            buffer.addOffset(values[i]);
        }
        return buffer.endVector();
    }
}
