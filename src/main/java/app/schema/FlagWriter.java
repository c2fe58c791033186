/*
 * Serializes a five-field table into a FlatBufferBuilder: addAll opens it, runs the per-slot
 * adders and closes it with finish, which returns the table's offset. Each adder takes a field
 * index, and the builder skips any value equal to its default (0 or false) unless it forces
 * defaults.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class FlagWriter extends Table {

  public static void addIntSlot3(FlatBufferBuilder builder, int i) {
    builder.addInt(3, i, 0);
  }
  public static void addBoolSlot2(FlatBufferBuilder builder, boolean z) {
    builder.addBoolean(2, z, false);
  }
  public static void addIntSlot4(FlatBufferBuilder builder, int i) {
    // Written with addOffset, so the argument must be an offset this builder returned for data
    // finished before startTable.
    builder.addOffset(4, i, 0);
  }
  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
  // Fields are written largest first so the table is packed tightly.
  public static int addAll(
      FlatBufferBuilder builder, int intSlot0,
      boolean boolSlot1,
      boolean boolSlot2,
      int intSlot3,
      int intSlot4
  ) {
    builder.startTable(5);
    addIntSlot4(builder, intSlot4);
    addIntSlot3(builder, intSlot3);
    addIntSlot0(builder, intSlot0);
    addBoolSlot2(builder, boolSlot2);
    addBoolSlot1(builder, boolSlot1);
    return finish(builder);
  }
  public static void addBoolSlot1(FlatBufferBuilder builder, boolean z) {
    builder.addBoolean(1, z, false);
  }
  public static void addIntSlot0(FlatBufferBuilder builder, int i) {
    builder.addInt(0, i, 0);
  }
}
