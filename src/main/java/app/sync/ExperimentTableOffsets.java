/*
 * Writes a one-field FlatBuffers table that holds p in slot 0, then returns the table's offset.
 */
package app.sync;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ExperimentTableOffsets extends Table {

    public static int build(FlatBufferBuilder builder, int p) {
        builder.startTable(1);
        builder.addInt(0, p, 0);
        return builder.endTable();
    }
}
