package app.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.ArrayMap;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import app.core.cache.store.CacheProvider;
import app.core.model.common.resource.Resource;
import app.core.network.call.Source;
import app.info.AppUtils;
import app.network.request.Callback2;
import app.request.manager.RequestManager;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import detail.kcal.KcalViewModel;
import server.StandInServer;

/** A request run by the app's request base reaches the server and answers on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestSourceTest {
    /** The app's client keeps the address it first got, so every test uses the same port. */
    private static int port;

    interface HomeApi {
        @POST("/promotion/home")
        Call<app.analytics.activity.response.BaseActivity<Map<String, Object>>> fetchHome(@Body ArrayMap<String, Object> data);
    }

    static final class HomeRequest extends BaseRequestSource<Map<String, Object>> {
        @Override
        public Call<?> createCall(Retrofit client) {
            return client.create(HomeApi.class).fetchHome(getParams());
        }

        @Override
        public void fillParams(ArrayMap<String, Object> params) {
            params.put("steps", 1200);
        }
    }

    /** What the callback got, and whether on the main thread. */
    static final class Outcome implements Callback2<Object> {
        volatile Object result;
        volatile Integer errorCode;
        volatile boolean onMainThread;

        @Override
        public void onResult(Object response) {
            result = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Object response, int code, String message) {
            errorCode = code;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (result == null && errorCode == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }

    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        if (port == 0 && System.getProperty(StandInServer.ADDRESS_KEY) != null) {
            port = BaseActivity.client().baseUrl().port();
        }
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        AppUtils.attach(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void requestReachesServerAndAnswersOnMainThread() throws Exception {
        server = StandInServer.start(port);
        server.route("/promotion/home", (req, s) -> {
            int visits = (Integer) s.state.merge("homeVisits", 1, (a, b) -> (Integer) a + (Integer) b);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("visits", visits);
            data.put("steps", req.get("steps"));
            return data;
        });

        Outcome outcome = new Outcome();
        RequestManager.Companion.getInstance().request(new HomeRequest(), outcome);
        outcome.await();

        assertNull(outcome.errorCode);
        assertTrue(outcome.onMainThread);
        app.analytics.activity.response.BaseActivity<?> answer = (app.analytics.activity.response.BaseActivity<?>) outcome.result;
        assertEquals(1, answer.getCode());
        assertEquals(1.0, ((Map<?, ?>) answer.getData()).get("visits"));
        assertEquals(1200.0, ((Map<?, ?>) answer.getData()).get("steps"));
        assertEquals(1, server.state.get("homeVisits"));
    }

    @Test
    public void aClosedScreensViewModelCancelsTheRequestsStillPending() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        server = StandInServer.start(port);
        server.route("/promotion/home", (req, s) -> {
            answer.await();
            return new LinkedHashMap<>();
        });
        ViewModelStore screen = new ViewModelStore();
        new ViewModelProvider(screen, CacheProvider.INSTANCE.createConfig(RuntimeEnvironment.getApplication())).get(KcalViewModel.class);

        Outcome outcome = new Outcome();
        RequestManager.Companion.getInstance().request(new HomeRequest(), outcome);
        long closed = System.currentTimeMillis();
        screen.clear();
        outcome.await();
        answer.countDown();
        // cancelled while the server still holds its answer, long before the client's 10 s timeout
        assertNull(outcome.result);
        assertEquals(Integer.valueOf(-1), outcome.errorCode);
        assertTrue(System.currentTimeMillis() - closed < 5_000);
    }

    @Test
    public void serverDownGivesTheErrorPath() throws Exception {
        System.setProperty(StandInServer.ADDRESS_KEY, "http://127.0.0.1:" + port);

        Outcome outcome = new Outcome();
        RequestManager.Companion.getInstance().request(new HomeRequest(), outcome);
        outcome.await();

        assertNull(outcome.result);
        assertEquals(Integer.valueOf(-1), outcome.errorCode);
        assertTrue(outcome.onMainThread);

        // the request's live data hands on the same failure
        Source<Resource<Map<String, Object>>> live = new HomeRequest().liveData();
        long end = System.currentTimeMillis() + 10_000;
        while (live.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(-1, live.getValue().code);
    }
}
