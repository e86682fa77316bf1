package com.pelridor.selnerex.common.utils

/**
 * Checks input against the server's rules (regular expressions): phone numbers of an area and
 * passwords. No rule gives [RegexType.NONE]; a rule that can't be read counts as not matched.
 */
class RegexManage private constructor() {

    enum class RegexType {
        /** The input follows the rule. */
        SUCCESS,

        /** The input breaks the rule (or is empty). */
        FAIL,

        /** There is no rule to check against. */
        NONE
    }

    /**
     * The area's rule covers the whole number with its area code, so the number is tried both with
     * the code in front and as typed.
     */
    fun regexByPhone(areaCode: String?, phone: String?, regex: String?): RegexType {
        if (regex.isNullOrEmpty()) return RegexType.NONE
        if (phone.isNullOrEmpty()) return RegexType.FAIL
        val withCode = (areaCode ?: "") + phone
        return if (matches(withCode, regex) || matches(phone, regex)) RegexType.SUCCESS else RegexType.FAIL
    }

    fun regexByPassword(password: String?, regex: String?): RegexType {
        if (regex.isNullOrEmpty()) return RegexType.NONE
        if (password.isNullOrEmpty()) return RegexType.FAIL
        return if (matches(password, regex)) RegexType.SUCCESS else RegexType.FAIL
    }

    private fun matches(text: String, regex: String): Boolean = try {
        Regex(regex).matches(text)
    } catch (e: Exception) {
        false
    }

    companion object {
        private val INSTANCE by lazy { RegexManage() }

        @JvmStatic
        fun get(): RegexManage = INSTANCE
    }
}
