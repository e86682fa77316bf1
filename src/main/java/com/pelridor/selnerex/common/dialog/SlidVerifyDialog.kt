/*
 * Shows a fixed-size centred dialog with a slider that the user must drag to its end to pass
 * verification. Once the view exists, onViewCreated attaches a seek bar listener to it. Reaching
 * the maximum locks the slider, reports success through the constructor's callback and closes the
 * dialog. Letting go before the end snaps the slider back to zero.
 */
package com.pelridor.selnerex.common.dialog

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dalvenix.core.util.DensityUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog
import com.pelridor.selnerex.common.ui.verify.SlidingVerification
import com.ellevik.ybutils.utils.log.LogUtil

class SlidVerifyDialog(private val callback: SlidVerifyPassCallback) : BaseCenterDialog() {

    override fun getLayoutRes(): Int = R.layout.slid_verify

    override fun bindView(v: View?) {}

    /**
     * Sizes are given in dp and converted to pixels for the current screen, so the dialog is 600
     * by 92 dp on any density.
     */
    override fun getWidth(): Int = DensityUtil.dip2px(context, 600f)

    override fun getHeight(): Int = DensityUtil.dip2px(context, 92f)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is found through the fragment's view, so it can only be attached once that
        // view has been created.
        initListener()
    }

    private fun initListener() {
        view?.findViewById<SlidingVerification?>(R.id.sb_progress)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    LogUtil.d("SlidVerifyDidalog", "onProgressChanged: " + seekBar.progress)
                    // Checks the bar's own progress against max rather than the progress argument,
                    // so any change that reaches max takes this branch, whether it comes from the
                    // user or from code.
                    if (seekBar.progress >= seekBar.max) {
                        seekBar.thumb = resources.getDrawable(R.drawable.shape_slid_thumb_completed)
                        seekBar.progress = seekBar.max
                        seekBar.isEnabled = false
                        view?.findViewById<TextView>(R.id.tv_top)?.visibility = View.VISIBLE
                        callback.onVerifyPass()
                        dismiss()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (seekBar.progress >= seekBar.max) {
                        callback.onVerifyPass()
                    } else {
                        // Released early, the slider goes back to the start, so a partial drag
                        // never counts.
                        seekBar.progress = 0
                    }
                }
            })
    }

    interface SlidVerifyPassCallback {
        fun onVerifyPass()
    }

}
