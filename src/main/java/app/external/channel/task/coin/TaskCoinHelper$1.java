/*
 * A stateless single-instance callback that turns a fetched task-info entity into countdown items
 * and stores them in TaskCoinHelper. A null entity or a null task list stores null instead, which
 * leaves the cache empty so TaskCoinHelper.init will fetch again on its next call.
 */
package app.external.channel.task.coin;

import com.weldeza.bridge.coin.TaskInfoEntity;
import com.weldeza.bridge.coin.TaskInfoItemBean;

import java.util.ArrayList;
import java.util.List;

import app.reward.task.CountdownItem;
import app.reward.task.BaseLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TaskCoinHelper$1 extends Lambda implements Function1 {
    public static final TaskCoinHelper$1 INSTANCE = new TaskCoinHelper$1();

    public TaskCoinHelper$1() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        onTaskInfo((TaskInfoEntity) o);
        return Unit.INSTANCE;
    }

    public final void onTaskInfo(TaskInfoEntity taskInfoEntity) {
        TaskCoinHelper taskCoinHelper = TaskCoinHelper.INSTANCE;
        ArrayList<TaskInfoItemBean> taskInfo;
        List<CountdownItem> list;
        if (taskInfoEntity != null && (taskInfo = taskInfoEntity.getTaskInfo()) != null) {
            list = BaseLoader.toCountdownItems(taskInfo);
        } else {
            list = null;
        }
        // Overwrites any earlier list, including with null.
        TaskCoinHelper.setCountdownItems(list);
    }
}
