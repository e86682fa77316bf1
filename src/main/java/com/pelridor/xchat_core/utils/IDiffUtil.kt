/*
 * Lets an item compare itself with another item for diffing: identity, content equality, and a
 * Bundle payload for partial updates.
 */
package com.pelridor.xchat_core.utils

import android.os.Bundle

interface IDiffUtil<in T> {

    /*** 判断对象是否一致 */
    fun areItemsTheSame(other: T?): Boolean
    /*** 判断内容是否一致 */
    fun areContentsTheSame(other: T?): Boolean
    /*** 部分更新的时候会执行此方法 */
    fun getChangePayload(other: T?): Bundle?

}
