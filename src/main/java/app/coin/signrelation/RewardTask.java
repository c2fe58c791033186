/*
 * Builds a relation-task POST that claims a reward. The map holds the task name, a five-character
 * random string and a Gson-serialised content object carrying the reward id, and it is sent
 * through RelationTaskService.
 */
package app.coin.signrelation;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.weldeza.bridge.coin.SignRelationTaskBean;
import com.weldeza.stepcount.coin.params.RewardParamsBean;
import com.weldeza.stepcount.coin.params.SignTaskParamsContentBean;

import app.base.api.BaseRequestSource;
import app.analytics.activity.response.BaseActivity;
import app.bridge.Strings;
import app.toast.util.RandomStrings;
import retrofit2.Call;
import retrofit2.Retrofit;

public final class RewardTask extends BaseRequestSource<SignRelationTaskBean> {

    public final int rewardId;
    public final String taskName;

    public RewardTask(int rewardId, String taskName) {
        this.rewardId = rewardId;
        this.taskName = taskName;
    }

    @Override
    public Call<BaseActivity<SignRelationTaskBean>> createCall(Retrofit apiClient) {
        // getParams is inherited from BaseRequestSource; this class only adds its own entries in
        // fillParams.
        return apiClient.create(RelationTaskService.class).relationTask(getParams());
    }

    @Override
    public void fillParams(ArrayMap<String, Object> params) {

        // Base entries go in first, so any of the three puts below with the same key overwrites
        // them.
        super.fillParams(params);
        RewardParamsBean reward = new RewardParamsBean(rewardId, 1, 0);

        // Only the reward slot and the int 31 are set; the amount is 0 and every other slot is
        // null.
        SignTaskParamsContentBean content = new SignTaskParamsContentBean(0d, null,
                null, null, null, reward, 31, null);

        params.put(Strings.decode(""), this.taskName);
        // A new random string is made on each fill, so two fills of one task differ.
        params.put(Strings.decode(""), RandomStrings.randomAlphanumeric(5));
        params.put(Strings.decode(""), new Gson().toJson(content).toString());
    }

}
