/*
 * Immutable record of name, integer type and string value, with generated equality.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

@Keep
data class PanelsItemBean(
    val name: String,
    val type: Int,
    val value: String
)
