package app.cache.event;

import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The risk monitor's event store: each record written (a finished FlatBuffers table) is appended,
 * after its type and its length, to one file in the app's files folder.
 */
public class CacheStore {
    public final File file;

    public CacheStore(Context context) {
        file = new File(context.getFilesDir(), "risk_events");
    }

    public synchronized void write(FlatBufferBuilder builder, int type) {
        byte[] record = builder.sizedByteArray();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
            out.writeInt(type);
            out.writeInt(record.length);
            out.write(record);
        } catch (IOException ignore) {
            // A record that can't be stored is dropped, as events are.
        }
    }
}
