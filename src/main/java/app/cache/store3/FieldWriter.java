/*
 * Serializes one seven-slot FlatBuffers table. create writes slot 0 as a 64-bit long and slots 1
 * to 6 as offsets to objects already finished in the same builder, then end closes the table and
 * returns its offset. An argument equal to zero is left out unless the builder forces defaults, so
 * a reader gets the default value.
 */
package app.cache.store3;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

// Builds a seven-slot table; addFieldN writes slot N.
public final class FieldWriter extends Table {
  public static int create(FlatBufferBuilder builder,
            long field0,
            int field1,
            int field2,
            int field3,
            int field4,
            int field5,
            int field6) {
    builder.startTable(7);
      // The 8-byte long goes in first so its alignment is settled before the 4-byte offsets
      // follow, which keeps padding down.
      FieldWriter.addField0(builder, field0);
      FieldWriter.addField6(builder, field6);
      FieldWriter.addField5(builder, field5);
      FieldWriter.addField4(builder, field4);
      FieldWriter.addField3(builder, field3);
      FieldWriter.addField2(builder, field2);
      FieldWriter.addField1(builder, field1);
    return FieldWriter.end(builder);
  }

  public static void addField6(FlatBufferBuilder builder, int field6) { builder.addOffset(6, field6, 0); }
  public static void addField5(FlatBufferBuilder builder, int field5) { builder.addOffset(5, field5, 0); }
  public static void addField4(FlatBufferBuilder builder, int field4) { builder.addOffset(4, field4, 0); }
  public static void addField3(FlatBufferBuilder builder, int field3) { builder.addOffset(3, field3, 0); }
  public static void addField2(FlatBufferBuilder builder, int field2) { builder.addOffset(2, field2, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1) { builder.addOffset(1, field1, 0); }
  public static void addField0(FlatBufferBuilder builder, long field0) { builder.addLong(0, field0, 0L); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
}
