/*
 * Immutable status snapshot with counters, timing fields, rewards and withdrawal info; only
 * withdrawn may be null, as a map of untyped values.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class StatusBean(
    val button: String,
    val count: Int,
    val quota: Int,
    val rate: Int,
    val leftCount: Int,
    val total: Int,
    val tip: String,
    val completed: Int,
    val done: Int,
    val now_time: Long,
    val double_flag: Boolean,
    val start_hour: String,
    val wait_seconds: Int,
    val rewards: RewardsItemBean,
    val withdrawInfo: WithdrawInfo,
    val withdrawn: Map<String,Any>?
)
