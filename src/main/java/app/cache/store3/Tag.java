/*
 * Reads and writes a two-field FlatBuffers table: a long at slot 0 and a string reference at slot
 * 1. createTag wraps the startTable, add and endTag sequence. fromBuffer and the getters read a
 * finished buffer, returning 0 or null for absent fields.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Tag extends Table {
    public static Tag fromBuffer(ByteBuffer _bb) { return fromBuffer(_bb, new Tag()); }
    public static Tag fromBuffer(ByteBuffer _bb, Tag obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }
    public static void addName(FlatBufferBuilder builder, long name) { builder.addLong(0, name, 0L); }
    /**
     * addOffset stores a reference, so value must be an offset this builder already returned, e.g.
     * from createString, made before startTable because no object can be built while a table is
     * open.
     */
    public static void addValue(FlatBufferBuilder builder, int value) { builder.addOffset(1, value, 0); }
    /**
     * Reads slot 1, vtable offset 6, which is the reference addValue writes, as a string.
     */
    public String getName() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
    /**
     * Reads the long at slot 0, the one addName writes; an absent field gives 0.
     */
    public long getId() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0; }
    public Tag init(int _i, ByteBuffer _bb) {
        __reset(_i, _bb);
        return this;
    }
    public static int endTag(FlatBufferBuilder builder) { return builder.endTable(); }
    public static int createTag(FlatBufferBuilder builder,
                                long name,
                                int value) {
        // Both adds sit between startTable and endTag; the long goes before the four-byte offset
        // to keep padding low.
        builder.startTable(2);
        addName(builder, name);
        addValue(builder, value);
        return endTag(builder);
    }
}
