package com.weldeza.stepcount.mine.withdraw.entity

import androidx.annotation.Keep

@Keep
data class WithdrawDetailItem(
    /** 分 */
    val amount: Int,
    val createTimestamp: Long
)
