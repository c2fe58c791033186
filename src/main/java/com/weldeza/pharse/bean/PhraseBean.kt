/*
 * Describes one phrase question with optional question parts, answers and blank positions; unset
 * indexes default to -1, and itemType 1 identifies it as a list item.
 */
package com.weldeza.pharse.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.chad.library.adapter.base.entity.MultiItemEntity

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class PhraseBean(

    /**
     * 问题
     * */
    val question: List<String>? = null,

    /**
     * 答案
     * */
    val answers: List<String>? = null,

    /**
     * 正确选项索引
     * */
    val right_index: Int = -1,

    /**
     * 题目类型
     * */
    val type: Int = -1,

    /**
     * 填空索引
     * */
    val blank_index: List<Int>? = null,

    override val itemType: Int = 1

) : MultiItemEntity, Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and Parcelize all ignore it.
     */
    var user : RoboUserBean? = null

}
