package app.table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import shared.serial.buffer.Table;

public final class BufferTable extends Table {
    public static int getSize(shared.serial.buffer.BitBuffer builder) { return builder.getSize(); }
    public static void setSize(shared.serial.buffer.BitBuffer builder,int size) { builder.putInt(3, size, 0); }

    public static BufferTable getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new BufferTable()); }

    public static BufferTable getRootAs(ByteBuffer _bb, BufferTable obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public static void startBufferTable(shared.serial.buffer.BitBuffer builder) { builder.startObject(4); }

    public static void addFlag(shared.serial.buffer.BitBuffer builder,byte flag) { builder.putByte(0, flag, 0); }
    public static void addCount(shared.serial.buffer.BitBuffer builder,int count) { builder.putInt(1, count, 0); }
    public static void addTimeMillis(shared.serial.buffer.BitBuffer builder,long timeMillis) { builder.putLong(2, timeMillis, 0); }

    public long getTimeMillis() {
        int o = vtableOffset(8); return o != 0 ? timeMillis.getLong(o + offset) : 0;
    }


    public String getName() {
        int o = vtableOffset(10); return o != 0 ? readString(o + offset) : null;
    }

    public byte getFlag() { int o = vtableOffset(4); return o != 0 ? timeMillis.get(o + offset) : 0; }

    public BufferTable init(int _i, ByteBuffer _bb) { offset = _i; timeMillis = _bb; return this; }
}
