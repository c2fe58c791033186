/*
 * Builds a withdrawal relation-task request. The payout details (holder, bank, account type,
 * phone, channel, task id) are nested inside a content object with the amount and title,
 * serialised with Gson, and posted through RelationTaskService. The request's top-level entries
 * are the relation id and a five-character random string.
 */
package app.coin.signrelation;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.stepcount.coin.params.SignTaskParamsContentBean;
import com.weldeza.stepcount.coin.params.WithDrawParamsBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.base.api.BaseRequestSource;
import app.analytics.activity.response.BaseActivity;
import app.bridge.Strings;
import app.toast.util.RandomStrings;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class WithdrawTask extends BaseRequestSource<SignRelationTaskBean> {
    public final double amount;
    public final String title;
    public final String taskId;
    public final String bankName;
    public final String holderName;
    public final int bankId;


    /**
     * relationId becomes a top-level request entry, while every other field ends up inside the
     * serialised content.
     */
    public final String relationId;
    public final int accountType;
    public final String phone;
    public final int channel;

    /**
     * Stores all ten values as given, with no checks on nulls or ranges.
     */
    public WithdrawTask(double amount, String title, String taskId,
                        String bankName, String holderName, int bankId,
                        String relationId, int accountType, String phone, int channel) {
        this.amount = amount;
        this.title = title;
        this.taskId = taskId;
        this.bankName = bankName;
        this.holderName = holderName;
        this.bankId = bankId;
        this.relationId = relationId;
        this.accountType = accountType;
        this.phone = phone;
        this.channel = channel;

    }

    // Bits 0x80, 0x100 and 0x200 of the mask select the defaults for accountType, phone and channel
    public WithdrawTask(double amount, String title, String taskId,
                        String bankName, String holderName, int bankId,
                        String relationId, int accountType, String phone, int channel, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The mask picks fixed values: bit 0x80 forces accountType 4, 0x100 swaps phone for a
        // decoded constant, and 0x200 forces channel 1. For example, a mask of 0x280 keeps the
        // passed phone but sends accountType 4 and channel 1. Lower bits have no effect.
        this(amount, title, taskId, bankName, holderName, bankId, relationId, (i & 128) != 0 ? 4 : accountType, (i & 256) != 0 ? Strings.decode("") : phone, (i & 512) != 0 ? 1 : channel);
    }

    @Override
    public Call<BaseActivity<SignRelationTaskBean>> createCall(Retrofit apiClient) {
        return apiClient.create(RelationTaskService.class).relationTask(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> params) {
        super.fillParams(params);
        // The withdraw bean is nested in the content next to the amount, title and formatted
        // amount, with the int 48 in the type slot.
        WithDrawParamsBean withDrawParamsBean = new WithDrawParamsBean(taskId, holderName,
                accountType, bankName, phone, bankId, channel);
        SignTaskParamsContentBean signTaskParamsContentBean = new SignTaskParamsContentBean(amount, title, formatAmount(amount), withDrawParamsBean,
                null, null, 48, null);
        // Unlike the other tasks, the first entry carries relationId, and taskId travels only
        // inside the withdraw bean.
        params.put(Strings.decode(""), relationId);
        params.put(Strings.decode(""), RandomStrings.randomAlphanumeric(5));
        params.put(Strings.decode(""), new Gson().toJson(signTaskParamsContentBean).toString());
    }

}
