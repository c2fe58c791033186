/*
 * Immutable pair of string resource ids for one list row, which the adapter reads through the
 * getters; equals and hashCode compare both ids, so two items built from the same ids are equal.
 */
package app.ui.main;

import app.bridge.Strings;

public final class LabelItem {
    public final int titleRes;
    public final int subtitleRes;

    public LabelItem(int titleRes, int subtitleRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getSubtitleRes() {
        return subtitleRes;
    }

    public String toString() {
        return Strings.decode("") + titleRes
                + Strings.decode("") + subtitleRes + ')';
    }

    public int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is 31 * title + subtitle; for ids 2
        // and 5 that is 67.
        return (Integer.hashCode(titleRes) * 31) + Integer.hashCode(subtitleRes);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LabelItem)) return false;
        LabelItem that = (LabelItem) other;
        if (titleRes != that.titleRes) return false;
        return subtitleRes == that.subtitleRes;
    }
}
