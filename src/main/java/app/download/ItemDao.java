package app.download;

/**
 * Which downloads arrive encrypted: types marked {@code +encrypted} (e.g.
 * {@code application/zip+encrypted}); their bytes go through the type's {@link KeyEntry}.
 */
public final class ItemDao {
    public static boolean isEncrypted(String type) {
        return type != null && type.endsWith("+encrypted");
    }
}
