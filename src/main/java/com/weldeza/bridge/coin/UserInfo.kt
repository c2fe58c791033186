/*
 * Immutable record holding ctime, the day's coin earnings, a LevelBean, a withdrawal flag and a
 * panel list that stays mutable despite val.
 */
package com.weldeza.bridge.coin

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class UserInfo(
        val ctime: Long,
        val intraDayCoinEarnings: Int,
        val level: LevelBean,
        val isWthdrawed: Boolean,
        val panels: ArrayList<PanelsItemBean>
)
