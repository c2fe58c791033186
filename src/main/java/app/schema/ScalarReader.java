/*
 * Reads scalar fields of a table already bound through Table's reset. Voffset n maps to field
 * index (n - 4) / 2, so voffset 14 is field 5.
 */
package app.schema;

import com.google.flatbuffers.Table;

public final class ScalarReader extends Table {

  public int getIntSlot6() {
    int i = __offset(6);

    return i != 0 ?  bb.getInt(i + bb_pos) : 0;
  }

  public int getIntSlot8() {
    int i = __offset(8);

    return i != 0 ?  bb.getInt(i + bb_pos) : 0;
  }

  public boolean getBoolSlot4() {
    int i = __offset(4);

    // Any non-zero byte reads as true, and an absent field reads as false.
    return i != 0 ?  0 != bb.get(i + bb_pos) : false;
  }
  public boolean getBoolSlot12() {
    int i = __offset(12);

    return i != 0 ?  0 != bb.get(i + bb_pos) : false;
  }
  public boolean getBoolSlot10() {
    int i = __offset(10);

    return i != 0 ?  0 != bb.get(i + bb_pos) : false;
  }
  public boolean getBoolSlot14() {
    int i = __offset(14);

    return i != 0 ?  0 != bb.get(i + bb_pos) : false;
  }
}
