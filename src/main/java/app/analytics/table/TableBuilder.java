/*
 * Static helpers that write one FlatBuffers table with 30 fields through a FlatBufferBuilder.
 * Callers first build int vectors and any other referenced objects, keeping the returned offsets.
 * They then either call buildTable, or call startTable, the add methods and finishTable
 * themselves. Each add method stores one scalar or offset in a fixed vtable slot with default 0.
 * The resulting table offset can then be used by a parent object or to finish the buffer.
 */
package app.analytics.table;

import com.google.flatbuffers.FlatBufferBuilder;

public final class TableBuilder extends com.google.flatbuffers.Table {

  /**
   * Unless the builder forces defaults, nothing is written when the value equals the default 0,
   * and a reader then sees the field as absent and gets 0 back. The same holds for every add
   * method here.
   */
  public static void addInt24(FlatBufferBuilder builder, int field24) { builder.addInt(24, field24, 0); }

  /**
   * Writes an int vector whose elements have size and alignment 4. The builder fills its buffer
   * from the end backwards, so the loop adds the last element first and data[0] ends up as element
   * 0. For example, {7, 8} reads back as 7 then 8. This must run before startTable, because a
   * vector cannot be built inside an open table. An empty array gives a vector of length 0.
   */
  public static int createIntVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }

  public static void addInt1(FlatBufferBuilder builder, int field1) { builder.addInt(1, field1, 0); }

  public static void addLong9(FlatBufferBuilder builder, long field9) { builder.addLong(9, field9, 0L); }

  public static void addInt20(FlatBufferBuilder builder, int field20) { builder.addInt(20, field20, 0); }

  public static void addInt23(FlatBufferBuilder builder, int field23) { builder.addInt(23, field23, 0); }

  public static void addInt21(FlatBufferBuilder builder, int field21) { builder.addInt(21, field21, 0); }

  public static void addInt12(FlatBufferBuilder builder, int field12) { builder.addInt(12, field12, 0); }

  public static void addInt25(FlatBufferBuilder builder, int field25) { builder.addInt(25, field25, 0); }

  public static void addInt27(FlatBufferBuilder builder, int field27) { builder.addInt(27, field27, 0); }

  /**
   * The body is the same as createIntVector, so the same element order and call-order rules apply.
   */
  public static int createIntVector2(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }

  public static void addInt4(FlatBufferBuilder builder, int field4) { builder.addInt(4, field4, 0); }

  public static void addLong10(FlatBufferBuilder builder, long field10) { builder.addLong(10, field10, 0L); }

  /**
   * endTable writes the vtable for the fields added since startTable, reusing an identical vtable
   * already in the buffer where it finds one. It then returns the table's offset.
   */
  public static int finishTable(FlatBufferBuilder builder) {
    int end = builder.endTable();
    return end;
  }

  public static int createIntVector3(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }

  /**
   * Each parameter's numeric suffix is the vtable slot it fills, from 0 to 29. The offset
   * parameters must already point at objects in this same builder.
   */
  public static int buildTable(FlatBufferBuilder builder
          , int int0
          , int int1
          , long long2
          , short short3
          , int int4
          , int int5
          , int int6
          , int offset7
          , int int8
          , long long9
          , long long10
          , int int11
          , int int12
          , int offset13
          , int offset14
          , byte byte15
          , int int16
          , int int17
          , long long18
          , long long19
          , int int20
          , int int21
          , int offset22
          , int int23
          , int int24
          , int int25
          , int int26
          , int int27
          , int int28
          , int int29
  ) {
    // Reserves 30 slots, one per parameter, so every slot index used below stays in range.
    builder.startTable(30);
    // Fields go in by size: the 8-byte longs first, then the 4-byte ints and offsets, then the
    // short and the byte. This lets the builder insert little or no alignment padding between
    // them.
    TableBuilder.addLong19(builder, long19);
    TableBuilder.addLong18(builder, long18);
    TableBuilder.addLong10(builder, long10);
    TableBuilder.addLong9(builder, long9);
    TableBuilder.addLong2(builder, long2);
    TableBuilder.addInt29(builder, int29);
    TableBuilder.addInt28(builder, int28);
    TableBuilder.addInt27(builder, int27);
    TableBuilder.addInt26(builder, int26);
    TableBuilder.addInt25(builder, int25);
    TableBuilder.addInt24(builder, int24);
    TableBuilder.addInt23(builder, int23);
    TableBuilder.addOffset22(builder, offset22);
    TableBuilder.addInt21(builder, int21);
    TableBuilder.addInt20(builder, int20);
    TableBuilder.addInt17(builder, int17);
    TableBuilder.addInt16(builder, int16);
    TableBuilder.addOffset14(builder, offset14);
    TableBuilder.addOffset13(builder, offset13);
    TableBuilder.addInt12(builder, int12);
    TableBuilder.addInt11(builder, int11);
    TableBuilder.addInt8(builder, int8);
    TableBuilder.addOffset7(builder, offset7);
    TableBuilder.addInt6(builder, int6);
    TableBuilder.addInt5(builder, int5);
    TableBuilder.addInt4(builder, int4);
    TableBuilder.addInt1(builder, int1);
    TableBuilder.addInt0(builder, int0);
    TableBuilder.addShort3(builder, short3);
    TableBuilder.addByte15(builder, byte15);
    int o = finishTable(builder);
    return o;
  }

  public static void addByte15(FlatBufferBuilder builder, byte field15) { builder.addByte(15, field15, 0); }

  public static void addInt0(FlatBufferBuilder builder, int field0) { builder.addInt(0, field0, 0); }

  public static void addLong2(FlatBufferBuilder builder, long field2) { builder.addLong(2, field2, 0L); }

  public static void addShort3(FlatBufferBuilder builder, short field3) { builder.addShort(3, field3, 0); }

  public static void addInt16(FlatBufferBuilder builder, int field16) { builder.addInt(16, field16, 0); }

  public static void addInt29(FlatBufferBuilder builder, int field29) { builder.addInt(29, field29, 0); }

  public static void addInt6(FlatBufferBuilder builder, int field6) { builder.addInt(6, field6, 0); }

  public static void addLong19(FlatBufferBuilder builder, long field19) { builder.addLong(19, field19, 0L); }

  public static void addInt26(FlatBufferBuilder builder, int field26) { builder.addInt(26, field26, 0); }

  public static void addInt5(FlatBufferBuilder builder, int field5) { builder.addInt(5, field5, 0); }

  public static void addLong18(FlatBufferBuilder builder, long field18) { builder.addLong(18, field18, 0L); }

  /**
   * addOffset stores the field as a reference relative to its position in the table rather than as
   * the raw value. An offset equal to the default 0 is skipped.
   */
  public static void addOffset7(FlatBufferBuilder builder, int field7) { builder.addOffset(7, field7, 0); }

  public static void addInt8(FlatBufferBuilder builder, int field8) { builder.addInt(8, field8, 0); }

  public static void addOffset22(FlatBufferBuilder builder, int field22) { builder.addOffset(22, field22, 0); }

  public static void addOffset13(FlatBufferBuilder builder, int field13) { builder.addOffset(13, field13, 0); }

  public static void addInt17(FlatBufferBuilder builder, int field17) { builder.addInt(17, field17, 0); }

  public static void addInt28(FlatBufferBuilder builder, int field28) { builder.addInt(28, field28, 0); }

  public static void addOffset14(FlatBufferBuilder builder, int field14) { builder.addOffset(14, field14, 0); }

  public static void addInt11(FlatBufferBuilder builder, int field11) { builder.addInt(11, field11, 0); }
}
