package app.coin.signrelation;

import android.util.ArrayMap;

import com.weldeza.bridge.coin.SignRelationTaskBean;

import app.coin.core.net.response.ApiResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RelationTaskService {

    @POST("/promotion/relation_task")
    Call<ApiResponse<SignRelationTaskBean>> relationTask(@Body ArrayMap<String, Object> map);

}
