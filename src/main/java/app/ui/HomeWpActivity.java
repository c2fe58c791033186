/*
 * Hosts a three-tab screen, reachable through the router path on the class, whose pages come from
 * an anonymous TabProvider that builds one fragment per tab position. On creation it opens
 * TaskStore with the context from AppUtils, then builds two fixed nine-entry maps of TaskProgress
 * records keyed by decoded strings. It stores them in TaskStore's static taskCache and rewardCache
 * fields. onDestroy calls TaskStore.clearCaches, so the two caches are filled and cleared across
 * this activity's lifetime.
 */
package app.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;

import app.info.AppUtils;
import app.resources.ids.BaseActivity;
import app.shell.core.base.ColorIds;
import app.resources.ids.TabProvider;
import app.resources.ids.ViewIds;
import app.ui.agreement.AccountSettingsFragment;
import app.feed.adapter.PageListFragment;
import app.datepicker.PickerFragment;
import app.task.db.TaskProgress;
import app.task.db.TaskStore;
import app.shell.core.bridge.StringDecoder;
import app.res.TabPageSet.BaseFragment;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * The router resolves this path string to this activity, so callers can open it by path without
 * referring to the class.
 */
@Route(path = "/wp_home/HomeWPAct")
public final class HomeWpActivity extends BaseActivity implements TabBarView.OnTabSelectedListener {

    /**
     * Tab configuration handed to the base activity through getTabProvider; getCount, the TabItem
     * array and the switch in createFragment all assume exactly three tabs, so adding a tab means
     * changing all three.
     */
    public TabProvider tabProvider = new TabProvider() {
        @Override
        public TabBarView.TabItem[] getTabItems() {
            // Each TabItem pairs a normal and a selected icon id with a normal and a selected text
            // colour id; array order is tab order, and index 0 here matches position 0 in
            // createFragment.
            return new TabBarView.TabItem[]{new TabBarView.TabItem(ViewIds.tab1Icon, ViewIds.tab1IconSelected, ColorIds.tabText, ColorIds.tabTextSelected), new TabBarView.TabItem(ViewIds.tab2Icon, ViewIds.tab2IconSelected, ColorIds.tabText, ColorIds.tabTextSelected), new TabBarView.TabItem(ViewIds.tab3Icon, ViewIds.tab3IconSelected, ColorIds.tabText, ColorIds.tabTextSelected)};
        }

        @Override
        public void onTabChanged(TabBarView tabBar, int index) {
            // Hands the change to the shared helper and passes this provider itself, so the helper
            // sees this provider's items and fragments.
            TabProvider.TabHelpers.onTabChanged(this, tabBar, index);
        }

        // Tapping the tab that is already selected does nothing.
        public void onTabReselected(TabBarView tabBar) {
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public BaseFragment createFragment(int position) {
            BaseFragment page;
            // Builds a new fragment on every call rather than reusing one, so any caching of pages
            // is left to the caller.
            switch(position) {
            case 0:
                page = new PageListFragment();
                break;
            case 1:
                page = new PickerFragment();
                break;
            case 2:
                page = new AccountSettingsFragment();
                break;
            // Any position outside 0 to 2, for example 3 or -1, falls back to the list page
            // instead of returning null.
            default:
                page = new PageListFragment();
            }

            return page;
        }
    };

    public HomeWpActivity() {
        super();
        // The created map is not kept anywhere.
        new LinkedHashMap<>();
    }

    @Override
    public TabProvider getTabProvider() {
        // Returns whatever provider was last passed to setTabProvider, or the anonymous one above
        // if none was.
        return this.tabProvider;
    }

    @Override
    public void setTabProvider(TabProvider tabProvider) {
        this.tabProvider = tabProvider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must finish its own setup first; the TaskStore work below runs after it.
        super.onCreate(savedInstanceState);
        // Opens the store with the context from AppUtils rather than this activity, before either
        // cache is assigned below.
        TaskStore.open(AppUtils.getContext());

        // Nine slots, one per task entry; each slot is filled below in order, and mapOf keeps that
        // insertion order when iterated.
        Pair[] taskPairs = new Pair[9];
        String taskKey1 = StringDecoder.decode("fQdY");
        TaskProgress taskItem1 = new TaskProgress();
        taskItem1.setId(100);
        taskItem1.setTitle(StringDecoder.decode("qYDNm/mz"));
        taskItem1.setIconRes(ViewIds.taskIcon1);
        taskItem1.setBgRes(ViewIds.taskBg1);
        // The first eight task entries use type 1 with their own numbered icon and background;
        // only the ninth differs.
        taskItem1.setType(1);
        taskPairs[0] = TuplesKt.to(taskKey1, taskItem1);
        String taskKey2 = StringDecoder.decode("fQdZ");
        TaskProgress taskItem2 = new TaskProgress();
        taskItem2.setId(101);
        taskItem2.setTitle(StringDecoder.decode("q43KlsCy"));
        taskItem2.setIconRes(ViewIds.taskIcon2);
        taskItem2.setBgRes(ViewIds.taskBg2);
        taskItem2.setType(1);
        taskPairs[1] = TuplesKt.to(taskKey2, taskItem2);
        String taskKey3 = StringDecoder.decode("fQda");
        TaskProgress taskItem3 = new TaskProgress();
        taskItem3.setId(102);
        taskItem3.setTitle(StringDecoder.decode("q6P3lfiMgMf1"));
        taskItem3.setIconRes(ViewIds.taskIcon3);
        taskItem3.setBgRes(ViewIds.taskBg3);
        taskItem3.setType(1);
        taskPairs[2] = TuplesKt.to(taskKey3, taskItem3);
        String taskKey4 = StringDecoder.decode("fQdb");
        TaskProgress taskItem4 = new TaskProgress();
        taskItem4.setId(103);
        taskItem4.setTitle(StringDecoder.decode("qZL+msum"));
        taskItem4.setIconRes(ViewIds.taskIcon4);
        taskItem4.setBgRes(ViewIds.taskBg4);
        taskItem4.setType(1);
        taskPairs[3] = TuplesKt.to(taskKey4, taskItem4);
        String taskKey5 = StringDecoder.decode("fQdc");
        TaskProgress taskItem5 = new TaskProgress();
        taskItem5.setId(104);
        taskItem5.setTitle(StringDecoder.decode("qr3Nmti3"));
        taskItem5.setIconRes(ViewIds.taskIcon5);
        taskItem5.setBgRes(ViewIds.taskBg5);
        taskItem5.setType(1);
        taskPairs[4] = TuplesKt.to(taskKey5, taskItem5);
        String taskKey6 = StringDecoder.decode("fQdd");
        TaskProgress taskItem6 = new TaskProgress();
        taskItem6.setId(105);
        taskItem6.setTitle(StringDecoder.decode("qbLUm827"));
        taskItem6.setIconRes(ViewIds.taskIcon6);
        taskItem6.setBgRes(ViewIds.taskBg6);
        taskItem6.setType(1);
        taskPairs[5] = TuplesKt.to(taskKey6, taskItem6);
        String taskKey7 = StringDecoder.decode("fQde");
        TaskProgress taskItem7 = new TaskProgress();
        taskItem7.setId(106);
        taskItem7.setTitle(StringDecoder.decode("qbf3lsmSjt/y"));
        taskItem7.setIconRes(ViewIds.taskIcon7);
        taskItem7.setBgRes(ViewIds.taskBg7);
        taskItem7.setType(1);
        taskPairs[6] = TuplesKt.to(taskKey7, taskItem7);
        String taskKey8 = StringDecoder.decode("fQdf");
        TaskProgress taskItem8 = new TaskProgress();
        taskItem8.setId(107);
        taskItem8.setTitle(StringDecoder.decode("qr39m/mzjuf60PP5"));
        taskItem8.setIconRes(ViewIds.taskIcon8);
        taskItem8.setBgRes(ViewIds.taskBg8);
        taskItem8.setType(1);
        taskPairs[7] = TuplesKt.to(taskKey8, taskItem8);
        // Ninth task entry: id 108, type 0, and the shared common icon and background instead of a
        // numbered pair.
        String taskKey9 = StringDecoder.decode("fQdQ");
        TaskProgress taskItem9 = new TaskProgress();
        taskItem9.setId(108);
        taskItem9.setTitle(StringDecoder.decode("qbLel/eh"));
        taskItem9.setIconRes(ViewIds.commonIcon);
        taskItem9.setBgRes(ViewIds.commonBg);
        taskItem9.setType(0);
        taskPairs[8] = TuplesKt.to(taskKey9, taskItem9);
        // Replaces the whole static task map at once; if two decoded keys were equal, the later
        // pair would overwrite the earlier and the map would hold fewer than nine entries.
        TaskStore.taskCache = MapsKt.mapOf(taskPairs);

        // Reward entries are built the same way as the tasks, with ids running from 1 to 9 instead
        // of 100 to 108.
        Pair[] rewardPairs = new Pair[9];
        String rewardKey1 = StringDecoder.decode("fQ==");
        TaskProgress rewardItem1 = new TaskProgress();
        rewardItem1.setId(1);
        rewardItem1.setTitle(StringDecoder.decode("pZP4mumZ"));
        rewardItem1.setIconRes(ViewIds.rewardIcon1);
        rewardItem1.setBgRes(ViewIds.rewardBg1);
        // Every reward entry uses type 0, so type alone does not tell the ninth reward apart from
        // the others.
        rewardItem1.setType(0);
        rewardPairs[0] = TuplesKt.to(rewardKey1, rewardItem1);
        String rewardKey2 = StringDecoder.decode("fg==");
        TaskProgress rewardItem2 = new TaskProgress();
        rewardItem2.setId(2);
        rewardItem2.setTitle(StringDecoder.decode("qI3Mmsyt"));
        rewardItem2.setIconRes(ViewIds.rewardIcon2);
        rewardItem2.setBgRes(ViewIds.rewardBg2);
        rewardItem2.setType(0);
        rewardPairs[1] = TuplesKt.to(rewardKey2, rewardItem2);
        String rewardKey3 = StringDecoder.decode("fw==");
        TaskProgress rewardItem3 = new TaskProgress();
        rewardItem3.setId(3);
        rewardItem3.setTitle(StringDecoder.decode("pIPFlMWe"));
        rewardItem3.setIconRes(ViewIds.rewardIcon3);
        rewardItem3.setBgRes(ViewIds.rewardBg3);
        rewardItem3.setType(0);
        rewardPairs[2] = TuplesKt.to(rewardKey3, rewardItem3);
        String rewardKey4 = StringDecoder.decode("eA==");
        TaskProgress rewardItem4 = new TaskProgress();
        rewardItem4.setId(4);
        rewardItem4.setTitle(StringDecoder.decode("qYbtl/G4"));
        rewardItem4.setIconRes(ViewIds.rewardIcon4);
        rewardItem4.setBgRes(ViewIds.rewardBg4);
        rewardItem4.setType(0);
        rewardPairs[3] = TuplesKt.to(rewardKey4, rewardItem4);
        String rewardKey5 = StringDecoder.decode("eQ==");
        TaskProgress rewardItem5 = new TaskProgress();
        rewardItem5.setId(5);
        rewardItem5.setTitle(StringDecoder.decode("qZ/Zl/Wn"));
        rewardItem5.setIconRes(ViewIds.rewardIcon5);
        rewardItem5.setBgRes(ViewIds.rewardBg5);
        rewardItem5.setType(0);
        rewardPairs[4] = TuplesKt.to(rewardKey5, rewardItem5);
        String rewardKey6 = StringDecoder.decode("eg==");
        TaskProgress rewardItem6 = new TaskProgress();
        rewardItem6.setId(6);
        rewardItem6.setTitle(StringDecoder.decode("qbvTlNqg"));
        rewardItem6.setIconRes(ViewIds.rewardIcon6);
        rewardItem6.setBgRes(ViewIds.rewardBg6);
        rewardItem6.setType(0);
        rewardPairs[5] = TuplesKt.to(rewardKey6, rewardItem6);
        String rewardKey7 = StringDecoder.decode("ew==");
        TaskProgress rewardItem7 = new TaskProgress();
        rewardItem7.setId(7);
        rewardItem7.setTitle(StringDecoder.decode("qqLxm86F"));
        rewardItem7.setIconRes(ViewIds.rewardIcon7);
        rewardItem7.setBgRes(ViewIds.rewardBg7);
        rewardItem7.setType(0);
        rewardPairs[6] = TuplesKt.to(rewardKey7, rewardItem7);
        String rewardKey8 = StringDecoder.decode("dA==");
        TaskProgress rewardItem8 = new TaskProgress();
        rewardItem8.setId(8);
        rewardItem8.setTitle(StringDecoder.decode("qI3Slc+y"));
        rewardItem8.setIconRes(ViewIds.rewardIcon8);
        rewardItem8.setBgRes(ViewIds.rewardBg8);
        rewardItem8.setType(0);
        rewardPairs[7] = TuplesKt.to(rewardKey8, rewardItem8);
        String rewardKey9 = StringDecoder.decode("dQ==");
        TaskProgress rewardItem9 = new TaskProgress();
        rewardItem9.setId(9);
        // Uses the same encoded title string as taskItem9, and like it takes the common icon and
        // background.
        rewardItem9.setTitle(StringDecoder.decode("qbLel/eh"));
        rewardItem9.setIconRes(ViewIds.commonIcon);
        rewardItem9.setBgRes(ViewIds.commonBg);
        rewardItem9.setType(0);
        rewardPairs[8] = TuplesKt.to(rewardKey9, rewardItem9);
        // Replaces the static reward map, following the same duplicate-key rule as the task map
        // above.
        TaskStore.rewardCache = MapsKt.mapOf(rewardPairs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static caches after the base teardown, so the maps built in onCreate do not
        // remain in TaskStore once this activity is destroyed.
        TaskStore.clearCaches();
    }
}
