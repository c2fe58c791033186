package app.cache.store3;

import FormParams.FormParams.BaseLoader.BitBuffer;
import FormParams.FormParams.BaseLoader.Table;

public final class DoubleRef extends Table {
    public static void writeField0(BitBuffer target, int value) {
        // Slot 0 is the only one here written with putOffsetField rather than putIntField.
        target.putOffsetField(0, value, 0);
    }

    public static void writeField1(BitBuffer target, int value) {
        target.putIntField(1, value, 0);
    }

    public static void writeField2(BitBuffer target, int value) {
        target.putIntField(2, value, 0);
    }

    public static void writeField3(BitBuffer target, byte value) {
        target.putByteField(3, value, 0);
    }

    public static int writeRecord(BitBuffer target,
                                  int v0,
                                  int v1,
                                  int v2,
                                  byte v3) {
        // Four slots: the int-width slots go 2, 1, 0, and the byte slot 3 comes last.
        target.beginBlock(4);
        writeField2(target, v2);
        writeField1(target, v1);
        writeField0(target, v0);
        writeField3(target, v3);
        return finish(target);
    }

    public static int finish(BitBuffer target) {
        return target.result();
    }
}
