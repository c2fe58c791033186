/*
 * Pairs a list of panel items with a withdraw status that may be null.
 */
package com.weldeza.stepcount.mine.bean

import androidx.annotation.Keep
import com.weldeza.bridge.coin.PanelsItemBean

@Keep
data class WithdrawEntity(
    val panels: ArrayList<PanelsItemBean>,
    val status: WithdrawStatus?
)
