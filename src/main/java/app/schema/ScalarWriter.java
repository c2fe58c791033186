/*
 * Serializes an eleven-field table into a FlatBufferBuilder: addAll opens it with startTable,
 * writes the long, then the 4-byte slots, then the byte, and closes it with finish, which returns
 * the table's offset. Slots 4 and 6 go through addOffset, so their arguments must be offsets of
 * objects that the same builder finished before the table began.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class ScalarWriter extends Table {

  public static void addIntSlot1(FlatBufferBuilder builder, int i) {
    builder.addInt(1, i, 0);
  }
  public static void addIntSlot10(FlatBufferBuilder builder, int i) {
    builder.addInt(10, i, 0);
  }
  public static void addIntSlot4(FlatBufferBuilder builder, int i) {
    builder.addOffset(4, i, 0);
  }
  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
  // Fields are written largest first so the table is packed tightly.
  public static int addAll(
      FlatBufferBuilder builder, int intSlot0,
      int intSlot1,
      long longSlot2,
      byte byteSlot3,
      int intSlot4,
      int intSlot5,
      int intSlot6,
      int intSlot7,
      int intSlot8,
      int intSlot9,
      int intSlot10
  ) {
    // 11 covers field indices 0 to 10, and every adder here uses an index below it.
    builder.startTable(11);
    addLongSlot2(builder, longSlot2);
    addIntSlot10(builder, intSlot10);
    addIntSlot9(builder, intSlot9);
    addIntSlot8(builder, intSlot8);
    addIntSlot7(builder, intSlot7);
    addIntSlot6(builder, intSlot6);
    addIntSlot5(builder, intSlot5);
    addIntSlot4(builder, intSlot4);
    addIntSlot1(builder, intSlot1);
    addIntSlot0(builder, intSlot0);
    // A zero byte matches the default and is left out of the table unless the builder forces
    // defaults.
    addByteSlot3(builder, byteSlot3);
    return finish(builder);
  }
  public static void addByteSlot3(FlatBufferBuilder builder, byte b) {
    builder.addByte(3, b, 0);
  }
  public static void addIntSlot0(FlatBufferBuilder builder, int i) {
    builder.addInt(0, i, 0);
  }
  public static void addLongSlot2(FlatBufferBuilder builder, long j) {
    builder.addLong(2, j, 0L);
  }
  public static void addIntSlot6(FlatBufferBuilder builder, int i) {
    // addOffset stores the distance from this field to the target, not the value passed in.
    builder.addOffset(6, i, 0);
  }
  public static void addIntSlot5(FlatBufferBuilder builder, int i) {
    builder.addInt(5, i, 0);
  }
  public static void addIntSlot7(FlatBufferBuilder builder, int i) {
    builder.addInt(7, i, 0);
  }
  public static void addIntSlot8(FlatBufferBuilder builder, int i) {
    builder.addInt(8, i, 0);
  }
  public static void addIntSlot9(FlatBufferBuilder builder, int i) {
    builder.addInt(9, i, 0);
  }
}
