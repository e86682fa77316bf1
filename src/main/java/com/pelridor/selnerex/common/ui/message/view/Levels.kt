/*
 * Keeps a shared, mutable table of intimacy levels keyed by level number, seeded with five
 * built-in entries. update rewrites each entry's range text and icon from Intimacy records, and
 * getAll exposes the table's values for the dialog list. The table lives in the companion object,
 * so every caller sees the last update.
 */
package com.pelridor.selnerex.common.ui.message.view

import android.graphics.Color
import androidx.collection.ArrayMap
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.ovo.Intimacy
import com.pelridor.xchat_core.utils.SystemUtils

class Levels {
    companion object {
        val level_1 = Level(
            1,
            R.drawable.bg_1v1_level_1, R.drawable.icon_intimacy_lv1,
            Color.parseColor("#FFFF80E6"),
            "0～25",
            Color.parseColor("#FFFF37D7"), R.drawable.bg_1v1_level_desc_1
        )
        val level_2 = Level(
            2,
            R.drawable.bg_1v1_level_2, R.drawable.icon_intimacy_lv2,
            Color.parseColor("#FFFF37D7"),
            "26～100",
            Color.parseColor("#FFFF37D7"), R.drawable.bg_1v1_level_desc_2
        )
        val level_3 = Level(
            3,
            R.drawable.bg_1v1_level_3, R.drawable.icon_intimacy_lv3, Color.WHITE,
            "101～375",
            Color.parseColor("#FFFF37D7"), R.drawable.bg_1v1_level_desc_3
        )
        val level_4 = Level(
            4,
            R.drawable.bg_1v1_level_4, R.drawable.icon_intimacy_lv4,
            Color.parseColor("#FFFFEA8A"),
            "376～1250",
            Color.parseColor("#FFFF05C8"), R.drawable.bg_1v1_level_desc_4
        )
        val level_5 = Level(
            5,
            R.drawable.bg_1v1_level_5, R.drawable.icon_intimacy_lv5,
            Color.parseColor("#FFFFEA8A"),
            "1251～2500",
            Color.parseColor("#FFFF05C8"), R.drawable.bg_1v1_level_desc_5
        )
        /**
         * ArrayMap orders entries by key hash, and an Int's hash is its value, so getAll returns
         * the levels in ascending number.
         */
        val levelMap = ArrayMap<Int, Level>().apply {
            put(1, level_1)
            put(2, level_2)
            put(3, level_3)
            put(4, level_4)
            put(5, level_5)
        }
        fun getAll() = levelMap.values

        fun update(list: List<Intimacy?>?){
            list?.apply {
                forEach {
                    // A null entry is skipped, and entries after it are still
                    // applied.
                    if (it == null) return@forEach
                    // In right-to-left layouts the range reads max first: min 26 and max 100 give
                    // "26~100", or "100~26" under RTL.
                    val v = if (SystemUtils.isRtlLayout())
                        "${it.max}~${it.min}"
                    else
                        "${it.min}~${it.max}"

                    // The assignment inside run yields Unit, which is non-null, so the elvis
                    // branch runs only when the level is missing. An unknown level such as 6 gets
                    // level_5's colours and backgrounds, with its own number, range and icon.
                    levelMap[it.level]?.run {
                        levelMap[it.level] = copy(value = v, imageUrl = it.icon)
                    } ?: levelMap.put(
                        it.level,
                        level_5.copy(level = it.level, value = v, imageUrl = it.icon))
                }
            }
        }
    }
}
