/*
 * Holds a shared task-state integer and turns a TaskInfoEntity into four task values. state is
 * static and starts at 1, a value RewardPopupGate treats as blocking its dialog; setState changes
 * it for every reader at once. parseTasks walks every task of every group and compares each task
 * name against three decoded names.
 */
package app.reward.core;

import android.text.TextUtils;

import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;
import com.weldeza.bridge.coin.TasksItemBean;

import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

/**
 * 任务状态缓存与任务数据解析
 *
 * RewardPopupGate 通过 [state] 读取状态.
 */
public final class TaskStateHelper {

    public static final TaskStateHelper INSTANCE = new TaskStateHelper();

    public static int state = 1;

    public final int getState() {
        return state;
    }

    public final void setState(int i) {
        state = i;
    }

    /**
     * 解析 TaskInfoEntity
     *
     * 遍历 taskInfo → tasks, 返回 4 个值:
     * [0] 第一个指定任务未完成 → 1, 否则 0
     * [1] 第二个指定任务未完成 → 1, 否则 0
     * [2] 第三个指定任务未完成 → 1, 否则 0
     * [3] 第三个指定任务的 done 值
     */
    public final int[] parseTasks(TaskInfoEntity info) {
        Intrinsics.checkNotNullParameter(info, Strings.decode(""));

        // r is filled only after the loop, so an entity with no groups or no tasks yields {0, 0,
        // 0, 0}.
        int[] r = {0, 0, 0, 0};
        int firstTaskPending = 0;
        int secondTaskPending = 0;
        int thirdTaskPending = 0;
        int thirdTaskDone = 0;

        for (TaskInfoItemBean group : info.getTaskInfo()) {
            for (TasksItemBean task : group.getTasks()) {
                // The pending flags only move from 0 to 1, so if several tasks match a name, one
                // uncompleted task is enough to set its flag.
                if (TextUtils.equals(task.getTaskName(), Strings.decode("")) && task.getStatus().getCompleted() == 0) {
                    firstTaskPending = 1;
                } else if (TextUtils.equals(task.getTaskName(), Strings.decode("")) && task.getStatus().getCompleted() == 0) {
                    secondTaskPending = 1;
                } else if (TextUtils.equals(task.getTaskName(), Strings.decode(""))) {
                    // Overwritten on each match, so the last matching task wins: done values 2
                    // then 5 give r[3] = 5.
                    thirdTaskDone = task.getStatus().getDone();
                    if (task.getStatus().getCompleted() == 0) {
                        thirdTaskPending = 1;
                    }
                }
            }
        }

        r[0] = firstTaskPending;
        r[1] = secondTaskPending;
        r[2] = thirdTaskPending;
        r[3] = thirdTaskDone;
        return r;
    }
}
