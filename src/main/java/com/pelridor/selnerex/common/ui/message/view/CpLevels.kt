/*
 * Defines fixed entries for levels 0 to MAX_LEVEL as shared singletons. They are indexed by level
 * number in a map that the companion fills when it is first loaded. Callers either look up one
 * level by number or read all of them through getAll.
 */
package com.pelridor.selnerex.common.ui.message.view

import android.graphics.Color

import androidx.collection.ArrayMap

import com.pelridor.selnerex.common.R

class CpLevels {
    companion object {

        /**
         * 最大等级
         */
        const val MAX_LEVEL = 6
        /**
         * Each entry is a single shared instance, so writing days on it changes the value every
         * other caller sees.
         */
        val level_0 = CpLevel(0, R.drawable.bg_cp_level_0, R.drawable.ic_cp_level_0, Color.parseColor("#014572"))
        val level_1 = CpLevel(1, R.drawable.bg_cp_level_1, R.drawable.ic_cp_level_1, Color.parseColor("#061387"))
        val level_2 = CpLevel(2, R.drawable.bg_cp_level_2, R.drawable.ic_cp_level_2, Color.parseColor("#1B5031"))
        val level_3 = CpLevel(3, R.drawable.bg_cp_level_3, R.drawable.ic_cp_level_3, Color.parseColor("#B32113"))
        val level_4 = CpLevel(4, R.drawable.bg_cp_level_4, R.drawable.ic_cp_level_4, Color.parseColor("#C60D00"))
        val level_5 = CpLevel(5, R.drawable.bg_cp_level_5, R.drawable.ic_cp_level_5, Color.parseColor("#73075B"))
        val level_6 = CpLevel(6, R.drawable.bg_cp_level_6, R.drawable.ic_cp_level_6, Color.parseColor("#880032"))


        /**
         * Filled only by the init block below, so a lookup for any number outside 0 to 6 returns
         * null.
         */
        val levelMap: ArrayMap<Int, CpLevel> = ArrayMap()
        fun getAll(): Collection<CpLevel> {
            return levelMap.values
        }

        /**
         * Companion initializers run in textual order, so level_0 to level_6 already exist when
         * this block stores them.
         */
        init {
            levelMap[0] = level_0
            levelMap[1] = level_1
            levelMap[2] = level_2
            levelMap[3] = level_3
            levelMap[4] = level_4
            levelMap[5] = level_5
            levelMap[6] = level_6
        }
    }
}
