/*
 * Pairs a name with a version as an immutable key whose equality and hash both use the two parts,
 * so it can index hash-based maps and sets.
 */
package app.core.options;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class CacheKey {

    public final String name;
    public final int version;

    public CacheKey(String name, int version) {
        // Throws before any field is set when name is null, so hashCode can call name.hashCode()
        // without a null check.
        Intrinsics.checkNotNullParameter(name, Strings.decode(""));
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof CacheKey)) return false;

        CacheKey that = (CacheKey) other;

        if (!Intrinsics.areEqual(this.name, that.name)) return false;

        return this.version == that.version;
    }

    @Override
    public int hashCode() {
        // Example: a name hashing to 10 with version 2 gives 10 * 31 + 2 = 312.
        return name.hashCode() * 31 + version;
    }

    @Override
    public String toString() {
        return Strings.decode("") + name
                + Strings.decode("") + version + ")";
    }

    public final String getName() {
        return name;
    }

}
