/*
 * Immutable record of one countdown task built by BaseLoader.toCountdownItems from a task's status
 * and name. Equality, hashing and the text form all cover the same five fields, so two items built
 * from identical status values are equal and hash alike.
 */
package app.reward.task;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class CountdownItem {

    public final long nowTime;
    public final boolean doubleFlag;
    public final String startHour;
    public final int waitSeconds;
    public final String taskName;

    public CountdownItem(long nowTime, boolean doubleFlag, String startHour, int waitSeconds, String taskName) {
        // Both string fields are checked here, so equals and hashCode can call methods on them
        // without null checks.
        Intrinsics.checkNotNullParameter(startHour, Strings.decode(""));
        Intrinsics.checkNotNullParameter(taskName, Strings.decode(""));

        this.nowTime = nowTime;
        this.doubleFlag = doubleFlag;
        this.startHour = startHour;
        this.waitSeconds = waitSeconds;
        this.taskName = taskName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof CountdownItem)) return false;
        else {
            CountdownItem that = (CountdownItem) other;
            // Fields are compared in declaration order and the first mismatch returns false. The
            // strings are compared by value through Intrinsics.areEqual.
            if (this.nowTime != that.nowTime) return false;
            else if (this.doubleFlag != that.doubleFlag) return false;
            else if (!Intrinsics.areEqual((Object) this.startHour, (Object) that.startHour)) return false;
            else if (this.waitSeconds != that.waitSeconds) return false;
            else if (!Intrinsics.areEqual((Object) this.taskName, (Object) that.taskName)) return false;
            else return true;
        }
    }

    @Override
    public int hashCode() {
        int nowTimeHash = Long.hashCode(this.nowTime);
        // Combines the fields in the same order as equals with multiplier 31. doubleFlag adds 1 or
        // 0, so items equal under equals always get the same hash.
        int result = (nowTimeHash * 31 + (this.doubleFlag ? 1 : 0)) * 31 + this.startHour.hashCode();
        return (result * 31 + this.waitSeconds) * 31 + this.taskName.hashCode();
    }

    @Override
    public String toString() {
        // Joins fixed decoded labels with each field value in declaration order and closes with a
        // parenthesis.
        return Strings.decode("") + this.nowTime + Strings.decode("") + this.doubleFlag
                + Strings.decode("") + this.startHour + Strings.decode("") + this.waitSeconds
                + Strings.decode("") + this.taskName + ')';
    }

    public final String getStartHour() {
        return this.startHour;
    }

    public final String getTaskName() {
        return this.taskName;
    }

    public final long getNowTime() {
        return this.nowTime;
    }

    public final boolean isDoubleFlag() {
        return this.doubleFlag;
    }

    public final int getWaitSeconds() {
        return this.waitSeconds;
    }

}
