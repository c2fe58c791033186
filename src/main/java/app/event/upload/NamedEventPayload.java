/*
 * Serializes one group of event records into a FlatBuffers vector of entries. Each record becomes
 * one entry through ScalarWriter.addAll, and the entry offsets are collected in list order.
 * ArrayWriter wraps them into a single offset, which is added to the builder that
 * EventPayload.getBytes then copies out.
 */
package app.event.upload;

import java.util.List;

import com.google.flatbuffers.FlatBufferBuilder;
import FormParams.bridge.text.util.Strings;
import app.schema.ArrayWriter;
import app.schema.ScalarWriter;
import data.event.model.EventRecord;

public class NamedEventPayload extends EventPayload {
    public List<EventRecord> events;
    public String name;

    public NamedEventPayload(String str, List<EventRecord> list) {
        this.events = list;
        this.name = str;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public void writeFields(FlatBufferBuilder bitBuffer) {
        List<EventRecord> list = this.events;
        // A null list writes nothing at all, while an empty list still writes an empty vector.
        if (list != null) {
            int eventCount = list.size();
            int[] offsets = new int[eventCount];
            for (int i = 0; i < eventCount; i++) {
                EventRecord event = this.events.get(i);
                int en = event.getEN();
                long et = event.getET();
                // Only the low eight bits of getNT survive the cast, so 300 becomes 44.
                byte nt = (byte) event.getNT();
                // The value string is written into the buffer before the other strings of the entry.
                int ev = bitBuffer.createString(event.getEV());
                // All strings are built as arguments before addAll runs, so they sit in the buffer
                // ahead of the entry that refers to them. The literal 0 and the empty string fill
                // two slots with fixed values for every record.
                offsets[i] = ScalarWriter.addAll(bitBuffer, bitBuffer.createString(String.valueOf(en)), ev, et, nt, 0, bitBuffer.createString(""), event.getVC(), bitBuffer.createString(event.getVN()), bitBuffer.createString(event.getCI()), bitBuffer.createString(event.getMN()), bitBuffer.createString(Strings.decode("eA==")));
            }
            bitBuffer.addOffset(ArrayWriter.writeSingle(bitBuffer, ArrayWriter.writeIntArray(bitBuffer, offsets)));
        }
    }
}
