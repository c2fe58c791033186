package app.reward.task;

import com.weldeza.bridge.coin.TaskInfoEntity;
import com.common.manager.user.UserInfoStore;
import com.weldeza.bridge.coin.UserInfo;

import org.greenrobot.eventbus.EventBus;

/** Takes the user's coins from a task list the server sent and tells the pages that show them. */
public final class TaskReward {
    /** Coins to one unit of money. */
    public static final double COINS_PER_UNIT = 10000.0;

    public static void handle(TaskInfoEntity entity) {
        UserInfo user = entity.getUserInfo();
        if (user == null) {
            return;
        }
        UserInfoStore.INSTANCE.set(user);
        BaseLoader.toCacheManager(entity);
        int coins = user.getIntraDayCoinEarnings();
        UserDataEvent.current = new UserDataEvent(coins, coins / COINS_PER_UNIT);
        EventBus.getDefault().post(UserDataEvent.current);
    }
}
