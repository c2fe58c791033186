/*
 * Groups one withdrawal request: callers must supply name, level, mobile and levelId, while the
 * other three fields have defaults.
 */
package com.weldeza.stepcount.coin.params

import androidx.annotation.Keep

@Keep
data class WithDrawParamsBean(
    val withdrawName: String,
    val withdrawLevel: String,
    val withdrawType: Int = 4,
    val withdrawMobile: String,
    val withdrawCurrency: String = "",
    val levelId: Int,
    val btype: Int = 1
)
