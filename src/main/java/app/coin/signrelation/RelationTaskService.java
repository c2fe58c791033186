/*
 * Declares the single Retrofit endpoint, which posts a parameter map as the body to the
 * relation-task path and returns a wrapped SignRelationTaskBean.
 */
package app.coin.signrelation;

import android.util.ArrayMap;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import app.analytics.activity.response.BaseActivity;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelationTaskService {

    @POST("/promotion/relation_task")
    Call<BaseActivity<SignRelationTaskBean>> relationTask(@Body ArrayMap<String, Object> map);

}
