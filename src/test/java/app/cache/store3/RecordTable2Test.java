package app.cache.store3;

import static org.junit.Assert.assertEquals;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

/** A record table written by its writer reads back the same through its reader. */
public class RecordTable2Test {
    @Test
    public void writtenRecordReadsBackTheSame() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int key = builder.createString("key");
        int name = builder.createString("name");
        int label = builder.createString("label");
        int description = builder.createString("description");
        int path = builder.createString("/files/a");
        builder.finish(RecordTable2.create(builder, key, name, 7, (byte) 3, label, description, 42,
                1L, 2L, 4096L, 1700000000000L, path, 1700000005000L));

        RecordTable2 record = RecordTable2.getRootAs(builder.dataBuffer());
        assertEquals("key", record.getKey());
        assertEquals("name", record.getName());
        assertEquals(7, record.getCount());
        assertEquals(3, record.getFlag());
        assertEquals("label", record.getLabel());
        assertEquals("description", record.getDescription());
        assertEquals(42, record.getLevel());
        assertEquals(4096L, record.getSize());
        assertEquals(1700000000000L, record.getCreatedAt());
        assertEquals("/files/a", record.getPath());
        assertEquals(1700000005000L, record.getUpdatedAt());
    }
}
