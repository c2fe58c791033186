/*
 * Holds a user's account profile. getBalance and getGold scan the currencies list for the first
 * entry with type 3 or type 1. They return null when the list is null or has no matching entry.
 */
package com.weldeza.bridge.mine.bean

import androidx.annotation.Keep

@Keep
data class AccountInfo(

    val uid : String?,
    val supaNo : String?,
    val nickName : String?,

    /**
     * 手机号
     * */
    val mobile : String?,

    /**
     * open id 不为空则已绑定微信
     * */
    val openId : String?,

    val upic : String?,


    /**
     * true的话为开挂
     * */
    val isCheat : Boolean,

    /**
     * 货币列表 (可能为 null)
     * type = 1 : 金币
     * type = 3 : 余额
     * */
    val currencies : List<Currency>?
) {

    /**
     * A null openId and an empty openId both count as not bound.
     */
    fun isBindWechat() : Boolean = !openId.isNullOrEmpty()

    /**
     * 获取余额
     * */
    fun getBalance() : Currency? = currencies?.run { forEach { if (it.type == 3) return@run it } ; null }

    /**
     * 获取金币
     * */

    fun getGold() : Currency? = currencies?.run { forEach { if (it.type == 1) return@run it } ; null }

}
