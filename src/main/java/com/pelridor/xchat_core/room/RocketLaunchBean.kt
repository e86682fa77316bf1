/*
 * Holds one rocket launch event in a room and converts it to and from a fastjson JSONObject.
 * fromJson reads each key inside its own try block, so a key that fails to read leaves only that
 * field at its prior value while the rest still load. It then logs the raw JSON next to the built
 * bean. putIn goes the other way and writes the fields into an object the caller supplies, using
 * the same key names.
 */
package com.pelridor.xchat_core.room

import com.alibaba.fastjson.JSONObject
import com.pelridor.xchat_core.rocket.bean.RocketInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybutils.utils.log.LogUtil

import java.io.Serializable

/**
 * ================================================
 * @Package     com.pelridor.xchat_core.room
 * @Description:
 *
 * 火箭 Bean
 *
 * ================================================
 */
class RocketLaunchBean : Serializable {
	var topUser: UserInfo? = null
	@JvmField var fireUser: UserInfo? = null
	var uid: Long = 0
	var roomUid: Long = 0
	@JvmField var rocketLevel: Int = 0
	var currentLevel: Int = 0
	var headwearUrl: String? = null
	var headwearSvgaUrl: String? = null
	var nick: String? = null
	var avatar: String? = null
	var rocketInfoVO: RocketInfo? = null

	override fun toString(): String =
		"RocketLaunchBean(topUser=$topUser, fireUser=$fireUser, uid=$uid, roomUid=$roomUid, " +
				"rocketLevel=$rocketLevel, currentLevel=$currentLevel, headwearUrl=$headwearUrl, " +
				"headwearSvgaUrl=$headwearSvgaUrl, nick=$nick, avatar=$avatar, rocketInfoVO=$rocketInfoVO)"

	companion object {
		@JvmStatic
		fun fromJson(data: JSONObject): RocketLaunchBean {
			// Every field starts at its default (null or 0), and a key is applied only when its
			// read succeeds.
			return RocketLaunchBean().apply {
				try {
					// Only avatar, uid and nick are copied into the nested user, through
					// jsonToUserInfo.
					fireUser = jsonToUserInfo(data.getJSONObject("fireUser"))
				} catch (e: Throwable) {
				}
				try {
					topUser = jsonToUserInfo(data.getJSONObject("topUser"))
				} catch (e: Throwable) {
				}
				try {
					// fastjson's getIntValue gives 0 for an absent key, so a missing level reads
					// as 0 rather than failing.
					rocketLevel = data.getIntValue("rocketLevel")
				} catch (e: Throwable) {
				}
				try {
					currentLevel = data.getIntValue("currentLevel")
				} catch (e: Throwable) {
				}
				try {
					uid = data.getLongValue("uid")
				} catch (e: Throwable) {
				}
				try {
					roomUid = data.getLongValue("roomUid")
				} catch (e: Throwable) {
				}
				try {
					headwearUrl = data.getString("headwearUrl")
				} catch (e: Throwable) {
				}
				try {
					headwearSvgaUrl = data.getString("headwearSvgaUrl")
				} catch (e: Throwable) {
				}
				try {
					nick = data.getString("nick")
				} catch (e: Throwable) {
				}
				try {
					avatar = data.getString("avatar")
				} catch (e: Throwable) {
				}
				try {
					// Built from the nested "rocketInfoVO" key, or from the top-level object when
					// that key is absent.
					rocketInfoVO = RocketInfo.fromJson(data.getJSONObject("rocketInfoVO") ?: data)
				} catch (e: Throwable) {
				}
				// Logged after all fields are set, so the bean shown reflects the final parsed
				// state.
				LogUtil.d(
					"TAG", "RocketLaunchBean.fromJson -> json:%s, \nbean:%s",
					data,
					this
				)
			}
		}

		/**
		 * Each of the three keys is read independently, so one bad value does not drop the others.
		 */
		private fun jsonToUserInfo(data: JSONObject): UserInfo =
			UserInfo().apply {
				try {
					avatar = data.getString("avatar")
				} catch (e: Throwable) {
				}
				try {
					uid = data.getLongValue("uid")
				} catch (e: Throwable) {
				}
				try {
					nick = data.getString("nick")
				} catch (e: Throwable) {
				}
			}

		/**
		 * Mutates the passed data in place and stores the UserInfo and RocketInfo objects
		 * themselves, not nested JSON objects.
		 */
		@JvmStatic
		fun putIn(data: JSONObject, bean: RocketLaunchBean) {
			data.put("topUser", bean.topUser)
			data.put("fireUser", bean.fireUser)
			data.put("uid", bean.uid)
			data.put("roomUid", bean.roomUid)
			data.put("currentLevel", bean.currentLevel)
			data.put("rocketLevel", bean.rocketLevel)
			data.put("headwearUrl", bean.headwearUrl)
			data.put("headwearSvgaUrl", bean.headwearSvgaUrl)
			data.put("nick", bean.nick)
			data.put("avatar", bean.avatar)
			data.put("rocketInfoVO", bean.rocketInfoVO)
		}
	}
}
