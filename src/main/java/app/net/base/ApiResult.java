/*
 * Models the states of an API call as subclasses of one abstract type. Idle and Loading are
 * stateless singletons. ApiResponse carries a success flag, a typed payload, an int code and a
 * finished flag. Toggle carries a single boolean. Only ApiResponse and Toggle define value
 * equality, so callers can compare them by content.
 */
package app.net.base;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.bridge.Strings;

/**
 * API 调用结果的通用封装。
 */
public abstract class ApiResult {

    public ApiResult() { }

    /**
     * Each subclass calls this with null; the marker is ignored and construction simply delegates
     * to the no-arg constructor.
     */
    public ApiResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends ApiResult {
        /**
         * Idle does not override equals, so comparisons fall back to identity and only match this
         * shared instance, not a separately constructed Idle.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends ApiResult {
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public static final class ApiResponse<T> extends ApiResult {
        public final boolean success;
        public final T data;
        public final int code;
        /** 是否为最终态。 */
        public final boolean finished;

        public ApiResponse(boolean success, T data, int code, boolean finished) {
            super(null);
            this.success = success;
            this.data = data;
            this.code = code;
            this.finished = finished;
        }

        public final int getCode() { return code; }

        public final boolean isFinished() { return finished; }

        public final T getData() { return data; }

        @Override
        public String toString() {
            // Decoded labels are concatenated between the four field values, and the result closes
            // with ')'.
            return Strings.decode("") + success + Strings.decode("") + data
                    + Strings.decode("") + code
                    + Strings.decode("") + finished + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ApiResponse)) return false;
            ApiResponse<?> that = (ApiResponse<?>) other;
            if (success != that.success) return false;
            // areEqual treats two null payloads as equal; otherwise it delegates to data.equals.
            if (!Intrinsics.areEqual(data, that.data)) return false;
            if (code != that.code) return false;
            return finished == that.finished;
        }

        @Override
        public int hashCode() {
            // The four fields are folded with multiplier 31, e.g. success=true, data=null,
            // code=200, finished=false gives 1, then 31, then 1161, then 35991.
            int result = success ? 1 : 0;
            result = 31 * result + (data == null ? 0 : data.hashCode());
            result = 31 * result + Integer.hashCode(code);
            result = 31 * result + (finished ? 1 : 0);
            return result;
        }
    }

    public static final class Toggle extends ApiResult {
        public final boolean enabled;

        public Toggle(boolean value) {
            super(null);
            this.enabled = value;
        }

        public final boolean isEnabled() { return enabled; }

        @Override
        public String toString() {
            return Strings.decode("") + enabled + ')';
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Toggle)) return false;
            return enabled == ((Toggle) other).enabled;
        }

        @Override
        public int hashCode() {
            // This matches equals, which compares only the single flag: enabled hashes to 1 and
            // disabled to 0.
            return enabled ? 1 : 0;
        }
    }
}
