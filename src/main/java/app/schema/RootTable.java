/*
 * Reads a root table from a finished FlatBuffers buffer. getRootAs binds an accessor to the table,
 * and each getter returns a default when its field is absent.
 */
package app.schema;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class RootTable extends Table {
  public static RootTable getRootAs(ByteBuffer byteBuffer) {
    RootTable rootTable = new RootTable();
    getRootAs(byteBuffer, rootTable);
    return rootTable;
  }

  public static RootTable getRootAs(ByteBuffer byteBuffer, RootTable rootTable) {
    // Switches the caller's buffer to little-endian, as the format requires.
    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    // The root offset is relative to the read position: if position 8 holds 16, the table starts
    // at 24.
    rootTable.init(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    return rootTable;
  }

  public byte getByteValue() {
    int offset = __offset(10);
    return offset != 0 ? bb.get(offset + bb_pos) : (byte)0;
  }
  public int getIntSlot6() {
    int offset = __offset(6);
    return offset != 0 ? bb.getInt(offset + bb_pos) : 0;
  }

  public RootTable init(int i, ByteBuffer byteBuffer) {
    __reset(i, byteBuffer);
    return this;
  }

  // Fills the given table from the field, or returns null when the field is absent.
  public Table getTable(Table table) {
    int offset = __offset(12);
    if (offset != 0) {
      __union(table, offset);
    } else {
      table = null;
    }
    return table;
  }
}
