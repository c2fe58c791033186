/*
 * Fetches the wallet's withdrawal data through the inherited repository and publishes it on
 * walletState, which is reset to Empty before the request starts. When the payload is present, the
 * callback copies panel and status values into the shared AppCacheManager singleton. It then
 * derives ratioDecimal and only after that posts Success. When the result or its data is null, it
 * posts BooleanState(false). The status copy must run before the ratio step, because the ratio
 * reads rateBase back from the cache.
 */
package app.mine.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.activity.response.BaseActivity
import app.promotion.model.Outcome
import app.cache.store2.BaseResultCallback
import app.promotion.api2.RelationStatusRequest
import app.reward.task.AppCacheManager
import app.viewmodel.BaseViewModel
import com.weldeza.stepcount.mine.bean.WithdrawEntity
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class WalletViewModel : BaseViewModel() {
    val walletState = MutableLiveData<Outcome>()

    fun loadRedPackageData() {
        walletState.value = Outcome.Empty()
        viewModelScope.launch {
            repository.request(
                RelationStatusRequest(),
                object : BaseResultCallback<WithdrawEntity>() {
                    override fun onResult(result: BaseActivity<WithdrawEntity>?) {
                        val packageBean = result?.data
                        if (packageBean != null) {
                            // the wallet page reads its balance, rate and today's withdrawn tiers from the cache
                            packageBean.panels.firstOrNull { it.type == 1 }?.let { AppCacheManager.INSTANCE.panelValue = it.value }
                            // A null status leaves the previously cached rateBase and withdrawn
                            // untouched, so the ratio below uses the old rate.
                            packageBean.status?.let {
                                AppCacheManager.INSTANCE.rateBase = it.rate
                                AppCacheManager.INSTANCE.withdrawn = it.withdrawn
                            }
                            // With coinCount 1234 and rateBase 1000, the division gives 1.234,
                            // truncated to 1.23. A rateBase of 0 gives a non-finite double, which
                            // BigDecimal.valueOf rejects with NumberFormatException.
                            AppCacheManager.INSTANCE.ratioDecimal = BigDecimal.valueOf(AppCacheManager.INSTANCE.coinCount.toDouble() / AppCacheManager.INSTANCE.rateBase)
                                .setScale(2, RoundingMode.DOWN)
                            walletState.value =
                                Outcome.Success(false, packageBean)
                        } else {
                            walletState.value = Outcome.BooleanState(false)
                        }
                    }
                }
            )
        }
    }
}
