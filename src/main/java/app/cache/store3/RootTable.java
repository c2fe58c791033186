package app.cache.store3;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Read-only view of a table whose root offset is stored at the buffer's current position.
public final class RootTable extends Table {
  public static RootTable getRootAs(ByteBuffer _bb) { return getRootAs(_bb, new RootTable()); }
  /**
   * Switches the caller's buffer to little-endian. The int at the current position is relative:
   * position 8 holding 12 puts the table at 20.
   */
  public static RootTable getRootAs(ByteBuffer _bb, RootTable obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public RootTable init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  // Int at vtable offset 6; 0 when the field is absent.
  public int getVersion() {
    int o = this.__offset(6);
    return o != 0 ? this.bb.getInt(o + this.bb_pos) : 0;
  }
}
