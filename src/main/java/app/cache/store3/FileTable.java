/*
 * Writes and reads a FlatBuffers root table holding float vectors, offsets in slots 0, 1 and 3,
 * and a long in slot 2. The static helpers build it back to front. getRootAsFileTable places a
 * reader on a finished buffer, and the getters find each field through the vtable, where slot n
 * sits at vtable offset 4 + 2n.
 */
package app.cache.store3;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table with two float vectors, a long and a string.
 */
public final class FileTable extends Table {
  public static int createItemsVector(FlatBufferBuilder builder, float[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) { builder.addFloat(data[i]); }
    return builder.endVector();
  }

  public static void addKind(FlatBufferBuilder builder, int kind) { builder.addOffset(1, kind, 0); }

  public static void addLength(FlatBufferBuilder builder, int length) { builder.addOffset(3, length, 0); }

  public static int endFileTable(FlatBufferBuilder builder) {
    return builder.endTable();
  }

  public static int createFileTable(FlatBufferBuilder builder, int index, int kind, long timestamp,
      int length) {
    // The long is added first so the 8-byte field comes before the 4-byte offsets, and every
    // offset passed in must point at an object finished beforehand.
    builder.startTable(4);
    FileTable.addTimestamp(builder, timestamp);
    FileTable.addLength(builder, length);
    FileTable.addKind(builder, kind);
    FileTable.addIndex(builder, index);
    return FileTable.endFileTable(builder);
  }

  public static int createItemsVectorCopy(FlatBufferBuilder builder, float[] data) {
    builder.startVector(4, data.length, 4);
    for (int i = data.length - 1; i >= 0; i--) { builder.addFloat(data[i]); }
    return builder.endVector();
  }

  public static FileTable getRootAsFileTable(ByteBuffer buffer) {
    FileTable obj = new FileTable();
    return getRootAsFileTable(buffer, obj);
  }

  public static FileTable getRootAsFileTable(ByteBuffer buffer, FileTable obj) {
    // Switches the caller's buffer to little-endian, then adds the root offset stored at its
    // position; with position 0 and a stored 12, the table starts at byte 12.
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    return obj.init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
  }

  public static void addIndex(FlatBufferBuilder builder, int index) { builder.addOffset(0, index, 0); }

  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
    builder.addLong(2, timestamp, 0L);
  }

  public int getItemsLength() {
    // __offset returns 0 when the slot is absent, so a missing field reads as empty instead of
    // failing; offset 6 is slot 1.
    int o = __offset(6);
    return o != 0 ? __vector_len(o) : 0;
  }

  public long getTimestamp() {
    int o = __offset(8);
    return o != 0 ? bb.getLong(o + bb_pos) : 0;
  }

  public int getIndex() {
    int o = __offset(4);
    return o != 0 ? __vector_len(o) : 0;
  }

  public FileTable init(int i, ByteBuffer buffer) {
    __reset(i, buffer);
    return this;
  }

  public String getName() {
    int o = __offset(10);
    return o != 0 ? __string(o + bb_pos) : null;
  }

  public float getValue(int j) {
    int o = __offset(4);
    // j is checked only by the ByteBuffer itself; j = 2 reads four bytes at the vector start plus
    // 8.
    return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0;
  }

  public float getItem(int j) {
    int o = __offset(6);
    return o != 0 ? bb.getFloat(__vector(o) + j * 4) : 0;
  }
}
