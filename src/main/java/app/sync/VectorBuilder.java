/*
 * Writes FlatBuffers data: an int vector and a three-field record.
 */
package app.sync;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class VectorBuilder extends Table {

    public static int createVector(FlatBufferBuilder builder, int[] data) {
        final int length = data.length;
        builder.startVector(4, length, 4);
        // The builder grows backward, so adding from the last index leaves data[0] first when
        // read.
        for (int i=length-1; i>=0; --i) builder.addInt(data[i]);
        return builder.endVector();
    }

    public static int createRecord(FlatBufferBuilder builder, int idOffset, int checksumOffset, int size) {
        builder.startTable(3);
        // A size of 0 equals the default and is left out.
        builder.addInt(2, size, 0);
        builder.addOffset(1, checksumOffset, 0);
        builder.addOffset(0, idOffset, 0);
        return builder.endTable();
    }

}
