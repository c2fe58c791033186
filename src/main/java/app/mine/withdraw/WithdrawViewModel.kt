/*
 * Loads withdrawal detail through the inherited repository using a WithdrawDetailLoader request,
 * and publishes the outcome on detailState. Loading is posted first, inside the launched
 * coroutine. The callback then replaces it with Loaded carrying the entity, or with Empty.
 */
package app.mine.withdraw

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.activity.response.BaseActivity
import app.cache.store2.BaseResultCallback
import app.withdraw.detail.WithdrawDetailLoader
import app.viewmodel.BaseViewModel
import com.weldeza.stepcount.mine.withdraw.entity.WithdrawDetailEntity
import kotlinx.coroutines.launch

class WithdrawViewModel : BaseViewModel() {
    val detailState = MutableLiveData<DetailState>()
    fun loadWithdrawData() {
        viewModelScope.launch {
            detailState.value = DetailState.Loading.INSTANCE

            val getWithDrawRequest = WithdrawDetailLoader()
            repository.request(getWithDrawRequest, object :
                BaseResultCallback<WithdrawDetailEntity>() {
                override fun onResult(result: BaseActivity<WithdrawDetailEntity>?) {
                    val bean = result?.data
                    if (bean != null) {
                        detailState.value = DetailState.Loaded(
                            false,
                            bean
                        )
                    } else {
                        // Empty covers both a null result and a result whose data is null, so
                        // observers cannot tell these cases apart.
                        detailState.value = DetailState.Empty.INSTANCE
                    }
                }
            })
        }
    }
}
