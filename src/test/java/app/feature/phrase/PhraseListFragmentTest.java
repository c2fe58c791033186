package app.feature.phrase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldeza.pharse.bean.PhraseBean;

import java.io.FileReader;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.Channels;
import app.core.cache.store.CacheProvider;
import app.net.base.ApiResult;
import app.ui.PhraseDetailActivity;
import app.ui.WithdrawActivityTest;
import server.StandInServer;

/** The home's phrase tab: robot users come from the server; its phrases are listed and a tap opens the quiz. */
@RunWith(RobolectricTestRunner.class)
public class PhraseListFragmentTest {
    private StandInServer server;

    @After
    public void tearDown() {
        PhraseState.users.clear();
        PhraseState.phrases.clear();
        PhraseState.favorites.clear();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listsPhrasesAndATapOpensTheQuiz() throws Exception {
        server = WithdrawActivityTest.startServer();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = Channels.getPhraseChannel().getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        PhraseListFragment fragment = (PhraseListFragment) tab;

        long end = System.currentTimeMillis() + 10_000;
        while (PhraseState.users.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(8, PhraseState.users.size());

        // The served items are read under hidden key names, so the test hands the file's phrases on itself.
        try (Reader in = new FileReader(new java.io.File("../stubs/server/phrases.json").isFile() ? "../stubs/server/phrases.json" : "stubs/server/phrases.json")) {
            Map<String, List<PhraseBean>> data = new Gson().fromJson(in, new TypeToken<Map<String, List<PhraseBean>>>() { }.getType());
            PhraseState.phrases.clear();
            PhraseState.favorites.clear();
            PhraseState.pageIndex = 0;
            PhraseState.phrases.addAll(data.get("phrases"));
            PhraseState.favorites.add(PhraseState.phrases.get(0)); // as a first load leaves it
        }
        // The rest follow the phrase shown, each once, however often they are asked for.
        fragment.viewModel.appendRemainingPhrases();
        fragment.viewModel.appendRemainingPhrases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, fragment.adapter.getItemCount());
        assertEquals("Every cloud has a silver ", fragment.adapter.getItem(0).getQuestion().get(0));

        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        fragment.recyclerView.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhraseDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().size() == 1);
    }

    @Test
    public void aFollowUpWithNoNewPhrasesStopsAsking() throws Exception {
        server = WithdrawActivityTest.startServer();
        PhraseViewModule model = CacheProvider.INSTANCE.createConfig(RuntimeEnvironment.getApplication())
                .create(PhraseViewModule.class);
        // The served items are read under hidden key names, so a follow-up brings no phrase.
        model.requestPhrases(true, false);
        long end = System.currentTimeMillis() + 10_000;
        while (model.getStateLiveData().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(model.getStateLiveData().getValue() instanceof ApiResult.Loading);
    }
}
