/*
 * Holds one tag record as mutable public fields: strings start null and numbers start at zero, so
 * an instance can be built empty and filled field by field before being serialized whole.
 */
package com.pelridor.xchat_core.home.bean

import com.ellevik.ybcomponent.base.adapter.IItemData

import java.io.Serializable

class AllTagBean: IItemData, Serializable {
    @JvmField
    var id: Int = 0
    @JvmField
    var name: String? = null
    @JvmField
    var pict: String? = null
    @JvmField
    var seq: Int = 0
    @JvmField
    var type: Int = 0
    @JvmField
    var isStatus: Boolean = false
    @JvmField
    var isIstop: Boolean = false
    @JvmField
    var children: String? = null
    @JvmField
    var createTime: Long = 0
    @JvmField
    var description: String? = null
    @JvmField
    var tmpint: Int = 0
    @JvmField
    var tmpstr: String? = null
    @JvmField
    var optPic: String? = null
    @JvmField
    var defPic: String? = null
    @JvmField
    var leftLevel: Int = 0

    /**
     * Lists all fifteen fields in declaration order, so a field added to the class must also be
     * added here or it will be missing from the printed text.
     */
    override fun toString(): String {
        return "AllTagBean(id=$id, name=$name, pict=$pict, seq=$seq, type=$type, isStatus=$isStatus, isIstop=$isIstop, children=$children, createTime=$createTime, description=$description, tmpint=$tmpint, tmpstr=$tmpstr, optPic=$optPic, defPic=$defPic, leftLevel=$leftLevel)"
    }
}
