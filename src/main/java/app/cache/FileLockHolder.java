/*
 * Holds an exclusive lock on a file so callers can tell whether another process already holds it.
 * The constructor creates the file if needed and opens an output stream and its channel,
 * swallowing any failure so the fields may stay null. tryLock takes a non-blocking lock on that
 * channel. releaseAndDelete releases the lock, closes the channel and stream and deletes the file,
 * after which tryLock returns false.
 */
package app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public final class FileLockHolder {
    
    public File file;
    public FileLock lock;
    public FileOutputStream stream;
    public FileChannel channel;
    
    public FileLockHolder(Context context, String path, String name) {
        try {
            file = new File(path, name);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            // With append false the file is truncated to zero length; the stream must stay open
            // because the lock lives on its channel.
            stream = new FileOutputStream(file, false);
            channel = stream.getChannel();
        } catch (Throwable ignore) {
        }
    }
    
    public final void closeStreams() {
        if (channel != null) {
            app.download.FileTypes.closeQuietly(channel);
            channel = null;
        }
        if (stream != null) {
            app.download.FileTypes.closeQuietly(stream);
            stream = null;
        }
    }
    
    public final synchronized void releaseAndDelete() {
        releaseLock();
        closeStreams();
        
        
        if (file != null && file.exists()) {
            file.delete();
        }
        file = null;
    }
    
    public final synchronized boolean tryLock() {
        if (file == null) {
            return false;
        }

        // A valid lock already held here returns true at once, since a second tryLock on the same
        // file from this JVM would throw.
        if (lock != null && lock.isValid()) {
            return true;
        }
        
        if (channel == null) {
            return false;
        }
        
        try {
            // A null result means another program holds the lock; any exception, including an
            // overlapping lock in this JVM, also yields false.
            lock = channel.tryLock();
            if (lock != null) {
                return true;
            }
        } catch (Throwable ingore) {
        }
        return false;
    }
    
    public final void releaseLock() {
        if (lock != null) {
            try {
                lock.release();
                // The field is cleared only if release succeeds, so a failed release leaves the
                // old lock in place.
                lock = null;
            } catch (Throwable ingore){
            }
        }
    }
}
