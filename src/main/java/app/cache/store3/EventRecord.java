package app.cache.store3;

import com.google.flatbuffers.Table;
import com.google.flatbuffers.FlatBufferBuilder;

// Builds the battery record, a five-slot table: levels before and after, a third int, the power
// state byte and the seconds between; addFieldN writes slot N.
public final class EventRecord extends Table {
  public static int create(FlatBufferBuilder builder,
            int field0,
            int field1,
            int field2,
            byte field3,
            int field4) {
    builder.startTable(5);
      EventRecord.addField4(builder, field4);
      EventRecord.addField2(builder, field2);
      EventRecord.addField1(builder, field1);
      EventRecord.addField0(builder, field0);
      EventRecord.addField3(builder, field3);
    return EventRecord.end(builder);
  }

  public static void addField4(FlatBufferBuilder builder, int field4) { builder.addInt(4, field4, 0); }
  public static void addField3(FlatBufferBuilder builder, byte field3) { builder.addByte(3, field3, 0); }
  public static void addField2(FlatBufferBuilder builder, int field2) { builder.addInt(2, field2, 0); }
  public static void addField1(FlatBufferBuilder builder, int field1) { builder.addInt(1, field1, 0); }
  public static void addField0(FlatBufferBuilder builder, int field0) { builder.addInt(0, field0, 0); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
}
