/*
 * Works out an age in whole years from a millisecond timestamp: the timestamp is formatted as a
 * yyyy-MM-dd string, then only its year is subtracted from the current calendar year.
 */
package com.pelridor.xchat_core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * 年龄工具类
 */
object AgeUtils {
    /**
     * 通过用户出生日期时间戳计算用户年龄
     *
     * @param birthTimeLong 用户出生日期时间戳
     * @return 年龄
     */
    @JvmStatic
    fun getAgeFromBirthTime(birthTimeLong: Long): Int {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val birthTimeString = simpleDateFormat.format(Date(birthTimeLong))
        return getAgeFromBirthTime(birthTimeString)
    }

    private fun getAgeFromBirthTime(birthTimeString: String): Int {
        val dateArr = birthTimeString.trim { it <= ' ' }.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Month and day are ignored, so a birthday in December of last year already counts as age
        // 1 in January.
        return Calendar.getInstance().run { get(Calendar.YEAR) - dateArr[0].toInt() }
    }
}
