/*
 * Builds a one-int table and int vectors with a FlatBufferBuilder. addIntVector must be finished
 * before addAll starts its table, because the builder rejects nested construction.
 */
package app.schema;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class VectorWriter extends Table {

  public static void addIntSlot0(FlatBufferBuilder builder, int i) {
    builder.addInt(0, i, 0);
  }
  public static int finish(FlatBufferBuilder builder) {
    return builder.endTable();
  }
  public static int addAll(FlatBufferBuilder builder, int intSlot0) {
    builder.startTable(1);
    // A zero intSlot0 matches the default, so the field is omitted and reads back as 0.
    addIntSlot0(builder, intSlot0);
    return finish(builder);
  }
  // Vector elements are prepended, so they are written back to front.
  public static int addIntVector(FlatBufferBuilder builder, int[] values) {
    builder.startVector(4, values.length, 4);
    for (int i = values.length - 1; i >= 0; i--) {
      builder.addInt(values[i]);
    }
    return builder.endVector();
  }
}
