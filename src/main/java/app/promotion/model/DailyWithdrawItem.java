/*
 * Immutable value describing one daily withdraw tier: its description, level id, level and whether
 * it is unlocked. equals and hashCode both use all four fields, so items built from the same data
 * match in sets and as map keys. toString renders every field in order.
 */
package app.promotion.model;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class DailyWithdrawItem {
    public final String desc;
    public final int levelId;
    public final int level;
    /**
     * Fixed at construction; WithdrawMapper derives it from the cached withdrawn map, so an item
     * does not change if that cache changes later.
     */
    public final boolean unlocked;

    public DailyWithdrawItem(String desc, int levelId, int level, boolean unlocked) {
        // hashCode calls desc.hashCode() without a null check, so this guard is what keeps
        // hashCode from throwing.
        Intrinsics.checkNotNull(desc,Strings.decode(""));
        this.desc = desc;
        this.levelId = levelId;
        this.level = level;
        this.unlocked = unlocked;
    }
    public final int getLevelId() {
        return this.levelId;
    }
    public final boolean isUnlocked() {
        return this.unlocked;
    }

    public final int getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DailyWithdrawItem)) {
            return false;
        } else {
            DailyWithdrawItem item = (DailyWithdrawItem) other;
            if (!Intrinsics.areEqual(this.desc, item.desc)) {
                return false;
            } else if (this.levelId != item.levelId) {
                return false;
            } else if (this.level != item.level) {
                return false;
            } else {
                return this.unlocked == item.unlocked;
            }
        }
    }

    @Override
    public int hashCode() {
        int result;
        // Folds the fields with multiplier 31 in declaration order; for a desc hash h, levelId 2,
        // level 3 and unlocked true, the result is 29791h + 2016, and int overflow simply wraps.
        result = this.desc.hashCode();
        result = result * 31 + this.levelId;
        result = result * 31 + this.level;
        result = result * 31 + (this.unlocked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return Strings.decode("") + this.desc
                + Strings.decode("") + this.levelId
                + Strings.decode("") + this.level
                + Strings.decode("") + this.unlocked + ")";
    }

}
