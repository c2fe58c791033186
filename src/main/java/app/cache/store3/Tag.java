package app.cache.store3;

import FormParams.FormParams.util.BitBuffer;
import FormParams.FormParams.util.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Tag extends Table {
    public static Tag fromBuffer(ByteBuffer _bb) { return fromBuffer(_bb, new Tag()); }
    /**
     * As in Record, little-endian order is set on the caller's buffer, and the table starts at the
     * stored int plus the current position.
     */
    public static Tag fromBuffer(ByteBuffer _bb, Tag obj) {
        _bb.order(ByteOrder.LITTLE_ENDIAN);
        return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
    }
    public static void addName(BitBuffer builder, long name) { builder.addLong(0, name, 0L); }
    public static void addValue(BitBuffer builder, int value) { builder.addOffset(1, value, 0); }
    public String getName() { int o = fieldOffset(6); return o != 0 ? readString(o + tablePosition) : null; }
    public long getId() { int o = fieldOffset(4); return o != 0 ? buffer.getLong(o + tablePosition) : 0; }
    /**
     * Both fields are overwritten, so a reused Tag keeps nothing from its earlier buffer.
     */
    public Tag init(int _i, ByteBuffer _bb) {
        tablePosition = _i;
        buffer = _bb;
        return this;
    }
    public static int endTag(BitBuffer builder) { return builder.endTable(); }
    public static int createTag(BitBuffer builder,
                                long name,
                                int value) {
        // Two slots, matching adder indices 0 and 1; the 8-byte field is added before the offset.
        builder.startTable(2);
        addName(builder, name);
        addValue(builder, value);
        return endTag(builder);
    }
}
