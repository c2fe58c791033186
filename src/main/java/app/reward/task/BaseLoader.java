/*
 * Converts the server task response into the two forms the app uses: a sorted list of countdown
 * items, and the shared AppCacheManager state. toCountdownItems keeps the tasks whose names carry
 * a fixed prefix and orders those still waiting ahead of the expired ones. toCacheManager reads
 * the balance panel and two named tasks, then derives the payout ratio, the daily qualification
 * flag and the progress percent. It stores everything in AppCacheManager, then posts the result on
 * the EventBus so subscribers see the new values.
 */
package app.reward.task;

import com.weldeza.bridge.coin.PanelsItemBean;
import com.weldeza.bridge.coin.StatusBean;
import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;
import com.weldeza.bridge.coin.TasksItemBean;
import com.weldeza.bridge.coin.WithdrawBean;
import com.weldeza.bridge.coin.WithdrawInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.bridge.Strings;

/**
 * 中转类
 * 任务实体转换
 * 倒计时时实体转换
 * 提现时实体转换
 *
 */

public final class BaseLoader {

    /**
     * 任务实体转换，取出倒计时任务
     */
    public static final List<CountdownItem> toCountdownItems(ArrayList<TaskInfoItemBean> taskInfo) {
        // A null argument throws before any work is done.
        Intrinsics.checkNotNullParameter(taskInfo, Strings.decode(""));
        List<TasksItemBean> filter = new ArrayList<>();
        // Collects matching tasks from every group in group order; the prefix test is
        // case-sensitive because ignoreCase is false.
        for (TaskInfoItemBean task : taskInfo) {
            Iterable tasks = task.getTasks();
            Collection matched = new ArrayList();
            for (Object element : tasks) {
                TasksItemBean it = (TasksItemBean) element;
                if (StringsKt.startsWith(it.getTaskName(), Strings.decode(""), false)) {
                    matched.add(element);
                }
            }
            filter.addAll(matched);
        }
        List<CountdownItem> mutableList = new ArrayList<>();
        // 转换为倒计时对象列表
        for(TasksItemBean it: filter){
            // Copies five status fields and the name into each item, one item per matched task,
            // keeping the filtered order.
            mutableList.add(new CountdownItem(it.getStatus().getNow_time(), it.getStatus().getDouble_flag(), it.getStatus().getStart_hour(), it.getStatus().getWait_seconds(), it.getTaskName()));
        }
        // 排序, 等待时间为负数的放到最后
        if (mutableList.size() > 1) {
            // Booleans compare false before true, so items with waitSeconds of 0 or more come
            // first and negative ones last. Collections.sort, used by sortWith, is stable, so each
            // group keeps its prior order; e.g. waits 30, -5, 10 become 30, 10, -5.
            CollectionsKt.sortWith(mutableList, new Comparator() {
                @Override public final int compare(Object t, Object t2) {
                    return ComparisonsKt.compareValues(((CountdownItem) t).getWaitSeconds() < 0,
                                                         ((CountdownItem) t2).getWaitSeconds() < 0);
                }
            });
        }
        // Returns a new mutable list, empty when no task name matched.
        return mutableList;

    }

    /**
     * 任务实体转换，存入金额列表
     * 任务实体转换，存入点余额及当前进度
     */
    public static final AppCacheManager toCacheManager(TaskInfoEntity taskInfoEntity) {
        Intrinsics.checkNotNullParameter(taskInfoEntity, Strings.decode(""));
        /**
         *  获取奖励金额
         */
        String panelValue = null;
        Object element;
        Object obj;
        // Takes the first panel whose type is 1; if none exists, obj ends null and panelValue
        // stays null.
        Iterator iterator = taskInfoEntity.getUserInfo().getPanels().iterator();
        while (true) {
            if (iterator.hasNext()) {
                element = iterator.next();
                PanelsItemBean it = (PanelsItemBean) element;
                if (it.getType() == 1) {
                    obj = element;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        PanelsItemBean panelTemp = (PanelsItemBean) obj;
        if (panelTemp != null){
            panelValue = panelTemp.getValue();
        }
        /**
         * 账号是否已提现
         */
        AppCacheManager.INSTANCE.setWithdrawed(taskInfoEntity.getUserInfo().isWthdrawed());
        // With no type-1 panel, the previously stored balance is kept rather than cleared.
        AppCacheManager.INSTANCE.setPanelValue(panelValue == null ? AppCacheManager.INSTANCE.getPanelValue() : panelValue);

        /**
         * 积分与入账比例
         */
        Integer rateBase = null;
        /**
         * 剩余次数
         */
        Integer leftCount = null;
        // Each holder ends up with the first task across all groups whose name equals its fixed
        // name; the first supplies rate, withdrawn amounts and the daily withdrawal rule, the
        // second supplies the remaining count.
        Ref.ObjectRef adListUtils1 = new Ref.ObjectRef<>();
        Ref.ObjectRef adListUtils2 = new Ref.ObjectRef();
        for(TaskInfoItemBean taskInfo: taskInfoEntity.getTaskInfo()){
            // Once a holder is filled, later groups are not searched, so an earlier group's match
            // wins over later duplicates.
            if (adListUtils1.element == null) {
                Iterator it = taskInfo.getTasks().iterator();
                while (true){
                    if (it.hasNext()) {
                        element = it.next();
                        TasksItemBean task = (TasksItemBean) element;
                        if (Intrinsics.areEqual((Object) task.getTaskName(), (Object) Strings.decode(""))) {
                            obj = element;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                adListUtils1.element = (TasksItemBean)obj;
            }
            if (adListUtils2.element == null) {
                Iterator it = taskInfo.getTasks().iterator();
                while (true){
                    if (it.hasNext()) {
                        element = it.next();
                        TasksItemBean task = (TasksItemBean) element;
                        if (Intrinsics.areEqual((Object) task.getTaskName(), (Object) Strings.decode(""))) {
                            obj = element;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                adListUtils2.element = (TasksItemBean)obj;
            }

            if (adListUtils1.element != null) {
                Object countTask = adListUtils2.element;
            }

        }

        TasksItemBean taskItemBean = (TasksItemBean)adListUtils1.element;
        if(taskItemBean != null) {
            StatusBean status = taskItemBean.getStatus();
            if (status != null){
                rateBase = status.getRate();
            }
        }

        // If no rate was found, the current base stays; e.g. rate 100 stores 10000.
        AppCacheManager.INSTANCE.setRateBase(rateBase != null ? rateBase * 100 :  AppCacheManager.INSTANCE.getRateBase());

        taskItemBean = (TasksItemBean)adListUtils2.element;

        if(taskItemBean !=  null){
            StatusBean status = taskItemBean.getStatus();
            if (status != null) {
                leftCount = status.getLeftCount();
            }
        }

        // A missing task or status keeps the previous count, which starts at 50.
        AppCacheManager.INSTANCE.setLeftCount(leftCount != null ? leftCount :  AppCacheManager.INSTANCE.getLeftCount());

        /**
         * 当前积分与入账比值
         */
        double currentRatio = Double.parseDouble(AppCacheManager.INSTANCE.getPanelValue()) / AppCacheManager.INSTANCE.getRateBase();
        // Truncates to two decimals, e.g. balance "12345" with base 10000 gives 1.2345, stored as
        // 1.23. The unrounded currentRatio is still what the qualification and progress steps
        // below use.
        BigDecimal ratioDecimal = BigDecimal.valueOf(currentRatio).setScale(2, BigDecimal.ROUND_DOWN);
        AppCacheManager.INSTANCE.setRatioDecimal(ratioDecimal);

        // 已提现金额
        taskItemBean = (TasksItemBean)adListUtils1.element;
        // Withdrawn amounts come from the same task as the rate and become null when that task or
        // its status is absent.
        StatusBean withdrawnStatus = taskItemBean != null ? taskItemBean.getStatus() : null;
        AppCacheManager.INSTANCE.setWithdrawn(withdrawnStatus != null ? withdrawnStatus.getWithdrawn():null);

        /**
         * 每日标准与当前
         */
        WithdrawBean withdrawBean = null;
        double withdrawMinimum = 0.0;

        taskItemBean = (TasksItemBean)adListUtils1.element;
        if(taskItemBean != null){
            StatusBean status = taskItemBean.getStatus();
            if(status != null){
                WithdrawInfo withdrawInfo = status.getWithdrawInfo();
                if(withdrawInfo != null){
                    ArrayList daily = withdrawInfo.getDaily();
                    if(daily != null){
                        // Uses the first daily withdrawal entry; getOrNull gives null for an empty
                        // list instead of throwing.
                        withdrawBean = (WithdrawBean) CollectionsKt.getOrNull(daily,0);
                    }
                }
            }
        }
        AppCacheManager.INSTANCE.setWithdrawBean(withdrawBean);

        // The level is divided by 100, e.g. 300 gives a minimum of 3.0. Without a daily entry the
        // minimum is 100000, which a ratio below that never reaches.
        withdrawMinimum = withdrawBean != null ? withdrawBean.getLevel()/100.0 : 100000;
        AppCacheManager.INSTANCE.setQualified(currentRatio >= withdrawMinimum);

        // E.g. ratio 2.5 against minimum 3.0 gives 83.33, cast down to 83. A ratio above the
        // minimum exceeds 100 and is capped on the next line.
        int progressPercent = (int)(currentRatio / withdrawMinimum * 100);
        progressPercent = progressPercent > 100 ? 100 : progressPercent;
        AppCacheManager.INSTANCE.setProgressPercent(progressPercent);

        // Posts the singleton itself, so subscribers get the object whose static fields were just
        // updated.
        EventBus.getDefault().post(AppCacheManager.INSTANCE);

        return AppCacheManager.INSTANCE;
    }

}
