/*
 * Serializes a five-slot FlatBuffers table. Slots 0 and 3 store plain ints, and slots 1, 2 and 4
 * store offsets to objects already finished in the same builder. end returns the table's offset.
 * Zero arguments are dropped unless the builder forces defaults.
 */
package app.cache.store3;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

// Builds a five-slot table; addFieldN writes slot N (slots 0 and 3 hold offsets).
public final class StructWriter extends Table {
  public static int create(FlatBufferBuilder builder,
            int field0,
            int field1,
            int field2,
            int field3,
            int field4) {
    builder.startTable(5);
      // Every field here is four bytes wide, so writing the slots in descending order adds no
      // alignment padding.
      StructWriter.addField4(builder, field4);
      StructWriter.addField3(builder, field3);
      StructWriter.addField2(builder, field2);
      StructWriter.addField1(builder, field1);
      StructWriter.addField0(builder, field0);
    return StructWriter.end(builder);
  }

  public static void addField3(FlatBufferBuilder builder, int field3) { builder.addInt(3, field3, 0); }
  public static void addField4(FlatBufferBuilder builder, int field4) { builder.addOffset(4, field4, 0); }
  public static void addField2(FlatBufferBuilder builder, int field2) { builder.addOffset(2, field2, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1) { builder.addOffset(1, field1, 0); }
  public static void addField0(FlatBufferBuilder builder, int field0) { builder.addInt(0, field0, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
}
