package com.weldeza.bridge.mine.bean

import androidx.annotation.Keep

@Keep
data class Currency(

    /**
     * 货币类型
     * type = 1: 金币
     * type = 3: 余额
     * */
    val type: Int,

    /*
    * 总计
    * */
    val total: Int,

    /**
     * 累计
     * */
    val grandTotal: Int,

    /**
     * 可用,可用余额
     * */
    val useful: Int,

    /**
     * 冻结余额
     * */
    val frozen: Int

)
