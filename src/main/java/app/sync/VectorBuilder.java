package app.sync;

import FormParams.FormParams.table.BitBuffer;
import FormParams.FormParams.table.BufferTable;

public final class VectorBuilder extends BufferTable {

    public static int createVector(BitBuffer builder, int[] data) {
        final int length = data.length;
        builder.startVector(4, length, 4);
        // Elements are added from the last index down to the first.
        for (int i=length-1; i>=0; --i) builder.addInt(data[i]);
        return builder.endVector();
    }

    public static int createRecord(BitBuffer builder, int idOffset, int checksumOffset, int size) {
        // Three field slots are reserved, matching indices 0 to 2 added below.
        builder.startTable(3);
        builder.addIntField(2, size, 0);
        builder.addOffsetField(1, checksumOffset, 0);
        builder.addOffsetField(0, idOffset, 0);
        return builder.endTable();
    }

}
