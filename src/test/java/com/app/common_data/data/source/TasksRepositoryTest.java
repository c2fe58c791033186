package com.app.common_data.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.ArrayMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.analytics.activity.response.BaseActivity;
import app.base.api.BaseRequestSource;
import app.cache.store2.BaseResultCallback;
import app.core.cache.store.CacheProvider;
import app.info.AppUtils;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The repository the screens' view models and channels hold sends their requests and answers them. */
@RunWith(RobolectricTestRunner.class)
public class TasksRepositoryTest {

    interface WithdrawApi {
        @POST("/promotion/withdraw/infos")
        Call<BaseActivity<Map<String, Object>>> infos(@Body ArrayMap<String, Object> data);
    }

    static final class InfosRequest extends BaseRequestSource<Map<String, Object>> {
        @Override
        public Call<?> createCall(Retrofit client) {
            return client.create(WithdrawApi.class).infos(getParams());
        }

        @Override
        public void fillParams(ArrayMap<String, Object> params) {
        }
    }

    static final class Outcome extends BaseResultCallback<Map<String, Object>> {
        volatile BaseActivity<Map<String, Object>> result;
        volatile boolean onMainThread;

        @Override
        public void onResult(BaseActivity<Map<String, Object>> response) {
            result = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void answerAndErrorBothReachTheResultCallbackOnTheMainThread() throws Exception {
        server = WithdrawActivityTest.startServer();
        AppUtils.attach(RuntimeEnvironment.getApplication());
        TasksRepository repository = CacheProvider.INSTANCE.getRepository(RuntimeEnvironment.getApplication());

        Outcome answered = new Outcome();
        repository.request(new InfosRequest(), answered);
        answered.await();
        assertTrue(answered.onMainThread);
        assertEquals(1, answered.result.getCode());

        // The server stops: the error comes to onResult as a response with the error's code and no data.
        server.stop();
        server = null;
        Outcome failed = new Outcome();
        repository.request(new InfosRequest(), failed);
        failed.await();
        assertTrue(failed.onMainThread);
        assertEquals(-1, failed.result.getCode());
        assertNull(failed.result.getData());
    }
}
