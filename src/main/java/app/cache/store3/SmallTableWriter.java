/*
 * Writes a three-slot FlatBuffers table of ints, storing dataN in slot N. It opens the table, adds
 * slots 2, 1 and 0 through the helpers, and closes it with finish, which returns the table's
 * offset.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class SmallTableWriter extends Table {

  public static  void addIntSlot1(final FlatBufferBuilder builder, final int value) {
   builder. addInt(1, value, 0);
  }
    public static  void addIntSlot2(final FlatBufferBuilder builder, final int value) {
   builder. addInt(2, value, 0);
  }
    public static  int finish(final FlatBufferBuilder builder) {
    return builder. endTable();
  }
    public static  int write(final FlatBufferBuilder builder, int data, int data1, int data2) {
   builder. startTable(3);
   addIntSlot2(builder, data2);
   addIntSlot1(builder, data1);
   addIntSlot0(builder, data);
    return finish(builder);
  }
    public static  void addIntSlot0(final FlatBufferBuilder builder, final int value) {
   // A value of 0 equals the default, so the builder leaves the field out unless force-defaults is
   // set.
   builder. addInt(0, value, 0);
  }
}
