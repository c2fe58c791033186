/*
 * Collects crash report data from files in a directory and from in-memory blobs and key/value
 * metadata, and packs it into an in-memory zip archive that is returned together with the encoded
 * metadata bytes. During export, each file or blob whose name starts with a registered policy
 * prefix goes through resolve. resolve looks up a value already stored in SharedPreferences, keyed
 * by a stack signature of initError and/or a digest of the content, and a hit becomes a metadata
 * entry instead of a zip entry. importArchive later walks an archive's entry names and writes to
 * SharedPreferences for matching prefixes, using keys that export saved in savedValues, so export
 * has to run first. Parceling goes through a file: the object is Java-serialized to archiveFile
 * and only its path travels in the Parcel.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.switches.CrashStatus;
import app.download.FileTypes;
import app.crash.core.CrashReport2;
import common.report.core.report.CrashFlags;
import app.crashlog.MemoryCrashHandler;
import app.bridge.Strings;

/**
 * Crash report storage backed by a directory and in-memory entries, exportable as a zip archive.
 */
public class DiskCache implements Parcelable, CrashReport2, java.io.Serializable {
    /**
     * Path that writeToParcel serializes this whole object to and that createFromParcel reads it
     * back from.
     */
    @NonNull
    public final File archiveFile;
    /**
     * Blobs and metadata gathered before export; exportArchive adds resolved entries to it and
     * stores the encoded metadata back into it as a blob.
     */
    public final EntryStore entries;
    public final FileAccessor fileAccess;
    /**
     * Created in the constructor if missing; exportArchive(self, true) reads its non-empty files.
     */
    public final File directory;
    @Nullable
    public final Throwable initError;
    /**
     * Maps a name prefix to its policy. A name is checked against every prefix it starts with, and
     * HashMap iteration order is unspecified, so when several prefixes match, which one is tried
     * first is not fixed.
     */
    public Map<String, Policy> policies = new HashMap<>();
    /**
     * Filled during export with the stack signature under a fixed key and with content digests
     * keyed by entry name (from resolve); importArchive reads both.
     */
    public Map<String, String> savedValues = new HashMap<>();

    public DiskCache(@NonNull File dir, @NonNull File archive, @Nullable Throwable initError) {
        this.archiveFile = archive;
        this.entries = new EntryStore();
        this.fileAccess = new FileAccessor();
        this.directory = dir;
        // The mkdirs result is ignored; if the directory still does not exist, listFiles returns
        // null later and export skips the directory.
        if (!this.directory.exists()) //noinspection ResultOfMethodCallIgnored
            this.directory.mkdirs();
        this.initError = initError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the path goes into the Parcel, so the reading side must be able to open the same
        // file. An IOException is only logged and the path is still written, in which case
        // createFromParcel fails to read and returns null.
        String path = archiveFile.getAbsolutePath();
        dest.writeString(path);
        ObjectOutputStream oout = null;
        try {
            File f = new File(path);
            f.getParentFile().mkdirs();
            oout = new ObjectOutputStream(new FileOutputStream(f));
            oout.writeObject(this);
        } catch (IOException e) {
            Log.e(Strings.value(""), Strings.value(""), e);
        } finally {
            FileTypes.closeQuietly(oout);
        }
    }

    /**
     * IOExceptions are swallowed, so a partial deletion gives no signal to the caller.
     */
    public void clearDirectory() {
        try {
            CrashStatus.deleteRecursively(directory);
        } catch (IOException ignored) {
        }
    }

    public static final Creator<DiskCache> CREATOR = new Creator<DiskCache>() {

        // Returns null when the file is missing, unreadable or holds an unknown class, so callers
        // must handle a null report.
        public DiskCache createFromParcel(Parcel in) {
            String path = in.readString();
            DiskCache log = null;
            ObjectInputStream oin = null;
            try {
                oin = new ObjectInputStream(new FileInputStream(path));
                log = (DiskCache) oin.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                FileTypes.closeQuietly(oin);
            }
            return log;
        }

        public DiskCache[] newArray(int size) {
            return new DiskCache[size];
        }
    };

    /**
     * Exports only the in-memory blobs and metadata, leaving the directory out.
     */
    public BytesPair exportArchive(Context self) throws IOException {
        return exportArchive(self, false);
    }

    /**
     * Returns the text after the last '/'. For example, "a/b/c.txt" gives "c.txt", and a name with
     * no '/' is returned whole because lastIndexOf gives -1 and index becomes 0. A trailing '/'
     * gives withPrefix("").
     */
    public final String baseName(String path) {
        if (path == null) {
            return null;
        }
        try {
            int index = path.lastIndexOf('/') + 1;
            if (index == path.length()) {
                return withPrefix("");
            }
            return path.substring(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Prepends a fixed prefix; export uses it to name every zip entry it writes.
     */
    public final String withPrefix(String path) {
        if (path == null) {
            return null;
        }
        return Strings.value("") + path;
    }

    /**
     * Builds the zip in a ByteArrayOutputStream. It writes an empty leading marker entry, then
     * unresolved directory files, then unresolved blobs, and last the encoded metadata. It returns
     * the zip bytes together with the metadata bytes.
     */
    public BytesPair exportArchive(Context self, boolean withDirectory) throws IOException {
        byte[] metaBytes;
        boolean needFlush = false;
        boolean hasCrash = false;

        ByteArrayOutputStream memStream = new ByteArrayOutputStream();
        ZipOutputStream zipStream = new ZipOutputStream(memStream);
        ZipEntry entry = new ZipEntry(Strings.value(""));
        // Null when initError is null or has an empty stack; then the marker entry gets no comment
        // and nothing is saved for importArchive.
        String stackTop = PrefsUtil.stackSignature(initError);
        if (stackTop != null) {
            entry.setComment(Strings.value("") + stackTop);
            savedValues.put(Strings.value(""), stackTop);
        }
        zipStream.putNextEntry(entry);

        if (withDirectory) {
            File[] directoryContents = this.directory.listFiles();
            if (directoryContents != null) {
                for (File report : directoryContents) {
                    // Zero-length files are skipped entirely and do not count toward needFlush or
                    // hasCrash.
                    if (report.length() > 0) {
                        String name = report.getName();
                        // Both flags are ORed across all non-empty files, so one matching name is
                        // enough to set each.
                        needFlush |= MemoryCrashHandler.isMemoryName(name);
                        hasCrash |= CrashFlags.isCrashFile(name);
                        // A resolve hit turns the file into a metadata entry; on a miss, the raw
                        // file bytes are copied into the zip.
                        Pair<String,String> pair = resolve(self, name, report, stackTop);
                        if (pair != null) {
                            entries.put(pair.first, pair.second);
                        } else {
                            zipStream.putNextEntry(new ZipEntry(withPrefix(name)));
                            CrashStatus.copyStream(new FileInputStream(report), zipStream);
                            zipStream.closeEntry();
                        }
                    }
                }
            }
        }

        // The derived crash and flush flags are only recorded when this metadata key is already
        // present.
        String stackValue = entries.getMeta(Strings.value(""));
        if (stackValue != null) {
            entries.put(Strings.value(""), hasCrash ? Strings.value("") : Strings.value(""));
            entries.put(Strings.value(""), needFlush ? Strings.value("") : Strings.value(""));
            if (stackValue.contains(Strings.value(""))) {
                entries.put(Strings.value(""), Strings.value(""));
            } else {
                entries.put(Strings.value(""), Strings.value(""));
            }
        }

        // Retrieve all blobs
        Map<String, byte[]> blobs = entries.getBlobs();

        // Store rest of the blobs
        for (String blob : blobs.keySet()) {
            // blobs is the store's live map; entries.put inside the loop only writes metadata, so
            // the map is not modified while it is iterated.
            byte[] blobBytes = blobs.get(blob);
            if (blobBytes != null && blobBytes.length != 0) {
                Pair<String,String> pair = resolve(self, blob, blobBytes, stackTop);
                if (pair != null) {
                    entries.put(pair.first, pair.second);
                } else {
                    zipStream.putNextEntry(new ZipEntry(withPrefix(blob)));
                    zipStream.write(blobBytes);
                    zipStream.closeEntry();
                }
            }
        }

        // Must run after every resolve result has been put, so the encoded metadata includes them.
        // It also stores the encoding into the live blobs map, which is why the next line finds it
        // there; the returned copy is not used.
        entries.snapshot();
        metaBytes = blobs.get(Strings.value(""));

        zipStream.putNextEntry(new ZipEntry(withPrefix(Strings.value(""))));
        zipStream.write(metaBytes);
        zipStream.closeEntry();
        zipStream.flush();
        // Closing writes the zip central directory, which must happen before the bytes are taken
        // from memStream.
        zipStream.close();

        byte[] zipBytes = memStream.toByteArray();
        return new BytesPair(zipBytes, metaBytes);
    }

    /**
     * Reads only entry names, never entry contents. For every prefix an entry's base name starts
     * with, it calls storeValue with the saved stack signature and the digest saved under that
     * name as keys, and the flags string as the stored value. Any IOException or SecurityException
     * ends the loop silently, so later entries are not processed.
     */
    public void importArchive(@NonNull Context self, byte[] bytes, @NonNull String flags) {
        ByteArrayInputStream memStream = new ByteArrayInputStream(bytes);
        ZipInputStream zipStream = new ZipInputStream(memStream);
        ZipEntry ze;
        try {
            final String parent = self.getFilesDir().getCanonicalPath();
            String stackTop = savedValues.get(Strings.value(""));
            while ((ze = zipStream.getNextEntry()) != null) {
                File zipFile = new File(parent, ze.getName());
                // Canonicalizing both paths makes names containing ".." that resolve outside the
                // files directory fail this check; the resulting SecurityException is caught below
                // and stops processing.
                if (!zipFile.getCanonicalPath().startsWith(parent)) {
                    throw new SecurityException(Strings.value("") + ze.getName());
                } else {
                    String entryName = baseName(ze.getName());
                    // Null unless resolve computed and saved a digest for this exact name during
                    // export.
                    String valueToStore = savedValues.get(entryName);
                    for (String prefix : policies.keySet()) {
                        if (entryName.startsWith(prefix)) {
                            Policy policy = policies.get(prefix);
                            Log.v(Strings.value(""), Strings.value("") + policy + Strings.value("") + entryName);
                            PrefsUtil.storeValue(self, prefix, stackTop, valueToStore, policy, flags);
                        }
                    }
                }
            }
        } catch (IOException | SecurityException ignored) {
        } finally {
            CrashStatus.closeQuietly(zipStream);
            CrashStatus.closeQuietly(memStream);
        }
    }

    @Override
    public void setPolicy(String path, Policy policy) {
        // A null policy removes the prefix, so later exports stop resolving names that start with
        // it.
        if (policy == null) {
            policies.remove(path);
        } else {
            policies.put(path, policy);
        }
    }

    /**
     * Tries each matching prefix in turn and stops at the first stored value found. PRIMARY_ONLY
     * looks up by stack signature alone without reading the content. Other policies compute one
     * content digest (reading the File or hashing the byte[]) and reuse it across prefixes. A hit
     * returns a fixed prefix plus the matching prefix as the key, with the stored value. A miss
     * under a known policy saves the digest in savedValues under the name and returns null.
     */
    public final Pair<String,String> resolve(Context self, String name, Object reuse, String stackTop) {
        String value = null;
        Policy policy = null;
        String prefix = null;
        String valueToStore = null;
        for (String path : policies.keySet()) {
            if (name.startsWith(path)) {
                prefix = path;
                Policy found = policies.get(prefix);
                if (found != null) {
                    // reuse must be a File or a byte[]; any other type fails the cast below.
                    if (found == Policy.PRIMARY_ONLY) {
                        value = PrefsUtil.getValue(self, prefix, stackTop, null, found);
                    } else {
                        // The digest is computed at most once per call, even when several prefixes
                        // match.
                        if (valueToStore == null) {
                            if (reuse instanceof File) {
                                valueToStore = PrefsUtil.fileContents((File) reuse);
                            } else {
                                valueToStore = PrefsUtil.bytesToString((byte[]) reuse);
                            }
                        }
                        value = PrefsUtil.getValue(self, prefix, stackTop, valueToStore, found);
                    }
                    policy = found;
                }
                if (value != null) {
                    break;
                }
            }
        }
        if (value != null) {
            return Pair.create(Strings.value("") + prefix, value);
        } else if (policy != null) {
            if (valueToStore != null) {
                // Remember the computed value for a later import
                savedValues.put(name, valueToStore);
            }
        }
        return null;
    }

    @Override
    public FileAccess getFileAccess() {
        return fileAccess;
    }

    public File getDirectory() {
        return directory;
    }

    @Override
    public EntryStorage getStorage() {
        return entries;
    }

    /**
     * File backend for disk storage
     */
    public class FileAccessor implements CrashReport2.FileAccess, java.io.Serializable {
        /**
         * Copies the file into the report directory under key, so it is picked up by
         * exportArchive(self, true).
         */
        @Override
        public void storeFile(@NonNull String key, @NonNull File file) throws IOException {
            CrashStatus.copyFile(file, new File(directory, key));
        }

        @Override
        public File fileFor(@NonNull String key) {
            return new File(directory, key);
        }
    }

    /**
     * In-memory storage for blobs and metadata entries
     */
    @VisibleForTesting
    public class EntryStore implements CrashReport2.EntryStorage, java.io.Serializable {
        /**
         * Keyed binary payloads; meta is a LinkedHashMap so encodeMeta emits the generic keys in
         * insertion order.
         */
        public Map<String, byte[]> blobs;
        public Map<String, String> meta;

        public EntryStore() {
            this.blobs = new HashMap<>();
            this.meta = new LinkedHashMap<>();
        }

        @Override
        public void putBlob(String key, File value) throws FileNotFoundException {
            // A FileNotFoundException from opening the file propagates to the caller before
            // anything is stored.
            putStream(key, new FileInputStream(value));
        }

        @Override
        public void putStream(String key, @NonNull InputStream stream) {
            // The whole stream is buffered in memory before the size check in putBlob.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            CrashStatus.copyStream(stream, baos);
            putBlob(key, baos.toByteArray());
        }

        @Override
        public void putBlob(String key, String value) {
            putBlob(key, value.getBytes(Charset.forName(Strings.value(""))));
        }

        /**
         * 3000 × 1024 = 3,072,000 bytes.
         */
        private final int MAX_SIZE = 3000 * 1024;

        /**
         * A null value is ignored. A value above MAX_SIZE is replaced by fixed placeholder bytes
         * rather than truncated, so a 4,000,000-byte blob is stored as the placeholder. An
         * existing key is overwritten.
         */
        public void putBlob(String key, byte[] value) {
            if (value == null) {
                return;
            }
            byte[] toStore;
            if (value.length > MAX_SIZE) {
                toStore = Strings.value("").getBytes(Charset.forName(Strings.value("")));
            } else {
                toStore = value;
            }
            this.blobs.put(key, toStore);
        }

        @Override
        public byte[] getBlob(String key) {
            return this.blobs.get(key);
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        public byte[] encodeMeta() {
            StringBuilder sb = new StringBuilder(Strings.value(""));
            String state;
            state = this.meta.get(Strings.value(""));
            if (state != null) {
                sb.append(Strings.value("")).append(state).append(Strings.value(""));
            }
            state = this.meta.get(Strings.value(""));
            if (state != null) {
                sb.append(Strings.value("")).append(state).append(Strings.value(""));
            }
            state = this.meta.get(Strings.value(""));
            if (state != null) {
                sb.append(Strings.value("")).append(state).append(Strings.value(""));
            }
            for (String metaKey : this.meta.keySet()) {
                String metaValue = this.meta.get(metaKey);
                if (!metaKey.equals(Strings.value("")) &&
                        !metaKey.equals(Strings.value("")) &&
                        !metaKey.equals(Strings.value("")) &&
                        !metaKey.equals(Strings.value(""))
                ) {
                    sb.append(metaKey)
                            .append('=').append(metaValue);
                    // Drops a trailing newline of the value so that the separator follows
                    // directly.
                    if (sb.charAt(sb.length() - 1) == '\n') {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    // Values under 15 characters get one fixed separator and longer values get the
                    // other.
                    sb.append(metaValue == null || metaValue.length() < 15 ? Strings.value("") : Strings.value(""));
                }
            }
            state = this.meta.get(Strings.value(""));
            if (state != null) {
                sb.append(Strings.value("")).append(state).append("\n");
            }
            // Trims trailing ',' and '\n' characters one at a time; for example "x=1,\n" becomes
            // "x=1" before the brace.
            while (true) {
                int len = sb.length() - 1;
                if (len > 0 && sb.charAt(len) == ',' || sb.charAt(len) == '\n') {
                    sb.deleteCharAt(len);
                } else {
                    break;
                }
            }
            sb.append('}');
            return sb.toString().getBytes(Charset.forName(Strings.value("")));
        }

        /**
         * Synchronizes only this method; other store methods are not synchronized. The metadata is
         * encoded twice: once into the returned copy, and once into the live blobs through
         * putBlob, which may swap it for the placeholder if it exceeds MAX_SIZE while the copy
         * keeps the full bytes.
         */
        public final Map<String, byte[]> snapshot() {
            synchronized (this) {
                Map<String, byte[]> snapshot = new HashMap<>(blobs);
                snapshot.put(Strings.value(""), this.encodeMeta());
                putBlob(Strings.value(""), this.encodeMeta());
                return snapshot;
            }
        }

        /**
         * Returns the live map, not a copy, so changes made by callers change the store.
         */
        public final Map<String, byte[]> getBlobs() {
            return this.blobs;
        }

        @Override
        public void put(String key, String value) {
            if (key == null) {
                return;
            }
            if (key.contains(Strings.value(""))) {
                key = key.replace(',', ';');
            }
            if (key.contains(Strings.value(""))) {
                key = key.replace('=', '-');
            }
            if (value != null && value.contains(Strings.value(""))) {
                value = value.replace(',', ';');
            }
            // Values longer than 500 characters are cut to their first 500, for example 620
            // characters become 500, except under two fixed keys. A null value is stored as a
            // fixed string.
            if (!Strings.value("").equals(key) &&
                    !Strings.value("").equals(key) &&
                    value != null && value.length() > 500) {
                value = value.substring(0, 500);
            }
            this.meta.put(key, value == null ? Strings.value("") : value);
        }

        public String getMeta(String key) {
            return this.meta.get(key);
        }
    }

    @VisibleForTesting
    public static class PrefsUtil {
        /**
         * 1000 × 60 × 60 × 24 × 30 = 2,592,000,000 ms, that is 30 days. Stored values whose parsed
         * expiry is not later than now minus this are removed when read.
         */
        public static long maxAgeMillis = 1000L * 60 * 60 * 24 * 30;

        @SuppressLint("ApplySharedPref")
        public static String readValue(
                @NonNull final Context self,
                @NonNull final String fileName,
                @Nullable final String valuePrimary,
                @Nullable final String valueSecondary,
                @Nullable final Policy policy
        ) {
            if (policy == null) {
                return null;
            }
            String value = null;
            String hashPrimary, hashSecondary;
            SharedPreferences prefs = self.getSharedPreferences(prefsName(fileName), Context.MODE_PRIVATE);
            final long minTime = System.currentTimeMillis() - maxAgeMillis;
            switch (policy) {
                case PRIMARY_ONLY:
                    hashPrimary = valuePrimary;
                    hashSecondary = null;
                    break;
                case SECONDARY_ONLY:
                    hashPrimary = valueSecondary;
                    hashSecondary = null;
                    break;
                case COMBINED:
                    hashPrimary = valuePrimary + valueSecondary;
                    hashSecondary = null;
                    break;
                case FALLBACK:
                    hashPrimary = valuePrimary;
                    hashSecondary = valueSecondary;
                    break;
                default:
                    hashPrimary = null;
                    hashSecondary = null;
                    break;
            }
            String[] hashes = new String[]{hashPrimary, hashSecondary};
            for (String hash : hashes) {
                if (hash != null) {
                    String yapp = prefs.getString(hash, null);
                    if (yapp != null) {
                        if (parseExpiry(yapp) > minTime) {
                            value = yapp;
                            break;
                        } else {
                            prefs.edit().remove(hash).commit();
                        }
                    }
                }
            }
            return value;
        }

        /**
         * Called from resolve with the stack signature as primary and the content digest (or null)
         * as secondary.
         */
        public static String getValue(final Context self, final String backend, final String hashPrimary, final String hashSecondary, final Policy policy) {
            return readValue(self, backend, hashPrimary, hashSecondary, policy);
        }

        @SuppressLint("ApplySharedPref")
        @VisibleForTesting
        public static void storeValue(
                @NonNull final Context self,
                @NonNull final String fileName,
                @Nullable String hashPrimary,
                @Nullable String hashSecondary,
                @Nullable final Policy policy,
                @NonNull final String value
        ) {
            if (policy == null) {
                return;
            }
            switch (policy) {
                case PRIMARY_ONLY:
                    if (TextUtils.isEmpty(hashPrimary)) hashPrimary = null;
                    hashSecondary = null;
                    break;
                case SECONDARY_ONLY:
                    if (TextUtils.isEmpty(hashSecondary)) hashSecondary = null;
                    hashPrimary = hashSecondary;
                    break;
                case COMBINED:
                    hashPrimary = (TextUtils.isEmpty(hashSecondary) || TextUtils.isEmpty(hashPrimary))
                            ? null : hashPrimary + hashSecondary;
                    hashSecondary = null;
                    break;
                case FALLBACK:
                    if (TextUtils.isEmpty(hashSecondary)) hashSecondary = null;
                    if (TextUtils.isEmpty(hashPrimary)) hashPrimary = null;
                    break;
                default:
                    hashPrimary = null;
                    hashSecondary = null;
                    break;
            }
            SharedPreferences prefs = self.getSharedPreferences(prefsName(fileName), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            final int ver = CrashStatus.versionCode(self);
            if (prefs.getInt(Strings.value(""), -1) != ver) {
                editor.clear();
                editor.putInt(Strings.value(""), ver);
            }
            final int dbVer = 1;
            // Reads with dbVer as the default, so a missing entry counts as current and the file
            // is cleared only when a different number is stored.
            if (prefs.getInt(Strings.value(""), dbVer) != dbVer) {
                editor.clear();
                editor.putInt(Strings.value(""), dbVer);
            }
            String[] hashes = new String[]{hashPrimary, hashSecondary};
            for (String hash : hashes) {
                if (hash != null) {
                    editor.putString(hash, value);
                }
            }
            editor.commit();
        }

        /**
         * One preferences file per policy prefix, named with a fixed prefix.
         */
        public static String prefsName(@NonNull String fileName) {
            return Strings.value("") + fileName;
        }

        /**
         * Combines class and method with a native marker, the wrapped file name, or a fallback
         * when there is no file name. Line numbers are not included, so the same frames give the
         * same signature whatever line they stop at.
         */
        public static String frameSignature(StackTraceElement stack) {
            return stack.getClassName() + Strings.value("") +
                    stack.getMethodName() +
                    (stack.isNativeMethod()
                            ? Strings.value("")
                            : (stack.getFileName() != null
                                ? (Strings.value("") + stack.getFileName() + Strings.value(""))
                                : Strings.value("")
                              )
                    );
        }

        /**
         * Values under 15 characters give 0, which readValue treats as expired. Takes the text
         * after the last '_', drops four trailing characters when the fixed suffix matches, and
         * reads it as seconds; for example "abc_defghij_1234567890" gives 1234567890000 ms. Parse
         * failures also give 0.
         */
        public static long parseExpiry(String value) {
            long expiry = 0;
            if (value != null && value.length() >= 15) {
                try {
                    int index = value.lastIndexOf('_');
                    if (value.endsWith(Strings.value(""))) {
                        value = value.substring(index + 1, value.length() - 4);
                    } else {
                        value = value.substring(index + 1);
                    }
                    expiry = Long.parseLong(value) * 1000;
                } catch (NumberFormatException | IndexOutOfBoundsException ignored) {
                }
            }
            return expiry;
        }

        @VisibleForTesting
        public static String fileContents(File report) {
            return CrashStatus.readFile(report);
        }

        @VisibleForTesting
        public static String stackSignature(@Nullable Throwable throwable) {
            String stackTop = null;
            if (throwable != null) {
                StackTraceElement[] stack = throwable.getStackTrace();
                if (stack.length != 0) {
                    StringBuilder sb = new StringBuilder(frameSignature(stack[0]));
                    if (stack.length >= 3) {
                        sb.append(frameSignature(stack[2]));
                    }
                    if (stack.length >= 4) {
                        sb.append(frameSignature(stack[3]));
                    }
                    final String entry = sb.toString();
                    stackTop = CrashStatus.digest(entry);
                }
            }
            return stackTop;
        }

        @VisibleForTesting
        public static String bytesToString(byte[] arr) {
            return CrashStatus.digest(arr);
        }
    }
}
