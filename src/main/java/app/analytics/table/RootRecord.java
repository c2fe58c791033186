/*
 * Opens the root table of a FlatBuffers buffer. getRootAs switches the buffer to little-endian,
 * reads the root offset stored at the current position and adds that position to locate the table.
 * getStringAt4 then returns field 0, or null if it is absent.
 */
package app.analytics.table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootRecord extends com.google.flatbuffers.Table {
  public static RootRecord getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RootRecord()); }
  public static RootRecord getRootAs(ByteBuffer _bb, RootRecord obj) {
    _bb.order(ByteOrder.LITTLE_ENDIAN);
    return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb));
  }

  public RootRecord init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public String getStringAt4() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }
}
