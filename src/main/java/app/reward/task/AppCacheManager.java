/*
 * Holds the reward balance and the values derived from it in static fields behind the single
 * INSTANCE, so every caller reads and writes one shared copy. BaseLoader.toCacheManager fills
 * these fields from a task response through the setters and then posts INSTANCE on the EventBus.
 * Readers use the getters after that. The instance methods write the static fields directly, so
 * any reference to this class sees the same state.
 */
package app.reward.task;

import com.weldeza.bridge.coin.WithdrawBean;

import java.math.BigDecimal;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

/**
 * 存取积分余额、积分换算等
 */

public final class AppCacheManager {

    /**
     * Shared handle that BaseLoader writes through and posts as the event payload; state lives in
     * the static fields, not in this object.
     */
    public static final AppCacheManager INSTANCE = new AppCacheManager();

    public static String panelValue = Strings.decode("");

    /**
     * 入账比例，比如 10000：1
     */
    public static int rateBase = 10000;

    /**
     * 已提现金额
     */
    public static Map<String, ? extends Object> withdrawn;

    /**
     * 剩余次数，默认 50
     */
    public static int leftCount = 50;

    /**
     * Balance divided by rateBase, truncated to two decimals by BaseLoader before it is stored
     * here.
     */
    public static BigDecimal ratioDecimal = BigDecimal.valueOf(0.0);// 当前积分与入账比值
    public static boolean qualified = false;// 当前积分是否达到每日提现标准
    public static boolean withdrawed = false;
    public static WithdrawBean withdrawBean;
    /**
     * Kept within 0 to 100 by BaseLoader, which caps the computed value at 100.
     */
    public static int progressPercent = 0;// 当前积分与最小每日提现的比值，换算成百分比

    public final String getPanelValue() {
        return panelValue;
    }

    /**
     * 积分余额（金额面板的值），未取到时为 0
     */
    public final int getCoinCount() {
        // Decimal text such as "12.5", empty or non-numeric text, and numbers outside int range
        // all make parseInt fail, and the catch turns that into 0.
        try {
            return Integer.parseInt(panelValue);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void setPanelValue(String panelValue) {
        // A null argument throws here, so a null is never stored as the panel value.
        Intrinsics.checkNotNullParameter(panelValue, Strings.decode(""));
        this.panelValue = panelValue;
    }

    /**
     * BaseLoader passes the server rate already multiplied by 100, e.g. rate 100 becomes 10000,
     * which matches the default.
     */
    public final void setRateBase(int rateBase) {
        this.rateBase = rateBase;
    }

    public final int getRateBase() {
        return this.rateBase;
    }

    public final void setWithdrawn(Map<String, ? extends Object> withdrawn) {
        this.withdrawn = withdrawn;
    }

    public final Map<String, Object> getWithdrawn() {
        // Unchecked cast that only widens the value type; it returns the stored map itself, which
        // is null when the source task had no status.
        return (Map<String, Object>) this.withdrawn;
    }

    public final void setQualified(boolean qualified) {
        this.qualified = qualified;
    }

    public final boolean isQualified() {
        return this.qualified;
    }

    public final void setWithdrawed(boolean withdrawed) {
        this.withdrawed = withdrawed;
    }

    public final boolean isWithdrawed() {
        return this.withdrawed;
    }

    public final void setLeftCount(int left_count) {
        this.leftCount = left_count;
    }

    public final int getLeftCount() {
        return this.leftCount;
    }

    public final void setRatioDecimal(BigDecimal ratioDecimal) {
        this.ratioDecimal = ratioDecimal;
    }

    public final BigDecimal getRatioDecimal() {
        return this.ratioDecimal;
    }

    public final void setWithdrawBean(WithdrawBean withdrawBeans) {
        this.withdrawBean = withdrawBeans;
    }

    public final com.weldeza.bridge.coin.WithdrawBean getWithdrawBean() {
        return this.withdrawBean;
    }

    public final void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public final int getProgressPercent() {
        return this.progressPercent;
    }

}
