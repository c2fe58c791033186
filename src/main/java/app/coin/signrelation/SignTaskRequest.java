/*
 * Builds a Retrofit request that submits a sign task together with withdrawal details. The
 * constructor stores the amount, task, account and cash fields. fillParams wraps them in a
 * withdrawal bean nested inside a task content bean, serializes that to JSON and adds it to the
 * parameter map. createCall sends the base class's getParams() result to
 * RelationTaskService.relationTask.
 */
package app.coin.signrelation;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.stepcount.coin.params.SignTaskParamsContentBean;
import com.weldeza.stepcount.coin.params.WithDrawParamsBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.activity.response.BaseActivity;
import app.base.api.BaseRequestSource;
import app.bridge.StringDecoder;
import app.toast.util.RandomStrings;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class SignTaskRequest extends BaseRequestSource<SignRelationTaskBean> {

    public final double amount;
    public final String taskName;
    public final String userId;
    public final String accountNumber;
    public final int cashType;
    public final int withdrawType;
    public final String remark;
    public final int stepCount;
    public final String cashCode;

    public SignTaskRequest(double amount,String taskName,String userId,String accountNumber,String cashCode,int cashType,
                           int withdrawType,String remark,int stepCount) {
        // Each string argument is checked for null before any field is assigned, so a failing
        // check leaves no partly filled request.
        Intrinsics.checkNotNullParameter(taskName, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(userId, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(accountNumber, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(cashCode, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(remark, StringDecoder.decode(""));
        this.amount = amount;
        this.taskName = taskName;
        this.userId = userId;
        this.accountNumber = accountNumber;
        this.cashCode = cashCode;
        this.cashType = cashType;
        this.withdrawType = withdrawType;
        this.remark = remark;
        this.stepCount = stepCount;
    }

    // Default-argument constructor: mask bits 0x40, 0x80 and 0x100 select the defaults
    // for withdrawType, remark and stepCount.
    public SignTaskRequest(double amount,String taskName,String userId,String accountNumber,String cashCode,int cashType,
                           int withdrawType,String remark,int stepCount,int mask,DefaultConstructorMarker marker) {
        // Example: mask 0x140 sets bits 0x40 and 0x100, so withdrawType becomes 4 and stepCount 1,
        // while the passed remark is kept; unset bits pass their argument through unchanged.
        this(amount, taskName, userId, accountNumber, cashCode, cashType,
                (mask & 0x40) != 0 ? 4 : withdrawType,
                (mask & 0x80) != 0 ? StringDecoder.decode("") : remark,
                (mask & 0x100) != 0 ? 1 : stepCount);
    }

    @Override
    public Call<BaseActivity<SignRelationTaskBean>> createCall(Retrofit apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, StringDecoder.decode(""));
        // The service proxy is created from the given Retrofit instance on every call, and the
        // returned Call has not been executed yet.
        return apiClient.create(RelationTaskService.class).relationTask(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> map) {
        Intrinsics.checkNotNullParameter(map, StringDecoder.decode(""));
        // The base entries are written first, so if a key repeats, the values put below replace
        // them.
        super.fillParams(map);
        WithDrawParamsBean params= new WithDrawParamsBean(this.userId,cashCode,withdrawType,accountNumber,remark,cashType,stepCount);
        SignTaskParamsContentBean paramsBean=new SignTaskParamsContentBean(amount,taskName,formatAmount(amount),params,null,null,48,null);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // A fresh five-character alphanumeric value is generated on each fill, so two fills of the
        // same request differ in this entry.
        map.put(StringDecoder.decode(""), RandomStrings.randomAlphanumeric(5));
        // The nested beans go into the map as one JSON string rather than as separate entries.
        map.put(StringDecoder.decode(""),new Gson().toJson(paramsBean).toString());

    }
}
