/*
 * Keeps a static registry that maps a key to an Entry holding a label, plus reverse maps from
 * label to numeric id and to key. The static initializer fills all three maps through register
 * when the class loads. findEntry and labelFor resolve a name by taking the text after its last
 * separator and upper-casing it. The class also builds a root path under external storage and
 * closes streams without propagating errors.
 */
package app.download;

import android.content.Context;
import android.os.Environment;

import app.bridge.Strings;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

public class FileTypes {
    /**
     * Keyed by register's first argument; findEntry upper-cases its lookup text, so only keys
     * stored in upper case can ever be found.
     */
    public static HashMap<String, Entry> entries = new HashMap<String, Entry>();

    /**
     * Reverse maps keyed by label; a later register call with the same label overwrites the id and
     * key stored earlier.
     */
    public static HashMap<String, Integer> idByName = new HashMap<String, Integer>();
    public static HashMap<String, String> keyByName = new HashMap<String, String>();

    public static class Entry {
        public String label;

        public Entry(int id, String label) {
            this.label = label;
        }
    }

    /**
     * Returns the label of the entry that findEntry resolves, or null when it finds none.
     */
    public static String labelFor(String keyByName) {
        Entry entry = findEntry(keyByName);
        if (entry != null)
            return entry.label;
        return null;
    }

    /**
     * A key registered twice replaces its earlier Entry.
     */
    public static void register(String ext, int id, String label) {
        entries.put(ext, new Entry(id, label));

        idByName.put(label, id);
        keyByName.put(label, ext);
    }

    static {
        register(Strings.get(""),0, Strings.get(""));
        register(Strings.get(""),1, Strings.get(""));
        register(Strings.get(""),2, Strings.get(""));
        register(Strings.get(""),3, Strings.get(""));
        register(Strings.get(""),4, Strings.get(""));
        register(Strings.get(""),5, Strings.get(""));
        register(Strings.get(""),6, Strings.get(""));
        register(Strings.get(""),7, Strings.get(""));
        register(Strings.get(""),11, Strings.get(""));
        register(Strings.get(""),11, Strings.get(""));
        register(Strings.get(""),11, Strings.get(""));
        register(Strings.get(""),12, Strings.get(""));
        register(Strings.get(""),13, Strings.get(""));
        register(Strings.get(""),21, Strings.get(""));
        register(Strings.get(""),22, Strings.get(""));
        register(Strings.get(""),23, Strings.get(""));
        register(Strings.get(""),23, Strings.get(""));
        register(Strings.get(""),24, Strings.get(""));
        register(Strings.get(""),24, Strings.get(""));
        register(Strings.get(""),25, Strings.get(""));
        register(Strings.get(""),26, Strings.get(""));
        register(Strings.get(""),31, Strings.get(""));
        register(Strings.get(""),31, Strings.get(""));
        register(Strings.get(""),32, Strings.get(""));
        register(Strings.get(""),33, Strings.get(""));
        register(Strings.get(""),34, Strings.get(""));
        register(Strings.get(""),35, Strings.get(""));
        register(Strings.get(""),36, Strings.get(""));
        register(Strings.get(""),41, Strings.get(""));
        register(Strings.get(""),42, Strings.get(""));
        register(Strings.get(""),43, Strings.get(""));

        // Joins all registered keys with commas, in the HashMap's unspecified iteration order.
        StringBuilder builder = new StringBuilder();
        for (String j : entries.keySet())
            if (builder.length() > 0) {
                builder.append(',');
                builder.append(j);
            } else
                builder.append(j);

        String e = builder.toString();
    }

    /**
     * Returns null for null input, when the separator is absent, or when it is the last character.
     * For a five-character name with the separator at index 1, the last three characters,
     * upper-cased, form the key.
     */
    public static Entry findEntry(String ret) {
        if (ret == null)
            return null;
        int i = ret.lastIndexOf(Strings.get(""));
        // Requiring i < length - 1 guarantees at least one character follows the separator, so the
        // lookup key is never empty.
        if (i >= 0 && i < ret.length() - 1)
            return entries.get(ret.substring(i + 1).toUpperCase());
        return null;
    }

    /**
     * Appends a fixed suffix from Strings to the external storage directory's absolute path.
     */
    public static String getRootPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + Strings.get("");
    }

    /**
     * Does nothing for null; an IOException from close is printed rather than thrown, so a
     * caller's own exception in a finally block is not replaced.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
