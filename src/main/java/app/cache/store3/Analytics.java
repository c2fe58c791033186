/*
 * Builds FlatBuffers int vectors and a two-slot table whose slots 0 and 1 both hold offsets to
 * objects already in the buffer. The two vector helpers write the same layout, and createIntVector
 * opens the table, adds slot 1 and then slot 0, and closes it.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * Builder helpers for a two-field table and int vectors.
 */
public final class Analytics extends Table {
  public static int createItemsVector(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    // The builder prepends, so looping from the last element leaves data[0] first when read; an
    // empty array gives a zero-length vector.
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addInt(data[i]);
    }
    return builder.endVector();
  }

  public static void addValue(FlatBufferBuilder builder, int value) {
    builder.addOffset(1, value, 0);
  }

  public static int endIntVector(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static int createIntVector(FlatBufferBuilder builder, int index, int value) {
    builder.startTable(2);
    Analytics.addValue(builder, value);
    Analytics.addIndex(builder, index);
    return Analytics.endIntVector(builder);
  }

  public static int createItemsVectorCopy(FlatBufferBuilder builder, int[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) {
      builder.addInt(data[i]);
    }
    return builder.endVector();
  }

  public static void addIndex(FlatBufferBuilder builder, int index) {
    builder.addOffset(0, index, 0);
  }
}
