/*
 * Turns a WithdrawStatus response into display items, one for each daily withdraw bean, kept in
 * the response's order.
 */
package app.promotion.model;

import com.weldeza.bridge.coin.WithdrawBean;
import com.weldeza.stepcount.mine.bean.WithdrawStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.reward.task.AppCacheManager;
import app.bridge.Strings;

/**
 * Builds the daily withdraw items; an item is unlocked when its level id is present in the cached map.
 */
public final class WithdrawMapper {
    public static final List<DailyWithdrawItem> toItems(WithdrawStatus resp) {
        Intrinsics.checkNotNull(resp, Strings.decode(""));
        List<DailyWithdrawItem> list = new ArrayList<>();
        for (WithdrawBean item : resp.getWithdrawInfo().getDaily()) {
            // The cache is read again for each bean. A null map, a missing key or a key mapped to
            // null all leave the item locked. Lookup uses the level id as a string, so level id 7
            // looks up "7".
            Map<?, ?> unlockedLevels = AppCacheManager.INSTANCE.getWithdrawn();
            DailyWithdrawItem dailyItem = new DailyWithdrawItem(item.getDesc(), item.getLevel_id(),
                    item.getLevel(), null != unlockedLevels && null != unlockedLevels.get(String.valueOf(item.getLevel_id())));
            list.add(dailyItem);
        }
        return list;
    }
}
