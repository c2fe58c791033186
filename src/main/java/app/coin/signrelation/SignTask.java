/*
 * Builds a sign-in relation-task request from an amount, title and task id. These are serialised
 * with Gson into a content object and posted through RelationTaskService along with the task id
 * and a five-character random string.
 */
package app.coin.signrelation;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.stepcount.coin.params.SignTaskParamsContentBean;

import app.base.api.BaseRequestSource;
import app.analytics.activity.response.BaseActivity;
import app.bridge.Strings;
import app.toast.util.RandomStrings;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class SignTask extends BaseRequestSource<SignRelationTaskBean> {

    public final double amount;
    public final String title;
    public final String taskId;

    public SignTask(double amount, String title, String taskId) {
        this.amount = amount;
        this.title = title;
        this.taskId = taskId;

    }

    @Override
    public Call<BaseActivity<SignRelationTaskBean>> createCall(Retrofit apiClient) {
        return apiClient.create(RelationTaskService.class).relationTask(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> params) {
        super.fillParams(params);
        // The amount goes in twice, once as the raw double and once as the string from the
        // inherited formatAmount. The int 56 fills the slot that RewardTask sets to 31 and
        // WithdrawTask to 48.
        SignTaskParamsContentBean content = new SignTaskParamsContentBean(amount, title,
                formatAmount(amount), null,
                null, null, 56, null);
        // The task id takes the entry where RewardTask puts its task name.
        params.put(Strings.decode(""), taskId);
        params.put(Strings.decode(""), RandomStrings.randomAlphanumeric(5));
        params.put(Strings.decode(""), new Gson().toJson(content).toString());
    }

}
