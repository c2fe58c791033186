package app.mine.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.activity.response.BaseActivity
import app.promotion.model.Outcome
import app.cache.store2.BaseResultCallback
import app.promotion.api2.RelationStatusRequest
import app.viewmodel.BaseViewModel
import com.weldeza.stepcount.mine.bean.WithdrawEntity
import kotlinx.coroutines.launch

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
