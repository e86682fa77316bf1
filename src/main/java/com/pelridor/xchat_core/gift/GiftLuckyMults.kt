/*
 * Holds one lucky-gift crit multiplier together with how many draws landed on it, with chained
 * setters and a readable toString for logging.
 */
package com.pelridor.xchat_core.gift

import java.io.Serializable

class GiftLuckyMults : Serializable {
    //暴击倍数
    var mult = 0
        private set
    //暴击倍数内抽到的次数
    var count = 0
        private set

    /**
     * Returns this so a value can be built in one chain, such as
     * GiftLuckyMults().setMult(10).setCount(2).
     */
    fun setMult(mult: Int): GiftLuckyMults {
        this.mult = mult
        return this
    }

    fun setCount(count: Int): GiftLuckyMults {
        this.count = count
        return this
    }

    override fun toString(): String {
        return "GiftLuckyMults{" +
                "mult=" + mult +
                ", count=" + count +
                '}'
    }
}
