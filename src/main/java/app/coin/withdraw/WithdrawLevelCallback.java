/*
 * Takes a withdrawal status result and passes the level id and level of the first daily tier to a
 * two-argument callback. onResult silently does nothing when the result, its data, the status, the
 * withdraw info or the daily list is missing, or the list is empty.
 */
package app.coin.withdraw;

import com.weldeza.bridge.coin.WithdrawBean;
import com.weldeza.bridge.coin.WithdrawInfo;
import com.weldeza.stepcount.mine.bean.WithdrawEntity;

import java.util.ArrayList;

import app.analytics.activity.response.BaseActivity;
import app.cache.store2.BaseResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 提现信息回调：从提现状态中取出 `status.withdraw_info.daily` 的第一档，
 * 并把它的等级 ID 与等级回调给调用方。
 */
public final class WithdrawLevelCallback extends BaseResultCallback<WithdrawEntity> {
    /**
     * May be null; the invocation below is skipped in that case.
     */
    public final Function2<Integer, Integer, Unit> callback;

    public WithdrawLevelCallback(Function2<? super Integer, ? super Integer, Unit> callback) {
        this.callback = (Function2<Integer, Integer, Unit>) callback;
    }

    @Override
    public void onResult(BaseActivity<WithdrawEntity> result) {
        WithdrawEntity data = result == null ? null : result.getData();
        if (data == null) {
            return;
        }
        // 只取 daily 列表的第一档回调给调用方。
        ArrayList<WithdrawBean> list = null;
        if (data.getStatus() != null) {
            WithdrawInfo withdrawInfo = data.getStatus().getWithdrawInfo();
            if (withdrawInfo != null) {
                list = withdrawInfo.getDaily();
            }
        }
        // A non-null list already implies that status and withdraw info were non-null, so the
        // chain is safe to re-read here. For example, daily tiers [A, B] report only A's values,
        // and an empty list reports nothing.
        if (list != null && data.getStatus().getWithdrawInfo().getDaily().size() != 0) {
            WithdrawBean withdrawBean = (WithdrawBean) data.getStatus().getWithdrawInfo().getDaily().get(0);
            Function2<Integer, Integer, Unit> function2 = this.callback;
            if (function2 != null) {
                function2.invoke(withdrawBean.getLevel_id(), withdrawBean.getLevel());
            }
        }
    }
}
