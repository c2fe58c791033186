/*
 * Immutable pairing of an integer expire with a string type, compared by value.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class RewardsItemBean(
    val expire: Int,
    val type: String
)
