/*
 * Serializes one FlatBuffers table of five vtable slots. create opens the table, fills every slot
 * through the matching addField method and closes it with end, which returns the table's offset in
 * the builder. Slots 0, 1, 3 and 4 take offsets to objects already finished in the same builder,
 * because the builder refuses to start another object while this table is open.
 */
package app.cache.store3;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

// Builds a five-slot table with a short in slot 2; addFieldN writes slot N.
public final class AlignedWriter extends Table {
  public static int create(FlatBufferBuilder builder,
            int field0,
            int field1,
            short field2,
            int field3,
            int field4) {
    builder.startTable(5);
      AlignedWriter.addField4(builder, field4);
      AlignedWriter.addField3(builder, field3);
      AlignedWriter.addField1(builder, field1);
      AlignedWriter.addField0(builder, field0);
      // Writing the 4-byte offsets before the 2-byte short keeps padding out from between them,
      // and the vtable still maps each slot whatever the write order.
      AlignedWriter.addField2(builder, field2);
    return AlignedWriter.end(builder);
  }

  public static void addField4(FlatBufferBuilder builder, int field4) { builder.addOffset(4, field4, 0); }
  public static void addField3(FlatBufferBuilder builder, int field3) { builder.addOffset(3, field3, 0); }
  public static void addField2(FlatBufferBuilder builder, short field2) { builder.addShort(2, field2, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1) { builder.addOffset(1, field1, 0); }
  public static void addField0(FlatBufferBuilder builder, int field0) { builder.addOffset(0, field0, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
  // Writes the ints as a vector, last element first.
  public static int createVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
}
