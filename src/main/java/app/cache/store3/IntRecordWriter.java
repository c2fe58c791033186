/*
 * Writes a FlatBuffers table of ten int fields in slots 0 to 9, plus helpers that write int arrays
 * as FlatBuffers vectors. createRecord opens a ten-slot table, adds every field and closes it. The
 * add methods can also be called one by one after builder.startTable(10) and before end, and the
 * returned offset stays valid only within the same builder. Vectors have to be finished before the
 * table is started, because the builder cannot nest a vector inside an open table.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class IntRecordWriter extends Table {
  /**
   * The builder fills its buffer from the back, so the loop adds elements last to first and
   * data[0] ends up first in the finished vector. For example, {7, 9} is written as 9 and then 7,
   * and it reads back as 7, 9. An empty array gives a vector of length zero, and the return value
   * is the vector's offset.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot1(FlatBufferBuilder builder, int slot1) { builder.addInt(1, slot1, 0); }
  /**
   * Like every add method here, it passes 0 as the default, so a 0 value is not written and a
   * reader falls back to 0.
   */
  public static void addSlot8(FlatBufferBuilder builder, int slot8) { builder.addInt(8, slot8, 0); }
  public static int createSlot2Vector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot2(FlatBufferBuilder builder, int slot2) { builder.addInt(2, slot2, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
  /**
   * The caller must not have another table or vector open on this builder, since startTable cannot
   * nest.
   */
  public static int createRecord(FlatBufferBuilder builder, int slot0,
      int slot1,
      int slot2,
      int slot3,
      int slot4,
      int slot5,
      int slot6,
      int slot7,
      int slot8,
      int slot9) {
    builder.startTable(10);
    // Fields are added from slot 9 down to slot 0, and since each one is a 4-byte int, this order
    // only decides where each field lands in the buffer, not how much padding is needed.
    addSlot9(builder, slot9);
    addSlot8(builder, slot8);
    addSlot7(builder, slot7);
    addSlot6(builder, slot6);
    addSlot5(builder, slot5);
    addSlot4(builder, slot4);
    addSlot3(builder, slot3);
    addSlot2(builder, slot2);
    addSlot1(builder, slot1);
    addSlot0(builder, slot0);
    return end(builder);
  }
  public static int createSlot0Vector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot0(FlatBufferBuilder builder, int slot0) { builder.addInt(0, slot0, 0); }
  public static int createSlot4Vector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot4(FlatBufferBuilder builder, int slot4) { builder.addInt(4, slot4, 0); }
  public static int createSlot3Vector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot3(FlatBufferBuilder builder, int slot3) { builder.addInt(3, slot3, 0); }
  public static int createSlot5Vector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot5(FlatBufferBuilder builder, int slot5) { builder.addInt(5, slot5, 0); }
  public static int createSlot6Vector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot6(FlatBufferBuilder builder, int slot6) { builder.addInt(6, slot6, 0); }
  public static void addSlot9(FlatBufferBuilder builder, int slot9) { builder.addInt(9, slot9, 0); }
  public static int createSlot7Vector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addSlot7(FlatBufferBuilder builder, int slot7) { builder.addInt(7, slot7, 0); }
}
