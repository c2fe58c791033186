/*
 * Runs a fill-in-the-blank phrase quiz: a phrase is shown as four word slots, one of them blank,
 * and the user picks one of two answer options. onCreate takes the favorite at the intent's
 * position, finds it in the full phrase list and shows it. An option click records a result in
 * state. A right answer closes the screen, and onBackPressed posts a Label with the result. A
 * wrong answer moves to the next phrase, either after a delay or, on the last phrase, once the
 * view model delivers more phrases through handleState. A native ad loads into its own container,
 * and when its options are disposed, shouldReset makes the next phrase reload the ad.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.weldeza.pharse.bean.PhraseBean;
import com.weldeza.pharse.bean.RoboUserBean;
import com.weldeza.stepcount.tools.HandlerUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.EventBus;

import app.core.cache.store.CacheProvider;
import app.livedata.bind.LiveDataKt;
import app.module.common.text.StringDecoder;
import app.animation2.ViewAnimator;
import app.ui.base2.SecureActivity;
import app.core.main.res.decoration.dialog.LoadingDialog;
import app.toast.util.NetworkUtils;
import app.toast.util.ToastHelper;
import app.feature.phrase.PhraseState;
import app.feature.phrase.PhraseViewModule;
import app.module.phrase.R;
import app.net.base.ApiResult;
import app.analytics.AnalyticsEventsKt;
import app.analytics.Channels;
import app.label.Label;
import app.core.base2.BaseOptions;

@Route(path = "/phrase/DetailActivity")
public final class PhraseDetailActivity extends SecureActivity {
    /**
     * Cache for findCachedView, keyed by view resource id, so each view is looked up with
     * findViewById only until it is first found.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    // Scale steps of the bounce played on an option container
    public final float[] bounceScales = {1.0f, 0.95f, 0.9f, 0.95f, 1.0f, 1.05f, 1.15f, 1.05f, 1.0f};
    /**
     * Created on the first wrong answer in onAnswerResult and reused afterwards. handleState and
     * showNextPhrase dismiss it; it stays null until a wrong answer.
     */
    public LoadingDialog loadingDialog;
    /**
     * Seeded from PhraseState in onCreate and grown by handleState when the view model returns a
     * list. currentIndex indexes into this list.
     */
    public ArrayList<PhraseBean> phrases = new ArrayList<>();
    /**
     * Created on first getValue, scoped to this activity's ViewModelStore and built with the
     * factory CacheProvider creates for this activity.
     */
    public final Lazy<PhraseViewModule> viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PhraseViewModule.class),
            () -> getViewModelStore(), () -> CacheProvider.INSTANCE.createConfig(this));
    /**
     * Phrase on screen; null when currentIndex is outside phrases, in which case showPhrase closes
     * the screen.
     */
    public PhraseBean currentPhrase;
    public int currentIndex;
    /**
     * nickName and userPic come from the current phrase's user in onCreate, with empty strings for
     * any missing part. They are not updated when later phrases are shown, and both go into the
     * Label posted on back.
     */
    public String nickName = "";
    public String userPic = "";
    /**
     * Set when the ad options are disposed; showNextPhrase clears it and reloads the ad.
     */
    public boolean shouldReset;
    // 0 = not answered yet, 1 = answered right, 2 = answered wrong
    public int state;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the activity starts finishing. This runs for every exit path: the back
        // button, the back view, a right answer, and showPhrase rejecting a phrase. So listeners
        // always get the last state (0, 1 or 2) and currentIndex.
        EventBus.getDefault().post(new Label(this.state, this.nickName, this.userPic, this.currentIndex));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RoboUserBean user;
        String getNickName;
        String string;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_detail);
        Intent intent = getIntent();
        int position = 0;
        if (intent != null) {
            // Position of the chosen favorite; 0 when no intent is present.
            position = intent.getIntExtra(StringDecoder.decode(""), 0);
        }
        // getOrNull yields null for an out-of-range position instead of throwing.
        PhraseBean phraseBean = CollectionsKt.getOrNull(PhraseState.INSTANCE.getFavorites(), position);
        PhraseState phraseState = PhraseState.INSTANCE;
        this.phrases.addAll(phraseState.getPhrases());
        // indexOf compares by equals and gives -1 when the favorite is null or not in phrases.
        // Then currentPhrase becomes null and showPhrase closes the screen.
        this.currentIndex = CollectionsKt.indexOf(phrases, phraseBean);
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.fl_back);
        if (frameLayout != null) {
            frameLayout.setOnClickListener(v -> onBackPressed());
        }
        ImageView imageView = (ImageView) findCachedView(R.id.iv_option_a);
        if (imageView != null) {
            imageView.setOnClickListener(v -> onFirstOptionClick());
        }
        ImageView imageView2 = (ImageView) findCachedView(R.id.iv_option_b);
        if (imageView2 != null) {
            imageView2.setOnClickListener(v -> onSecondOptionClick());
        }
        this.currentPhrase = CollectionsKt.getOrNull(this.phrases, this.currentIndex);
        PhraseDetailActivity phraseDetailActivity = this;
        // Any null along phrase, user or nick name falls back to an empty string.
        if (phraseDetailActivity.currentPhrase == null || (user = phraseDetailActivity.currentPhrase.getUser()) == null || (getNickName = user.getNickName()) == null) {
            string = "";
        } else {
            string = getNickName;
        }
        this.nickName = string;
        String picUrl = "";
        PhraseBean phraseBean2 = this.currentPhrase;
        if (phraseBean2 != null) {
            RoboUserBean user2 = phraseBean2.getUser();
            if (user2 != null) {
                String pic = user2.getPic();
                if (pic != null) {
                    picUrl = pic;
                }
            }
        }
        this.userPic = picUrl;
        TextView textView = (TextView) findCachedView(R.id.tv_title);
        if (textView != null) {
            PhraseDetailActivity phraseDetailActivity4 = this;
            RoboUserBean titleUser = phraseDetailActivity4.currentPhrase == null ? null : phraseDetailActivity4.currentPhrase.getUser();
            String format = String.format(phraseDetailActivity4.getString(R.string.phrase_from_user), Arrays.copyOf(new Object[]{titleUser == null ? null : titleUser.getNickName()}, 1));
            textView.setText(format);
        }
        // Runs before the observer is attached, so the first phrase is drawn from local data
        // without waiting for the view model.
        showPhrase(this.currentPhrase);
        // Every ApiResult the view model publishes goes through handleState while this activity is
        // observing.
        LiveDataKt.observe(this, getViewModel().getStateLiveData(), result -> {
            handleState((ApiResult) result);
            return Unit.INSTANCE;
        });
        // The trailing mask marks which optional arguments take their defaults
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
        // Despite its name, this loads the native ad.
        playEnterAnimation();
    }

    public final PhraseViewModule getViewModel() {
        return (PhraseViewModule) this.viewModel.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.fl_option_b);
        if (frameLayout != null) {
            ViewAnimator.cancel(frameLayout);
        }
        FrameLayout frameLayout2 = (FrameLayout) findCachedView(R.id.fl_option_a);
        if (frameLayout2 != null) {
            ViewAnimator.cancel(frameLayout2);
        }
        // Releases the native ad loaded by playEnterAnimation.
        Channels.getAdsChannel().destroyToponNative();
    }

    public final void playEnterAnimation() {
        // The anonymous BaseOptions only adds a flag: when dispose runs, shouldReset is set, and
        // the ad is reloaded at the next showNextPhrase rather than right away.
        Channels.getAdsChannel().loadToponNative((FrameLayout) findCachedView(R.id.fl_ad_container), new BaseOptions() {
            @Override
            public void dispose() {
                super.dispose();
                PhraseDetailActivity.this.shouldReset = true;
            }
        });
    }

    private void onFirstOptionClick() {
        // The network is checked before the answered check, so offline taps only show a toast and
        // leave state at 0.
        if (!NetworkUtils.Companion.isNetworkConnected(this)) {
            showToast(getString(R.string.network_error));
            return;
        }
        // The phrase was already answered
        if (this.state != 0) {
            return;
        }
        // The chosen option stays fully opaque and the other is dimmed to 0.6. showPhrase restores
        // both to 1.0 for the next phrase.
        ImageView imageView = (ImageView) findCachedView(R.id.iv_option_a);
        if (imageView != null) {
            imageView.setAlpha(1.0f);
        }
        TextView textView = (TextView) findCachedView(R.id.tv_option_a);
        if (textView != null) {
            textView.setAlpha(1.0f);
        }
        ImageView imageView2 = (ImageView) findCachedView(R.id.iv_option_b);
        if (imageView2 != null) {
            imageView2.setAlpha(0.6f);
        }
        TextView textView2 = (TextView) findCachedView(R.id.tv_option_b);
        if (textView2 != null) {
            textView2.setAlpha(0.6f);
        }
        PhraseBean phraseBean = this.currentPhrase;
        // Option A is right only when right_index is 0; a null phrase counts as a wrong answer.
        boolean isCorrect = phraseBean != null && phraseBean.getRight_index() == 0;
        updateBlankIcons(0, isCorrect);
        onAnswerResult(isCorrect);
    }

    private void onSecondOptionClick() {
        if (!NetworkUtils.Companion.isNetworkConnected(this)) {
            showToast(getString(R.string.network_error));
            return;
        }
        // The phrase was already answered
        if (this.state != 0) {
            return;
        }
        // Mirror of onFirstOptionClick with the alpha values swapped.
        ImageView imageView = (ImageView) findCachedView(R.id.iv_option_a);
        if (imageView != null) {
            imageView.setAlpha(0.6f);
        }
        TextView textView = (TextView) findCachedView(R.id.tv_option_a);
        if (textView != null) {
            textView.setAlpha(0.6f);
        }
        ImageView imageView2 = (ImageView) findCachedView(R.id.iv_option_b);
        if (imageView2 != null) {
            imageView2.setAlpha(1.0f);
        }
        TextView textView2 = (TextView) findCachedView(R.id.tv_option_b);
        if (textView2 != null) {
            textView2.setAlpha(1.0f);
        }
        PhraseBean phraseBean = this.currentPhrase;
        // Option B is right only when right_index is 1.
        boolean isCorrect = phraseBean != null && phraseBean.getRight_index() == 1;
        updateBlankIcons(1, isCorrect);
        onAnswerResult(isCorrect);
    }

    /**
     * The first entry of blank_index picks which of the four word slots (0 to 3) is the blank.
     * That slot's text gets the answer at selectedIndex and its background is filled. For example,
     * with blank_index [2] and option B tapped, tv_word_3 shows answers[1] and iv_word_3 turns
     * filled. A missing blank index or one outside 0 to 3 updates no slot. On a right answer, all
     * four backgrounds switch to the correct drawable afterwards, overriding the filled one.
     */
    public final void updateBlankIcons(int selectedIndex, boolean isCorrect) {
        Integer num = null;
        PhraseBean phraseBean = this.currentPhrase;
        if (phraseBean != null) {
            List<Integer> blankIndex = phraseBean.getBlank_index();
            if (blankIndex != null) {
                num = CollectionsKt.getOrNull(blankIndex, 0);
            }
        }
        if (num != null && num.intValue() == 0) {
            applyChoiceView((TextView) findCachedView(R.id.tv_word_1), selectedIndex, 0);
            applyChoiceView((ImageView) findCachedView(R.id.iv_word_1), selectedIndex, 0);
        } else if (num != null && num.intValue() == 1) {
            applyChoiceView((TextView) findCachedView(R.id.tv_word_2), selectedIndex, 1);
            applyChoiceView((ImageView) findCachedView(R.id.iv_word_2), selectedIndex, 1);
        } else if (num != null && num.intValue() == 2) {
            applyChoiceView((TextView) findCachedView(R.id.tv_word_3), selectedIndex, 2);
            applyChoiceView((ImageView) findCachedView(R.id.iv_word_3), selectedIndex, 2);
        } else if (num != null && num.intValue() == 3) {
            applyChoiceView((TextView) findCachedView(R.id.tv_word_4), selectedIndex, 3);
            applyChoiceView((ImageView) findCachedView(R.id.iv_word_4), selectedIndex, 3);
        }
        if (isCorrect) {
            ImageView imageView = (ImageView) findCachedView(R.id.iv_word_1);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.bg_word_correct);
            }
            ImageView imageView2 = (ImageView) findCachedView(R.id.iv_word_2);
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.bg_word_correct);
            }
            ImageView imageView3 = (ImageView) findCachedView(R.id.iv_word_3);
            if (imageView3 != null) {
                imageView3.setImageResource(R.drawable.bg_word_correct);
            }
            ImageView imageView4 = (ImageView) findCachedView(R.id.iv_word_4);
            if (imageView4 != null) {
                imageView4.setImageResource(R.drawable.bg_word_correct);
            }
        }
    }

    /**
     * For a TextView, index picks the answer text and the view is made visible (0), which reveals
     * the blank that bindChoiceView hid. For an ImageView, the filled drawable is set only if the
     * blank position equals clickIndex. updateBlankIcons always passes the blank's own slot
     * number, so the blank slot gets filled.
     */
    public final void applyChoiceView(View view, int index, int clickIndex) {
        String str = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            PhraseBean phraseBean = this.currentPhrase;
            List<String> answers;
            if (phraseBean != null && (answers = phraseBean.getAnswers()) != null) {
                str = CollectionsKt.getOrNull(answers, index);
            }
            textView.setText(str);
            textView.setVisibility(0);
        } else if (view instanceof ImageView) {
            PhraseBean phraseBean2 = this.currentPhrase;
            List<Integer> list;
            Integer blank;
            if (phraseBean2 != null && (list = phraseBean2.getBlank_index()) != null
                    && (blank = CollectionsKt.getOrNull(list, 0)) != null && blank.intValue() == clickIndex) {
                ((ImageView) view).setImageResource(R.drawable.bg_word_filled);
            }
        }
    }

    /**
     * index is the word slot (0 to 3). The text shows question[index], or null when the question
     * is shorter.
     */
    public final void bindChoiceView(View view, int index, PhraseBean item) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            List<String> question = item.getQuestion();
            textView.setText(question == null ? null : CollectionsKt.getOrNull(question, index));
            List<Integer> blankIndex = item.getBlank_index();
            Integer blank;
            boolean isBlank = blankIndex != null && (blank = CollectionsKt.getOrNull(blankIndex, 0)) != null
                    && blank.intValue() == index;
            // The blank word stays hidden until it is answered
            textView.setVisibility(isBlank ? 8 : 0);
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            List<Integer> blankIndex2 = item.getBlank_index();
            Integer blank2;
            boolean isBlank2 = blankIndex2 != null && (blank2 = CollectionsKt.getOrNull(blankIndex2, 0)) != null
                    && blank2.intValue() == index;
            // Only the blank slot gets the blank drawable; every other slot is reset to normal,
            // clearing the filled or correct look left by the previous phrase.
            imageView.setImageResource(isBlank2 ? R.drawable.bg_word_blank : R.drawable.bg_word_normal);
        }
    }

    /**
     * Rejects a null phrase or one missing blank_index or question by closing the screen.
     * Otherwise it resets every view and state to 0 so the option clicks accept input again.
     * Option texts come from answers[0] and answers[1], with null for missing entries.
     */
    public final void showPhrase(PhraseBean item) {
        if ((item == null ? null : item.getBlank_index()) == null || item.getQuestion() == null) {
            onBackPressed();
            return;
        }
        bindChoiceView((TextView) findCachedView(R.id.tv_word_1), 0, item);
        bindChoiceView((TextView) findCachedView(R.id.tv_word_2), 1, item);
        bindChoiceView((TextView) findCachedView(R.id.tv_word_3), 2, item);
        bindChoiceView((TextView) findCachedView(R.id.tv_word_4), 3, item);
        bindChoiceView((ImageView) findCachedView(R.id.iv_word_1), 0, item);
        bindChoiceView((ImageView) findCachedView(R.id.iv_word_2), 1, item);
        bindChoiceView((ImageView) findCachedView(R.id.iv_word_3), 2, item);
        bindChoiceView((ImageView) findCachedView(R.id.iv_word_4), 3, item);
        TextView textView = (TextView) findCachedView(R.id.tv_option_a);
        if (textView != null) {
            List<String> answers = item.getAnswers();
            textView.setText(answers == null ? null : CollectionsKt.getOrNull(answers, 0));
        }
        TextView textView2 = (TextView) findCachedView(R.id.tv_option_b);
        if (textView2 != null) {
            String str3 = null;
            List<String> answers2 = item.getAnswers();
            if (answers2 != null) {
                str3 = CollectionsKt.getOrNull(answers2, 1);
            }
            textView2.setText(str3);
        }
        ImageView imageView = (ImageView) findCachedView(R.id.iv_option_a);
        if (imageView != null) {
            imageView.setAlpha(1.0f);
        }
        ImageView imageView2 = (ImageView) findCachedView(R.id.iv_option_b);
        if (imageView2 != null) {
            imageView2.setAlpha(1.0f);
        }
        TextView textView3 = (TextView) findCachedView(R.id.tv_option_a);
        if (textView3 != null) {
            textView3.setAlpha(1.0f);
        }
        TextView textView4 = (TextView) findCachedView(R.id.tv_option_b);
        if (textView4 != null) {
            textView4.setAlpha(1.0f);
        }
        this.state = 0;
        // Stops any bounce still running from the previous phrase before a new one is scheduled.
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.fl_option_b);
        if (frameLayout != null) {
            ViewAnimator.cancel(frameLayout);
        }
        FrameLayout frameLayout2 = (FrameLayout) findCachedView(R.id.fl_option_a);
        if (frameLayout2 != null) {
            ViewAnimator.cancel(frameLayout2);
        }
        // After a short delay, bounce the container of the right option
        HandlerUtilsKt.runDelayedUntil$default(this, 300L, null, () -> {
            // Only right_index 1 bounces option B; 0 or any other value bounces option A.
            if (item.getRight_index() == 1) {
                FrameLayout optionLayout = (FrameLayout) findCachedView(R.id.fl_option_b);
                if (optionLayout != null) {
                    ViewAnimator.animate$default(optionLayout, 0L, bounceScales, 1, null);
                }
            } else {
                FrameLayout optionLayout = (FrameLayout) findCachedView(R.id.fl_option_a);
                if (optionLayout != null) {
                    ViewAnimator.animate$default(optionLayout, 0L, bounceScales, 1, null);
                }
            }
            return Unit.INSTANCE;
        }, 2, null);
    }

    public final void showNextPhrase() {
        // Logs the index and list size before advancing.
        Log.v(StringDecoder.decode(""), StringDecoder.decode("") + this.currentIndex + StringDecoder.decode("") + this.phrases.size());
        // Moving past the end makes getOrNull return null, and showPhrase then closes the screen.
        this.currentIndex++;
        PhraseBean phraseBean = CollectionsKt.getOrNull(this.phrases, this.currentIndex);
        this.currentPhrase = phraseBean;
        showPhrase(phraseBean);
        LoadingDialog appConfig = this.loadingDialog;
        if (appConfig != null) {
            appConfig.dismiss();
        }
        // The ad is reloaded only between phrases, after its options were disposed: the container
        // is emptied, the old ad destroyed and a new one loaded.
        if (this.shouldReset) {
            this.shouldReset = false;
            FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.fl_ad_container);
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            Channels.getAdsChannel().destroyToponNative();
            playEnterAnimation();
        }
    }

    /**
     * Idle is ignored. Loading and Toggle both dismiss any open dialog, and Toggle also shows a
     * failure toast. A response whose data is a List is appended to phrases and advances to the
     * next phrase, which dismisses the dialog. Data of any other type, including null, is handled
     * as a failure.
     */
    public final void handleState(ApiResult state) {
        if (state instanceof ApiResult.Idle) {
            return;
        }
        if (state instanceof ApiResult.Loading) {
            LoadingDialog appConfig = this.loadingDialog;
            if (appConfig == null) {
                return;
            }
            appConfig.dismiss();
            return;
        } else if (state instanceof ApiResult.Toggle) {
            LoadingDialog appConfig2 = this.loadingDialog;
            if (appConfig2 != null) {
                appConfig2.dismiss();
            }
            showToast(getString(R.string.load_failed));
            return;
        } else if (state instanceof ApiResult.ApiResponse) {
            List list = null;
            Object data = ((ApiResult.ApiResponse) state).getData();
            if (data instanceof List) {
                list = (List) data;
            }
            if (list != null) {
                // The new items are appended after the current last phrase, so the increment in
                // showNextPhrase lands on the first of them.
                this.phrases.addAll(list);
                showNextPhrase();
                return;
            }
            LoadingDialog appConfig3 = this.loadingDialog;
            if (appConfig3 != null) {
                appConfig3.dismiss();
            }
            showToast(getString(R.string.load_failed));
        }
    }

    public final void onAnswerResult(boolean isCorrect) {
        // Stops the hint bounce as soon as an answer is given.
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.fl_option_b);
        if (frameLayout != null) {
            ViewAnimator.cancel(frameLayout);
        }
        FrameLayout frameLayout2 = (FrameLayout) findCachedView(R.id.fl_option_a);
        if (frameLayout2 != null) {
            ViewAnimator.cancel(frameLayout2);
        }
        // Once state is nonzero, both click handlers return early until showPhrase resets it.
        this.state = isCorrect ? 1 : 2;
        if (isCorrect) {
            AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
            // A right answer ends the screen; the Label posted on back carries state 1.
            onBackPressed();
            return;
        }
        AnalyticsEventsKt.trackEvent$default(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131070, null);
        LoadingDialog appConfig = this.loadingDialog;
        if (appConfig == null) {
            // The dialog stays up until handleState or showNextPhrase dismisses it.
            LoadingDialog appConfig2 = new LoadingDialog(this, null, null, 6, null);
            appConfig = appConfig2;
            this.loadingDialog = appConfig2;
        }
        appConfig.show();
        Context applicationContext = getApplicationContext();
        String string = getString(R.string.answer_wrong);
        ToastHelper.show(applicationContext, string, 0);
        // On the last phrase more phrases are loaded, otherwise the next one follows shortly
        if (this.phrases.size() == 0 || this.currentIndex == this.phrases.size() - 1) {
            getViewModel().requestPhrases(true, true);
        } else {
            getViewModel().delayTodoAfterTime(500L, () -> {
                showNextPhrase();
                return Unit.INSTANCE;
            });
        }
    }

    public final void showToast(String message) {
        // A null message shows nothing.
        if (message == null) {
            return;
        }
        ToastHelper.show((Context) this, message, 0);
    }

    /**
     * Only non-null results are cached, so a view that is missing now is looked up again on the
     * next call. Cached views are held for the activity's lifetime.
     */
    public View findCachedView(int resId) {
        View view = this.viewCache.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                this.viewCache.put(Integer.valueOf(resId), view);
            }
        }
        return view;
    }

    public PhraseDetailActivity() {
        super();
    }
}
