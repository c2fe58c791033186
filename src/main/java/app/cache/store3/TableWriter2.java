/*
 * Writes a seventeen-slot FlatBuffers table and standalone int vectors on a caller's builder.
 * write opens the table, stores each dataN in slot N through the one-slot helpers and returns the
 * offset from finish; slots 11 and 12 are longs, slot 14 is a byte and the rest are ints.
 * writeIntVector works separately and produces a vector offset, which must be built before a table
 * is opened on the same builder.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Static helpers that add fields to a table on a FlatBufferBuilder builder. Each helper is tied to one
 * fixed slot number.
 */
public final class TableWriter2 extends Table {

  /**
   * Like every helper here, this passes 0 as the default, so a 0 value is left out of the table
   * unless the builder forces defaults.
   */
  public static  void addIntSlot1(final FlatBufferBuilder builder, final int value) {
   builder. addInt(1, value, 0);
  }
    public static  void addLongSlot12(final FlatBufferBuilder builder, final long data) {
   builder. addLong(12, data, 0L);
  }
    public static  void addIntSlot16(final FlatBufferBuilder builder, final int value) {
   builder. addInt(16, value, 0);
  }
    public static  void addIntSlot8(final FlatBufferBuilder builder, final int value) {
   builder. addInt(8, value, 0);
  }
    public static  void addIntSlot2(final FlatBufferBuilder builder, final int value) {
   builder. addInt(2, value, 0);
  }
    /**
     * Closes the table that write opened with startTable, writes its vtable and returns the
     * table's offset.
     */
    public static  int finish(final FlatBufferBuilder builder) {
    return builder. endTable();
  }
    public static  int write(final FlatBufferBuilder builder,
           int data, int data1, int data2, int data3,
           int data4, int data5, int data6, int data7,
           int data8, int data9, int data10, long data11,
           long data12, int data13, byte data14, int data15,
           int data16) {
   // 17 is the slot count, one past the highest slot used (16).
   builder. startTable(17);
   // Fields go in widest first (the two longs, then the ints, then the byte last) so that each
   // needs little or no alignment padding.
   addLongSlot12(builder, data12);
   addLongSlot11(builder, data11);
   addIntSlot16(builder, data16);
   addIntSlot15(builder, data15);
   addIntSlot13(builder, data13);
   addIntSlot10(builder, data10);
   addIntSlot9(builder, data9);
   addIntSlot8(builder, data8);
   addIntSlot7(builder, data7);
   addIntSlot6(builder, data6);
   addIntSlot5(builder, data5);
   addIntSlot4(builder, data4);
   addIntSlot3(builder, data3);
   addIntSlot2(builder, data2);
   addIntSlot1(builder, data1);
   addIntSlot0(builder, data);
   addByteSlot14(builder, data14);
    return finish(builder);
  }
    public static  int writeIntVector(final FlatBufferBuilder builder, final int[] values) {
   // The arguments are element size (4 bytes), element count and alignment (4); an empty array
   // yields a zero-length vector.
   builder. startVector(4, values.length, 4);
    // elements are added back to front
    for (int i = values.length - 1; i >= 0; i--) 
     builder. addInt(values[i]);
    // Returns the vector's offset, which a table can then store in an offset slot.
    return builder. endVector();
  }
    public static  void addByteSlot14(final FlatBufferBuilder builder, final byte value) {
   builder. addByte(14, value, 0);
  }
    public static  void addIntSlot0(final FlatBufferBuilder builder, final int value) {
   builder. addInt(0, value, 0);
  }
    public static  void addLongSlot11(final FlatBufferBuilder builder, final long data) {
   builder. addLong(11, data, 0L);
  }
    public static  void addIntSlot13(final FlatBufferBuilder builder, final int value) {
   builder. addInt(13, value, 0);
  }
    public static  void addIntSlot4(final FlatBufferBuilder builder, final int value) {
   builder. addInt(4, value, 0);
  }
    public static  void addIntSlot3(final FlatBufferBuilder builder, final int value) {
   builder. addInt(3, value, 0);
  }
    public static  void addIntSlot5(final FlatBufferBuilder builder, final int value) {
   builder. addInt(5, value, 0);
  }
    public static  void addIntSlot6(final FlatBufferBuilder builder, final int value) {
   builder. addInt(6, value, 0);
  }
    public static  void addIntSlot9(final FlatBufferBuilder builder, final int value) {
   builder. addInt(9, value, 0);
  }
    public static  void addIntSlot15(final FlatBufferBuilder builder, final int value) {
   builder. addInt(15, value, 0);
  }
    public static  void addIntSlot10(final FlatBufferBuilder builder, final int value) {
   builder. addInt(10, value, 0);
  }
    public static  void addIntSlot7(final FlatBufferBuilder builder, final int value) {
   builder. addInt(7, value, 0);
  }
}
