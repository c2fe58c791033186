/*
 * Reads a FlatBuffers table whose two string fields sit in vtable slots 0 and 1. Each getter
 * returns null when its field is absent.
 */
package app.analytics.table;

import java.nio.ByteBuffer;

public final class Record extends com.google.flatbuffers.Table {

  public Record init(int _i, ByteBuffer _bb) {
    __reset(_i, _bb);
    return this;
  }

  public String getStringAt6() {
    int o = __offset(6);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public String getStringAt4() {
    int o = __offset(4);
    return o != 0 ? __string(o + bb_pos) : null;
  }
}
