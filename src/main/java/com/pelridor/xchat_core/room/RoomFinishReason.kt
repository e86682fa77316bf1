/*
 * Describes why a room was finished: an error code, an optional message and an optional cause,
 * with factory methods for common cases.
 */
package com.pelridor.xchat_core.room

/**
 * ================================================
 * @Package com.pelridor.xchat_core.room
 * @Description: 结束房间原因
 * ================================================
 */
class RoomFinishReason @JvmOverloads constructor(
    val errCode: Int = ERR_CODE_SUCCESS,
    val message: String? = "",
    val throwable: Throwable? = null
) {
	companion object {
		/** 成功 */
		const val ERR_CODE_SUCCESS = 1
		/** 未知 */
		@Deprecated("细分后不存在了")
		private const val ERR_CODE_UNKNOWN = 0
		/** 失败 */
		const val ERR_CODE_FAILURE = -1

        /** 获取在线用户失败 */
        const val ERR_CODE_GET_ONLINE_MEMBER_FAIL = -2

        /** 刷新在线用户失败 */
        const val ERR_CODE_REFRESH_ONLINE_FAIL = -3

		/** 异常 */
		const val ERR_CODE_FAILURE_BASE = ERR_CODE_FAILURE * 100000

		@Deprecated("细分后不存在了")
		private fun unknown(message: String?) =
			RoomFinishReason(
				errCode = ERR_CODE_UNKNOWN,
				message = message
			)

		/**
		 * Accepts any code, including ones not declared here.
		 */
		fun newInstance(
			errCode: Int,
			message: String? = "",
			throwable: Throwable? = null
		) = RoomFinishReason(
			errCode = errCode,
			message = message,
			throwable = throwable
		)

		fun failure(
			message: String? = "",
			throwable: Throwable? = null
		) = RoomFinishReason(
			errCode = ERR_CODE_FAILURE,
			message = message,
			throwable = throwable
		)

		/**
		 * Relies on the constructor defaults, giving errCode 1 and a null throwable.
		 */
		fun success(message: String? = "") =
			RoomFinishReason(message = message)
	}

	/**
	 * For example, success() prints "[1], [], [null]".
	 */
	override fun toString(): String = "[$errCode], [$message], [$throwable]"
}
