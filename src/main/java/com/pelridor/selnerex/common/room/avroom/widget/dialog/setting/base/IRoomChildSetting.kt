package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base

import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * 房间子项配置，对外接口调用
 */
interface IRoomChildSetting<V : View> {

    /**
     * 创建用于展示内容的View，与subclass类型一致
     * * 每次调用with方法都创建一次ContentView
     */
    fun with(context: Context): BaseRoomChildSettingDialog<V>

    /**
     * 释放对话框
     */
    fun destroy()

    /**
     * 对话框及内容View创建完成
     */
    fun onCreateDialog(contentView: V)

    /**
     * 对话框销毁时触发
     * @param clickCompleteButton 是否点击了完成按钮
     */
    fun onDestroyDialog(clickCompleteButton: Boolean)

    /**
     * 内容区域顶部间隔
     */
    fun onContentMarginTopByDp(): Int

    /**
     * 内容区域底部间隔
     */
    fun onContentMarginBottomByDp(): Int

    /**
     * 内容区域开头间隔
     */
    fun onContentMarginStartByDp(): Int

    /**
     * 内容区域末尾间隔
     */
    fun onContentMarginEndByDp(): Int

    /**
     * 完成按钮被点击，返回true则关闭对话框，反之则不关闭
     */
    fun onClickCompleteButton(contentView: V?, buttonView: TextView): Boolean

    /**
     * 完成按钮文本，为空则不修改默认文本，否则设置为指定文本
     */
    fun onCompleteButtonText(): String? = null

    /**
     * 标题文本
     */
    fun onTitle(): String?

    /**
     * 标题图标地址
     */
    fun onTitleImage(): String? = null
}
