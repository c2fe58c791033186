/*
 * Immutable record of counters, strings, a Double, Long timings and a list of
 * IncentContentsItemBean entries; the vals cannot be reassigned, but the ArrayList stays mutable.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class SignPromotionBean(
    val total: Int,
    val today: String,
    val quota: Int,
    val count: Int,
    val completed: Int,
    val incentContents: ArrayList<IncentContentsItemBean>,
    val done: Int,
    val nextDate: Int,
    val hvcMultiple: Int,
    val type: Int,
    val title: String,
    val url: String,
    val doubleRewards: Double,
    val showInterval: Long,
    val doubleContent: String,
    val interval: Long,
    val showRewards: Boolean,
    val location: Int,
    val serverTime: Long,
    val id: Int,
)
