/*
 * Holds an immutable record of a name, an integer kind, a label and a detail string, with
 * value-based equality, hashing and a text form built from the four fields.
 */
package app.multiitem;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class ItemInfo {
    public final String name;
    public final int kind;
    public final String label;
    public final String detail;

    /**
     * All three strings must be non-null: Intrinsics.checkNotNullParameter rejects a null argument
     * with an exception before any field is set, while kind accepts any int.
     */
    public ItemInfo(String name, int kind, String label, String detail) {
        Intrinsics.checkNotNullParameter(name, Strings.decode(""));
        Intrinsics.checkNotNullParameter(label, Strings.decode(""));
        Intrinsics.checkNotNullParameter(detail, Strings.decode(""));
        
        this.name = name;
        this.kind = kind;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ItemInfo)) return false;
        
        ItemInfo otherInfo = (ItemInfo) other;
        return Intrinsics.areEqual(this.name, otherInfo.name) &&
               this.kind == otherInfo.kind &&
               Intrinsics.areEqual(this.label, otherInfo.label) &&
               Intrinsics.areEqual(this.detail, otherInfo.detail);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for name a, kind 2, label b
        // and detail c this gives 97*31+2=3009, then 3009*31+98=93377, then 93377*31+99=2894786.
        int code = this.name.hashCode();
        code = code * 31 + this.kind;
        code = code * 31 + this.label.hashCode();
        code = code * 31 + this.detail.hashCode();
        return code;
    }

    @Override
    public String toString() {
        return Strings.decode("")
                + name
                + Strings.decode("")
                + kind
                + Strings.decode("")
                + label
                + Strings.decode("")
                + detail
                + ")";
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the detail field.
     */
    public final String getValue() {
        return this.detail;
    }
}
