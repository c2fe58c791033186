/*
 * Serializes a nine-field table of ints, longs and a short, and builds int vectors, through a
 * FlatBufferBuilder. addAll brackets the slot adders between startTable and finish. Any vector
 * from addIntVector has to be completed outside that bracket, because the builder rejects nested
 * construction.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class MixedWriter extends Table {

  public static void addIntSlot1(FlatBufferBuilder builder, int i) {
    builder.addInt(1, i, 0);
  }
  public static void addLongSlot4(FlatBufferBuilder builder, long j) {
    builder.addLong(4, j, 0L);
  }
  public static void addIntSlot2(FlatBufferBuilder builder, int i) {
    builder.addInt(2, i, 0);
  }
  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
  // Fields are written largest first so the table is packed tightly.
  public static int addAll(
      FlatBufferBuilder builder, int intSlot0,
      int intSlot1,
      int intSlot2,
      long longSlot3,
      long longSlot4,
      short shortSlot5,
      int intSlot6,
      int intSlot7,
      int intSlot8
  ) {
    // The count 9 sizes the vtable for field indices 0 to 8, so every slot index passed to an
    // adder must stay below it.
    builder.startTable(9);
    addLongSlot4(builder, longSlot4);
    addLongSlot3(builder, longSlot3);
    addIntSlot8(builder, intSlot8);
    addIntSlot7(builder, intSlot7);
    addIntSlot6(builder, intSlot6);
    addIntSlot2(builder, intSlot2);
    addIntSlot1(builder, intSlot1);
    addIntSlot0(builder, intSlot0);
    addShortSlot5(builder, shortSlot5);
    return finish(builder);
  }
  // Vector elements are prepended, so they are written back to front.
  public static int addIntVector(FlatBufferBuilder builder, int[] values) {
    // The element size 4, the count and the 4-byte alignment let the builder reserve space up
    // front. An empty array still yields a valid zero-length vector.
    builder.startVector(4, values.length, 4);
    // For {1, 2, 3} the loop adds 3, 2, 1, which reads back as 1, 2, 3.
    for (int i = values.length - 1; i >= 0; i--) {
      builder.addInt(values[i]);
    }
    return builder.endVector();
  }
  public static void addIntSlot0(FlatBufferBuilder builder, int i) {
    builder.addInt(0, i, 0);
  }
  public static void addLongSlot3(FlatBufferBuilder builder, long j) {
    builder.addLong(3, j, 0L);
  }
  public static void addShortSlot5(FlatBufferBuilder builder, short s) {
    builder.addShort(5, s, 0);
  }
  public static void addIntSlot7(FlatBufferBuilder builder, int i) {
    builder.addInt(7, i, 0);
  }
  public static void addIntSlot6(FlatBufferBuilder builder, int i) {
    builder.addInt(6, i, 0);
  }
  public static void addIntSlot8(FlatBufferBuilder builder, int i) {
    builder.addInt(8, i, 0);
  }
}
