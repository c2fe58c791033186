package com.app.common_data.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.analytics.activity.response.BaseActivity;
import app.cache.store2.BaseResultCallback;
import app.core.cache.store.CacheProvider;
import app.info.AppUtils;
import app.ui.WithdrawActivityTest;
import app.withdraw.detail.WithdrawDetailLoader;
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity;
import server.StandInServer;

/** The repository the screens' view models and channels hold sends their requests and answers them. */
@RunWith(RobolectricTestRunner.class)
public class TasksRepositoryTest {

    static final class Outcome extends BaseResultCallback<WithdrawDetailEntity> {
        volatile BaseActivity<WithdrawDetailEntity> result;
        volatile boolean onMainThread;

        @Override
        public void onResult(BaseActivity<WithdrawDetailEntity> response) {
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
        server.state.put("wallet.withdrawals", new ArrayList<>(List.of(Map.of("amount", 30, "createTimestamp", 1L))));
        AppUtils.attach(RuntimeEnvironment.getApplication());
        TasksRepository repository = CacheProvider.INSTANCE.getRepository(RuntimeEnvironment.getApplication());

        Outcome answered = new Outcome();
        repository.request(new WithdrawDetailLoader(), answered);
        answered.await();
        assertTrue(answered.onMainThread);
        assertEquals(1, answered.result.getCode());
        assertEquals(30, answered.result.getData().getDataList().get(0).getAmount());

        // The server stops: the error comes to onResult as a response with the error's code and no data.
        server.stop();
        server = null;
        Outcome failed = new Outcome();
        repository.request(new WithdrawDetailLoader(), failed);
        failed.await();
        assertTrue(failed.onMainThread);
        assertEquals(-1, failed.result.getCode());
        assertNull(failed.result.getData());
    }
}
