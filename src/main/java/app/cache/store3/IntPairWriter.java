package app.cache.store3;

import FormParams.FormParams.buffers.BitBuffer;
import FormParams.FormParams.buffers.Table;

public final class IntPairWriter extends Table {
  public static void addSlot1(BitBuffer builder, int slot1) { builder.putInt(1, slot1, 0); }
  public static int end(BitBuffer builder) { return builder.endObject(); }
  public static int createRecord(BitBuffer builder, int slot0,
                                 int slot1) {
    // Two slots. slot1 is added before slot0, and the returned offset comes from end.
    builder.startObject(2);
    addSlot1(builder, slot1);
    addSlot0(builder, slot0);
    return end(builder);
  }
  public static void addSlot0(BitBuffer builder, int slot0) { builder.putInt(0, slot0, 0); }
}
