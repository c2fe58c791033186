/*
 * Writes a seven-slot FlatBuffers table and has no getters. Slots 0 to 2 are ints, 3 is a short, 4
 * and 5 are offsets to objects built earlier, and 6 is a byte. build opens the table, sends each
 * value through its add helper and closes it, returning the table's offset.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class RecordWriter extends Table {
  public static int build(FlatBufferBuilder builder, int intSlot0, int intSlot1, int intSlot2, short shortSlot3, int intSlot4, int intSlot5, byte byteSlot6) {
    // The two offsets go first, then the ints, the short and the byte, ordered by size so padding
    // stays small. A slot equal to its default of 0 is not stored unless the builder forces
    // defaults, so it reads back as absent.
    builder.startTable(7);
    RecordWriter.addIntSlot5(builder, intSlot5);
    RecordWriter.addIntSlot4(builder, intSlot4);
    RecordWriter.addIntSlot2(builder, intSlot2);
    RecordWriter.addIntSlot1(builder, intSlot1);
    RecordWriter.addIntSlot0(builder, intSlot0);
    RecordWriter.addShortSlot3(builder, shortSlot3);
    RecordWriter.addByteSlot6(builder, byteSlot6);
    return RecordWriter.finish(builder);
  }

  public static void addIntSlot5(FlatBufferBuilder builder, int intSlot5) {
    builder.addOffset(5, intSlot5, 0);
  }

  public static void addIntSlot4(FlatBufferBuilder builder, int intSlot4) {
    builder.addOffset(4, intSlot4, 0);
  }

  public static void addIntSlot2(FlatBufferBuilder builder, int intSlot2) {
    builder.addInt(2, intSlot2, 0);
  }

  public static void addIntSlot1(FlatBufferBuilder builder, int intSlot1) {
    builder.addInt(1, intSlot1, 0);
  }

  public static void addIntSlot0(FlatBufferBuilder builder, int intSlot0) {
    builder.addInt(0, intSlot0, 0);
  }

  public static void addShortSlot3(FlatBufferBuilder builder, short shortSlot3) {
    builder.addShort(3, shortSlot3, 0);
  }

  public static void addByteSlot6(FlatBufferBuilder builder, byte byteSlot6) {
    builder.addByte(6, byteSlot6, 0);
  }

  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
}
