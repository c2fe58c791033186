/*
 * Builds a FlatBuffers table of five scalar fields: longs in slots 0, 2, 3 and 4, and a short in
 * slot 1. createRecord fills every slot in one call and returns the table's offset.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class LongRecordWriter extends Table {
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(2, timestamp, 0L); }
  public static void addDuration(FlatBufferBuilder builder, long duration) { builder.addLong(3, duration, 0L); }
  public static int end(FlatBufferBuilder builder) { return builder.endTable(); }
  public static int createRecord(FlatBufferBuilder builder, long slot0,
      short slot1,
      long timestamp,
      long duration,
      long slot4) {
    // The four longs are added before the short so that each one stays 8-byte aligned without
    // extra padding between them; a field equal to its default of 0 is not written at all.
    builder.startTable(5);
    addSlot4(builder, slot4);
    addDuration(builder, duration);
    addTimestamp(builder, timestamp);
    addSlot0(builder, slot0);
    addSlot1(builder, slot1);
    return end(builder);
  }
  public static void addSlot0(FlatBufferBuilder builder, long slot0) { builder.addLong(0, slot0, 0L); }
  public static void addSlot1(FlatBufferBuilder builder, short slot1) { builder.addShort(1, slot1, 0); }
  public static void addSlot4(FlatBufferBuilder builder, long slot4) { builder.addLong(4, slot4, 0L); }
}
