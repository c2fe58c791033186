package com.weldeza.stepcount.coin.params;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The content a task submission carries to /promotion/relation_task, as JSON: an amount, a withdrawal or a reward. */
@Keep
public final class SignTaskParamsContentBean {
    public final double amount;
    public final String title;
    public final String amountText;
    public final WithDrawParamsBean withdraw;
    public final Object extra;
    public final RewardParamsBean reward;

    public SignTaskParamsContentBean(double amount, String title, String amountText, WithDrawParamsBean withdraw, Object extra, RewardParamsBean reward) {
        this.amount = amount;
        this.title = title;
        this.amountText = amountText;
        this.withdraw = withdraw;
        this.extra = extra;
        this.reward = reward;
    }

    // Default-argument constructor: mask bits 1, 2, 4, 8, 0x10 and 0x20 leave each argument at its default.
    public SignTaskParamsContentBean(double amount, String title, String amountText, WithDrawParamsBean withdraw, Object extra, RewardParamsBean reward, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0 : amount, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : amountText,
                (mask & 8) != 0 ? null : withdraw, (mask & 0x10) != 0 ? null : extra, (mask & 0x20) != 0 ? null : reward);
    }
}
