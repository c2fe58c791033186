/*
 * Result states for promotion data: Success carries a flag and a payload, BooleanState carries one
 * boolean, and Idle and Empty carry nothing. Every subclass goes through the marker constructor
 * with null, which just delegates to the no-arg constructor. Success and BooleanState define value
 * equality, while Idle and Empty keep identity equality, and Idle also exposes a shared INSTANCE.
 */
package app.promotion.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.bridge.Strings;

public abstract class Outcome {
    public Outcome() {
    }

    // Subclasses pass null for the marker.
    public Outcome(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success<T> extends Outcome {

        public final boolean flag;
        public final T data;

        public Success(boolean flag, T data) {
            super(null);
            this.flag = flag;
            this.data = data;
        }
        public final T getData() {
            return data;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Type arguments are erased at runtime, so any Success passes this check, and only
            // flag and data decide equality.
            if (!(other instanceof Success)) {
                return false;
            }
            Success<?> success = (Success<?>) other;
            if (success.flag != flag) {
                return false;
            }
            // areEqual counts two null payloads as equal.
            if (!Intrinsics.areEqual(data, success.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A true flag contributes 31 and a false flag contributes 0, then the payload hash is
            // added, with null counting as 0; true with null data gives 31.
            int result = flag ? 1 : 0;
            int temp = result * 31;
            if (data != null) {
                result = data.hashCode();
            } else {
                result = 0;
            }
            return temp + result;
        }

        @Override
        public String toString() {
            return Strings.decode("") + this.flag + Strings.decode("") + this.data + ')';
        }
    }

    public static final class Idle extends Outcome{
        /**
         * Idle does not override equals, so a comparison with INSTANCE matches only this object
         * and not a separately constructed Idle.
         */
        public static final Outcome.Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Empty extends Outcome {
        static {
            new Outcome.Empty();
        }

        public Empty() {
            super(null);
        }
    }
    public static final class BooleanState extends Outcome{
        public final boolean value;
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BooleanState)) {
                return false;
            }
            BooleanState state = (BooleanState) other;
            return this.value == state.value;
        }

        @Override
        public int hashCode() {
            // Gives 1 for true and 0 for false, which matches equals comparing only value.
            int result = this.value ? 1 : 0;
            return result != 0 ? 1 : result;
        }
        public BooleanState(boolean value) {
            super(null);
            this.value = value;
        }
        @Override
        public String toString() {
            return Strings.decode("") + value + ')';
        }
    }
}
