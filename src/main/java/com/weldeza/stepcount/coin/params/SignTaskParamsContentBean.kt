package com.weldeza.stepcount.coin.params

import androidx.annotation.Keep

@Keep
data class SignTaskParamsContentBean(
    val amount: Double = 0.0,
    val title: String? = null,
    val amountText: String? = null,
    val withdraw: WithDrawParamsBean? = null,
    val extra: Any? = null,
    val reward: RewardParamsBean? = null
)
