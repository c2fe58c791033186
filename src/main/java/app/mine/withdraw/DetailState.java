/*
 * Models the states of a withdrawal-detail view. Loading and Empty are singletons with no data.
 * Loaded carries a selection flag and the detail entity. Checked carries a mutable checked flag.
 * Checked and Loaded compare by value. The singletons have no equals override, so they match by
 * identity.
 */
package app.mine.withdraw;

import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.base.bridge.StringDecoder;

public abstract class DetailState {
    public DetailState() {
    }

    public DetailState(DefaultConstructorMarker marker) {
        this();
    }

public static final class Checked extends DetailState {
    /**
     * The flag is public and mutable, and equals and hashCode depend on it. Changing it on a
     * Checked stored in a hash-based collection makes that entry impossible to find again.
     */
    public boolean checked;

    public final boolean isChecked() {
        return checked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof Checked)) {
            return false;
        }
        else {
            DetailState.Checked that = (DetailState.Checked)other;
            if (checked != that.checked) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The hash is 1 for true and 0 for false. For true, flag is 1 and the method returns 1.
        int flag = this.checked ? 1 : 0;
        return flag != 0 ? 1 : flag;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.checked + ')';
    }
}

public static final class Loaded extends DetailState {
    public final boolean selected;
    public final WithdrawDetailEntity detail;

    public final boolean isSelected() {
        return this.selected;
    }

    public final WithdrawDetailEntity getDetail() {
        return this.detail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof Loaded)) {
            return false;
        }
        else {
            DetailState.Loaded that = (DetailState.Loaded)other;
            if (this.selected != that.selected) {
                return false;
            }
            if (!Intrinsics.areEqual(this.detail, that.detail)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        int flag = this.selected ? 1 : 0;
        // The flag is scaled by 31 and added to the detail's hash. With selected true and a detail
        // hash of 5, the result is 31 + 5 = 36. With false, it is 5.
        int result = (flag != 0 ? 1 : flag) * 31;
        return result + this.detail.hashCode();
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.selected + StringDecoder.decode("") + this.detail + ')';
    }

    public Loaded(boolean selected, WithdrawDetailEntity detail) {
        super(null);
        // The constructor rejects a null detail, so hashCode can call detail.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(detail, StringDecoder.decode(""));
        this.selected = selected;
        this.detail = detail;
    }
}

public static final class Empty extends DetailState {
    /**
     * There is one shared instance for every empty state, and code compares against it by
     * reference.
     */
    public static final DetailState.Empty INSTANCE;

    public Empty() {
        super(null);
    }

    static {
        DetailState.Empty instance = new DetailState.Empty();
        INSTANCE = instance;
    }
}

public static final class Loading extends DetailState {
    public static final DetailState.Loading INSTANCE;

    public Loading() {
        super(null);
    }

    static {
        DetailState.Loading instance = new DetailState.Loading();
        INSTANCE = instance;
    }
}
}
