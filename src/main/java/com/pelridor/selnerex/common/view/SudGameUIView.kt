/*
 * A RelativeLayout that inflates a game console layout with close, music and help controls and a
 * player-count label, and passes taps to listeners that the caller sets through chainable setters.
 * A music tap flips an internal sound flag and hands the new value to the music listener, but the
 * icon only changes when changeMusicBtn is called, so the caller must send the state back. Close
 * and help taps pass null. On construction the listeners are wired first, then the count is shown
 * as 0 of 0.
 */
package com.pelridor.selnerex.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.ellevik.ybcomponent.widget.shape.ShapeLinearLayout
import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.show

//sud 游戏承载 View
class SudGameUIView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Stored by initSudGameInfo; nothing else in this class reads it.
     */
    private var dialogManger: DialogManager? = null

    /**
     * Each listener is optional; a tap with no listener set does nothing further.
     */
    private var mOnCloseSudGameListener: Consumer<Void>? = null
    private var mOnMusicSudGameListener: Consumer<Boolean>? = null
    private var mOnHelpSudGameListener: Consumer<Void>? = null

    //音效状态，默认为开启
    private var soundState = true

    init {
        // Inflating with attachToRoot true makes this view the parent, so the findViewById lookups
        // in this class find the console's children.
        LayoutInflater.from(context).inflate(R.layout.layout_sud_game_console, this, true)
        // Must run after inflation, because the lookups need the inflated children.
        initListener()
        //刷新一次初始的游戏内人数
        refreshGamePlayer(0, 0)
    }

    private fun initListener() {
        //退出游戏
        val sllSudGameCloseLayout: ShapeLinearLayout? =
            findViewById(R.id.sll_sud_game_close_layout)
        if (sllSudGameCloseLayout != null) {
            // The close button starts enabled; callers can turn it off later through
            // setEnableCloseBtn.
            setEnableCloseBtn(true)
            sllSudGameCloseLayout.setOnClickListener(OnClickListener {
                if (mOnCloseSudGameListener != null && mOnCloseSudGameListener != null) {
                    mOnCloseSudGameListener!!.accept(null)
                }
            })
        }
        //游戏音频
        findViewById<ImageView>(R.id.iv_sud_game_music).setOnClickListener {
            // The flag flips before the listener is called, so the listener gets the new state:
            // starting from true, the first tap sends false.
            soundState = !soundState
            if (null != mOnMusicSudGameListener && mOnMusicSudGameListener != null) mOnMusicSudGameListener!!.accept(
                soundState
            )
        }
        //游戏说明
        findViewById<ImageView>(R.id.iv_sud_game_help).setOnClickListener {
            // Void has no instances, so the help listener always receives null.
            if (null != mOnHelpSudGameListener && mOnHelpSudGameListener != null) mOnHelpSudGameListener!!.accept(
                null
            )
        }
    }

    //改变音效按钮状态
    fun changeMusicBtn(status: Boolean) {
        if (findViewById<ImageView>(R.id.iv_sud_game_music) != null) {
            // true shows the open icon and false the closed one; soundState is not touched here.
            findViewById<ImageView>(R.id.iv_sud_game_music).setImageResource(if (status) R.drawable.icon_music_open else R.drawable.icon_music_close)
        }
    }

    /**
     * 初始化游戏相关的信息，恢复界面显示
     */
    fun initSudGameInfo(manger: DialogManager): SudGameUIView {
        // Returns this so setup calls can be chained.
        dialogManger = manger
        return this
    }

    fun refreshGamePlayer(playerNum: Int, totalNum: Int): SudGameUIView {
        if (findViewById<TextView>(R.id.tv_game_user) != null) {
            // Fills the format string with playerNum, then totalNum; for example (3, 8) fills the
            // two placeholders in that order.
            findViewById<TextView>(R.id.tv_game_user).text =
                String.format(rootView.context.getString(R.string.sud_gaming_user_num), playerNum, totalNum)
        }
        return this
    }

    /**
     * Sets one flag on focusable, clickable and enabled together, so a disabled close button stops
     * delivering taps to the close listener.
     */
    fun setEnableCloseBtn(enable: Boolean) {
        if (findViewById<ShapeLinearLayout>(R.id.sll_sud_game_close_layout) != null) {
            findViewById<ShapeLinearLayout>(R.id.sll_sud_game_close_layout).isFocusable = enable
        }
        if (findViewById<ShapeLinearLayout>(R.id.sll_sud_game_close_layout) != null) {
            findViewById<ShapeLinearLayout>(R.id.sll_sud_game_close_layout).isClickable = enable
        }
        if (findViewById<ShapeLinearLayout>(R.id.sll_sud_game_close_layout) != null) {
            findViewById<ShapeLinearLayout>(R.id.sll_sud_game_close_layout).isEnabled = enable
        }
    }

    fun setOnCloseSudGameListener(listener: Consumer<Void>): SudGameUIView {
        // Replaces any listener set earlier; the same holds for the other two setters.
        mOnCloseSudGameListener = listener
        return this
    }

    fun setOnHelpSudGameListener(listener: Consumer<Void>): SudGameUIView {
        mOnHelpSudGameListener = listener
        return this
    }

    fun setOnMusicSudGameListener(listener: Consumer<Boolean>): SudGameUIView {
        mOnMusicSudGameListener = listener
        return this
    }

    /**
     * 设置关闭按钮显示
     */
    fun showCloseBtn(flag: Boolean) {
        val layout: ShapeLinearLayout? = findViewById(R.id.sll_sud_game_close_layout)
        // Does nothing if the close layout is absent; otherwise uses the show and hide view
        // extensions.
        layout?.let {
            (if (flag) it.show() else it.hide())
        }
    }
}
