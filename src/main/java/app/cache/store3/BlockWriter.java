package app.cache.store3;

import FormParams.FormParams.BaseLoader.BitBuffer;
import FormParams.FormParams.BaseLoader.Table;

/**
 * Writer for a five-slot record: slots 0, 1 and 3 hold bytes, and slots 2 and 4 hold ints.
 */
public final class BlockWriter extends Table {
    public static void writeField0(BitBuffer target, byte value) {
        target.putByteField(0, value, 0);
    }

    public static void writeField1(BitBuffer target, byte value) {
        target.putByteField(1, value, 0);
    }

    public static void writeField2(BitBuffer target, int value) {
        target.putIntField(2, value, 0);
    }

    public static void writeField3(BitBuffer target, byte value) {
        target.putByteField(3, value, 0);
    }

    public static void writeField4(BitBuffer target, int value) {
        target.putIntField(4, value, 0);
    }

    public static int writeRecord(BitBuffer target,
                                  byte v0,
                                  byte v1,
                                  int v2,
                                  byte v3,
                                  int v4) {
        // 5 covers slots 0 to 4. The int slots 4 and 2 are written before the byte slots 3, 1 and
        // 0, each group highest id first.
        target.beginBlock(5);
        writeField4(target, v4);
        writeField2(target, v2);
        writeField3(target, v3);
        writeField1(target, v1);
        writeField0(target, v0);
        return finish(target);
    }

    public static int finish(BitBuffer target) {
        return target.result();
    }
}
