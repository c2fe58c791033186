/*
 * Turns a subclass's FlatBuffers fields into the byte array that a payload is sent as. getBytes
 * creates a fresh builder and lets writeFields fill it. It then copies the written region out,
 * either unchanged or through XorOutputStream, depending on isCompressed. Subclasses only supply
 * writeFields and may override isCompressed.
 */
package app.event.upload;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.google.flatbuffers.FlatBufferBuilder;
import app.cache.codec.XorOutputStream;

public abstract class EventPayload extends Payload {
    public abstract void writeFields(FlatBufferBuilder bitBuffer);

    @Override
    public final byte[] getBytes() {
        FlatBufferBuilder bitBuffer = new FlatBufferBuilder();
        writeFields(bitBuffer);
        ByteBuffer buffer = bitBuffer.dataBuffer();
        // The builder fills its array from the end, so the data starts at position and runs for
        // offset() bytes. With capacity 1024 and 40 bytes written, position is 984 and bytes 984
        // to 1023 are copied.
        int position = buffer.position();
        byte[] array = buffer.array();
        int size = bitBuffer.offset();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FilterOutputStream out;
        // Unless the payload says otherwise, its bytes are encoded with the key 127.
        if (isCompressed()) {
            out = new FilterOutputStream(byteArrayOutputStream);
        } else {
            out = new XorOutputStream(byteArrayOutputStream, (byte) 127);
        }
        try {
            out.write(array, position, size);
            out.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // A write failure returns null rather than throwing, so callers must handle a null
            // array.
            return null;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public boolean isCompressed() {
        return false;
    }
}
