/*
 * Holds one sport entry as a serializable value object: its index, icon resource id, title,
 * minutes and energy. equals, hashCode and toString all cover the same five fields, so entries
 * with equal fields act as the same key in hash-based collections.
 */
package app.sport.countdown;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StringDecoder implements Serializable {
    public int index;
    public int icon;
    public String title;
    public int minute;
    public int energy;

    public StringDecoder() {
        // Mask 31 sets all five bits, so every field gets its default: zeros and an empty title.
        // The null title argument is never stored.
        this(0, 0, null, 0, 0, 31, null);
    }

    public StringDecoder(int index, int icon, String title, int minute, int energy) {
        this.index = index;
        this.icon = icon;
        this.title = title;
        this.minute = minute;
        this.energy = energy;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public StringDecoder(int index, int icon, String title, int minute, int energy, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 keeps every given value except title, which becomes an empty string.
        this((mask & 1) != 0 ? 0 : index,
                (mask & 2) != 0 ? 0 : icon,
                (mask & 4) != 0 ? "" : title,
                (mask & 8) != 0 ? 0 : minute,
                (mask & 16) != 0 ? 0 : energy
        );
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getEnergy() {
        return this.energy;
    }

    @Override
    public int hashCode() {
        int result = this.index;
        result = result * 31 + this.icon;
        // Requires a non-null title, because its hashCode is called directly. equals, by contrast,
        // compares titles with Intrinsics.areEqual, which handles null.
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.minute;
        return result * 31 + this.energy;
    }

    @Override
    public String toString() {
        // The text is labelled SportItem, not with this class's name.
        return "SportItem(index=" + this.index + ", icon=" + this.icon + ", title=" + this.title + ", minute=" + this.minute + ", energy=" + this.energy + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StringDecoder)) {
            return false;
        } else {
            StringDecoder item = (StringDecoder)other;
            if (this.index != item.index) {
                return false;
            } else if (this.icon != item.icon) {
                return false;
            } else if (!Intrinsics.areEqual((Object)this.title, (Object)item.title)) {
                return false;
            } else if (this.minute != item.minute) {
                return false;
            } else {
                return this.energy == item.energy;
            }
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getMinute() {
        return this.minute;
    }
}
