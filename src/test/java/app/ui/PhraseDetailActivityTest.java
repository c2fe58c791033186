package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import app.feature.phrase.PhraseState;
import app.label.Label;
import app.module.phrase.R;

/** The quiz: a right answer closes with the result event; a wrong one shows the loading dialog, then the next phrase. */
@RunWith(RobolectricTestRunner.class)
public class PhraseDetailActivityTest {
    private Label result;

    @Subscribe
    public void onResult(Label label) {
        result = label;
    }

    @Before
    public void setUp() throws Exception {
        String path = new File("../stubs/server/phrases.json").isFile() ? "../stubs/server/phrases.json" : "stubs/server/phrases.json";
        try (Reader in = new FileReader(path)) {
            Map<String, List<PhraseBean>> data = new Gson().fromJson(in, new TypeToken<Map<String, List<PhraseBean>>>() { }.getType());
            PhraseState.phrases.addAll(data.get("phrases"));
        }
        PhraseState.phrases.get(0).setUser(new RoboUserBean("Mia", ""));
        PhraseState.favorites.add(PhraseState.phrases.get(0));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        PhraseState.phrases.clear();
        PhraseState.favorites.clear();
    }

    private PhraseDetailActivity open() {
        Intent intent = new Intent().putExtra("", 0);
        PhraseDetailActivity activity = Robolectric.buildActivity(PhraseDetailActivity.class, intent).setup().get();
        // The answer's network check asks for the service by its hidden name (blank here): hand it the connectivity service.
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService("", activity.getSystemService(ConnectivityManager.class));
        return activity;
    }

    @Test
    public void rightAnswerClosesWithTheResult() {
        PhraseDetailActivity activity = open();
        activity.findViewById(R.id.iv_option_a).performClick(); // the first phrase's right index is 0
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, activity.state);
        assertTrue(activity.isFinishing());
        assertEquals(1, result.id);
        assertEquals("Mia", result.name);
    }

    @Test
    public void wrongAnswerShowsTheLoadingDialogThenTheNextPhrase() {
        PhraseDetailActivity activity = open();
        activity.findViewById(R.id.iv_option_b).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.state);
        assertFalse(activity.isFinishing());
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals(activity.getString(R.string.answer_wrong), ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertSame(PhraseState.phrases.get(1), activity.currentPhrase);
        assertFalse(activity.loadingDialog.isShowing());
    }
}
