/*
 * Holds a rate, withdraw info, and a nullable string-keyed map whose values may be of any type or
 * null.
 */
package com.weldeza.stepcount.mine.bean

import androidx.annotation.Keep
import com.weldeza.bridge.coin.WithdrawInfo

@Keep
data class WithdrawStatus(
    val rate: Int, val withdrawInfo: WithdrawInfo,
    val withdrawn: Map<String, Any?>?
)
