/*
 * Wraps one boolean so two wrappers are equal exactly when their values match, and hashCode gives
 * 1 for true and 0 for false.
 */
package app.core.options;

import app.bridge.Strings;

public final class BoolOption {

    public final boolean value;

    public BoolOption(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof BoolOption)) return false;

        BoolOption that = (BoolOption) other;

        return this.value == that.value;
    }

    @Override
    public int hashCode() {
        return (value ? 1 : 0) != 0 ? 1 : 0;
    }

    @Override
    public String toString() {
        // Builds text from a decoded prefix, the value and a closing parenthesis.
        return Strings.decode("") + value + ")";
    }

}
