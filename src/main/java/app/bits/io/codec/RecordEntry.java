/*
 * Reads one FlatBuffers table at the position given to init and maps each vtable slot to a getter.
 * Slots 10, 12, 16 and 18 hold numbers and every other slot holds a string. An unwritten field
 * gives null for a string and zero for a number, so a stored zero looks the same as an absent one.
 */
package app.bits.io.codec;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;

public final class RecordEntry extends Table {
  /**
   * This class never sets a byte order itself. Its numeric reads use the little-endian order that
   * the root reader set on the shared buffer.
   */
  public RecordEntry init(int _i, ByteBuffer _bb) { __reset(_i, _bb); return this; }

  /**
   * __string follows the stored offset to a length-prefixed UTF-8 string and builds a new String
   * on every call.
   */
  public String getSlot38() { int o = __offset(38); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot6() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot30() { int o = __offset(30); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot36() { int o = __offset(36); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot32() { int o = __offset(32); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot20() { int o = __offset(20); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot40() { int o = __offset(40); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot8() { int o = __offset(8); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot4() { int o = __offset(4); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot26() { int o = __offset(26); return o != 0 ? __string(o + bb_pos) : null; }
  public short getSlot12() { int o = __offset(12); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  /**
   * Reads eight bytes at the field's position; for example, when slot 10 is absent the method
   * returns 0L without touching the buffer.
   */
  public long getSlot10() { int o = __offset(10); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public String getSlot14() { int o = __offset(14); return o != 0 ? __string(o + bb_pos) : null; }
  public short getSlot18() { int o = __offset(18); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public short getSlot16() { int o = __offset(16); return o != 0 ? bb.getShort(o + bb_pos) : 0; }
  public String getSlot34() { int o = __offset(34); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot22() { int o = __offset(22); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot28() { int o = __offset(28); return o != 0 ? __string(o + bb_pos) : null; }
  public String getSlot24() { int o = __offset(24); return o != 0 ? __string(o + bb_pos) : null; }
}
