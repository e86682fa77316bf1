/*
 * Lets the user compose a moment from images and up to 1000 characters of text, then queues both
 * with PublishMomentManager and closes. onCreate sets the layout, init() configures the bars,
 * image picker and length filter, and setLister() wires the title bar and a text watcher. The
 * publish text color is set from two places, the text watcher and onDataSetChange, and each reads
 * the other input's current state. It stays grey only while there is no text and no image.
 */
package com.pelridor.selnerex.common.ui.moment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.widget.TitleBar
import com.pelridor.selnerex.common.ui.widget.TitleInterface
import com.pelridor.selnerex.common.ui.widget.upload.ImageMultipleUploadView
import com.pelridor.selnerex.libcommon.utils.permission.IPermission
import com.pelridor.selnerex.common.utils.PublishMomentManager
import com.ellevik.ybutils.utils.SysUtil
import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.show

import com.pelridor.selnerex.common.utils.KeyboardUtil
class PublishMomentActivity : BaseActivity(), ImageMultipleUploadView.DataSetChangeListener, IPermission {

    /** 最大编辑个数 */
    private val mEditMaxCount = 1000
    /**
     * Length at which the counter appears. For example, 950 characters shows "950/1000" with the
     * count in pink.
     */
    private val mEditMinCount = 950
    /**
     * Each getter calls findViewById on every access, so none of these may be read before
     * setContentView.
     */
    private val view: View get() = findViewById(R.id.view)
    private val titlebar: TitleBar get() = findViewById(R.id.titlebar)
    private val imu_images: ImageMultipleUploadView get() = findViewById(R.id.imu_images)
    private val et_content: EditText get() = findViewById(R.id.et_content)
    private val tv_edit_max_count: TextView get() = findViewById(R.id.tv_edit_max_count)

    /** 初始化 */
    private fun init() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .statusBarView(view)
            .init()

        titlebar.setLeftResource(R.drawable.ic_publish_moment_close_btn)
        // Starts grey to match the empty state, which the watcher and onDataSetChange later keep
        // up to date.
        titlebar.setRightTextColor(R.color.color_999999)
        titlebar.setRightTextView(R.string.publish)

        // The listener lambda hands back this activity, which implements IPermission.
        imu_images.setOnCheckPermissionListener { this@PublishMomentActivity }
        imu_images.setSelectMaxCount(9, 1)
        imu_images.setOnDataSetChangeListener(this)

        // Rejects characters beyond mEditMaxCount, including pasted text that would exceed it.
        et_content.filters = arrayOf(InputFilter.LengthFilter(mEditMaxCount))
        // Hidden at first, because the watcher shows it only from mEditMinCount characters on.
        tv_edit_max_count.hide()
    }

    /** 设置监听 */
    private fun setLister() {
        titlebar.setTitleInterface(object : TitleInterface {
            override fun ClickBack(view: View) {
                finish()
            }

            override fun ClickRight(view: View) {
                val imageCount = imu_images.itemCountBySkipAddButton
                val text = try {
                    et_content.text.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // With no images, text that is blank after trimming is not submitted, and the
                // screen stays open.
                if (imageCount == 0 && TextUtils.isEmpty(text.trim())) return
                // Text above the 1000-character limit is not submitted.
                if (text.length > mEditMaxCount) return

                //隐藏输入法
                KeyboardUtil.closeKeyboard(et_content, activity)
                //加入队列
                PublishMomentManager.get().submit(text, imu_images.imagePathList, imu_images.momentType)

                // The screen closes right after queuing, so whatever happens next is up to
                // PublishMomentManager.
                finish()
            }
        })

        //编辑输入框输入内容监听
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text counts as length 0, which hides the counter.
                val ct = if (text == null) 0 else text.length

                //提醒最大输入个数
                tv_edit_max_count?.also {
                    // At 949 characters the counter is hidden. At 950 it shows the current and
                    // maximum counts.
                    if (ct >= mEditMinCount) {
                        val str = String.format(
                            "<font color='#FF1368'>%s</font>/<font color='#999999'>%s</font>",
                            ct,
                            mEditMaxCount
                        )
                        it.text = Html.fromHtml(str)
                        // Visibility is changed only when it differs, so repeated keystrokes above
                        // the threshold just update the text.
                        if (it.visibility != View.VISIBLE) it.show()
                    } else if (it.visibility != View.GONE) it.hide()
                }
                //设置发布btn颜色
                titlebar?.setRightTextColor(if (ct <= 0 && imu_images.itemCountBySkipAddButton == 0) R.color.color_999999 else R.color.colorMain)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before init() and setLister(), because both look up views of
        // this layout.
        setContentView(R.layout.activity_publish_moment)
        init()
        setLister()
    }

    /**
     * Asks BaseActivity for black status-bar icons.
     */
    override fun onStatusBarIconColor(): Int = SysUtil.StatusBarIconColor.BLACK

    /**
     * 图片数量改变监听
     */
    override fun onDataSetChange(view: ImageMultipleUploadView?) {
        // A null view counts as zero images, so the color then depends on the text alone.
        val ct = view?.itemCountBySkipAddButton ?: 0
        //设置发布btn颜色
        titlebar?.setRightTextColor(if (ct <= 0 && TextUtils.isEmpty(et_content.text)) R.color.color_999999 else R.color.colorMain)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Starts the screen with no extras, so it always opens empty.
            context.startActivity(Intent(context, PublishMomentActivity::class.java))
        }
    }
}
