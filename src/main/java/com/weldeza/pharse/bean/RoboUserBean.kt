/*
 * Holds a user's nickname and picture, both non-null, as a parcelable value.
 */
package com.weldeza.pharse.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class RoboUserBean(

    /**
     * 昵称
     * */
    val nickName: String,

    /**
     * 头像
     * */
    val pic: String

) : Parcelable
