package app.table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class BufferTable extends Table {
    public static int getSize(FlatBufferBuilder builder) { return builder.endTable(); }
    public static void setSize(FlatBufferBuilder builder,int size) { builder.addOffset(3, size, 0); }

    public static BufferTable getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new BufferTable()); }

    public static BufferTable getRootAs(ByteBuffer _bb, BufferTable obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }

    public static void startBufferTable(FlatBufferBuilder builder) { builder.startTable(4); }

    public static void addFlag(FlatBufferBuilder builder,byte flag) { builder.addByte(0, flag, 0); }
    public static void addCount(FlatBufferBuilder builder,int count) { builder.addInt(1, count, 0); }
    public static void addTimeMillis(FlatBufferBuilder builder,long timeMillis) { builder.addLong(2, timeMillis, 0); }

    public long getTimeMillis() {
        int o = __offset(8); return o != 0 ? bb.getLong(o + bb_pos) : 0;
    }


    public String getName() {
        int o = __offset(10); return o != 0 ? __string(o + bb_pos) : null;
    }

    public byte getFlag() { int o = __offset(4); return o != 0 ? bb.get(o + bb_pos) : 0; }

    public BufferTable init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }
}
