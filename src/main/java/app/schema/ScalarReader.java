package app.schema;

import FormParams.FormParams.buffers.Table;

public final class ScalarReader extends Table {

  public int getIntSlot6() {
    int i = fieldOffset(6);

    // An absent field yields 0, so a stored 0 and a missing field cannot be told apart.
    return i != 0 ?  buffer.getInt(i + position) : 0;
  }

  public int getIntSlot8() {
    int i = fieldOffset(8);

    return i != 0 ?  buffer.getInt(i + position) : 0;
  }

  public boolean getBoolSlot4() {
    int i = fieldOffset(4);

    // Booleans are single bytes. Any non-zero byte reads as true, and an absent field reads as
    // false.
    return i != 0 ?  0 != buffer.get(i + position) : false;
  }
  public boolean getBoolSlot12() {
    int i = fieldOffset(12);

    return i != 0 ?  0 != buffer.get(i + position) : false;
  }
  public boolean getBoolSlot10() {
    int i = fieldOffset(10);

    return i != 0 ?  0 != buffer.get(i + position) : false;
  }
  public boolean getBoolSlot14() {
    int i = fieldOffset(14);

    return i != 0 ?  0 != buffer.get(i + position) : false;
  }
}
