/*
 * Holds the form for starting a prediction in the current room: the user picks one of four time
 * options, types text of up to LIMIT characters and may pick a video source. The submit button is
 * enabled only while a time is selected and the text is non-empty. onSubmit sends the request
 * through IPredictionCore, and the answer comes back asynchronously in onInitialPredictionResult.
 * The chosen video source comes back through onResult. onFindViews must bind the views before
 * initiate wires listeners and sets the defaults.
 */
package com.pelridor.selnerex.common.prediction

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.analytics.AnalyticsTracker
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.videosource.VideoSourceSelectActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.im.custom.bean.VideoSourceNoticeAttachment
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.prediction.IPredictionCore
import com.pelridor.xchat_core.prediction.IPredictionCoreClient
import com.pelridor.xchat_core.prediction.PredictionTimeBean
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybutils.utils.DOM

class PredictionInitialFragment : BaseFragment() {

    companion object {
        /**
         * Caps the text through an InputFilter and is the denominator of the character counter.
         */
        const val LIMIT = 100
    }

    /**
     * Stays -1 until a time option is chosen; initiate sets it to 0 by calling selectOne(0).
     */
    private var selectedIndex = -1

    /**
     * When null, onSubmit sends a null video source id.
     */
    private var selectedVideoSource: VideoSourceNoticeAttachment? = null

    private lateinit var editText: EditText
    private lateinit var tvLimit: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var timeTexts: List<TextView>

    private lateinit var selectVideoContainer: View
    private lateinit var selectVideoName: TextView

    /**
     * Index i of this list backs timeTexts[i], so it must hold at least four entries or initiate
     * throws.
     */
    private val timeBeans: List<PredictionTimeBean> = Utils.timeBeans()

    private fun logResult(success: Boolean) {
        AnalyticsTracker.getInstance()
            .logResult(
                "ConfirmButton_PredictionParticipatePage",
                success,
                CoreManager.getCore(IAuthCore::class.java).currentUid
            )
    }

    private fun onSubmit() {
        // With no current room the submit does nothing and shows no progress dialog.
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        // The progress dialog stays up until onInitialPredictionResult dismisses it.
        dialogManager.showProgressDialog(context, R.string.loading)
        CoreManager.getCore(IPredictionCore::class.java)
            .initialPrediction(
                timeBeans[selectedIndex].id.toInt(),
                editText.text.toString(),
                roomInfo.uid, roomInfo.roomNo.toString(), selectedVideoSource?.id
            )
    }


    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onInitialPredictionResult(resultCode: Int, resultMessage: String?) {
        // Logs whether the request succeeded before the dialog closes, where a result code of 0
        // counts as success.
        logResult(resultCode == 0)
        dialogManager.dismissDialog()
        if (resultCode == 0) {
            ToastUtil.showLongDefault(getString(R.string.success))
            DOM.instance.setResult(30063430)
            (parentFragment as? PredictionContainerFragment)?.navTo(State.MAIN)
        } else if (!TextUtils.isEmpty(resultMessage)) {
            // A non-empty server message takes precedence over the local error mapping below.
            ToastUtil.showLongDefault(resultMessage!!)
        } else {
            ToastUtil.showLongDefault(
                PredictionErrorMsg.getErrorMsg(
                    resultCode,
                    getString(R.string.error)
                )
            )
        }
    }

    override fun onResult(eId: Int, data: Any?) {
        super.onResult(eId, data)
        // result id delivered with the chosen video source
        if (eId == 30063438) {
            // Data of any other type becomes null and clears the current selection.
            var notice: VideoSourceNoticeAttachment? = data as? VideoSourceNoticeAttachment
            // When the same source comes back without a name, the name already shown is kept
            // instead of being blanked.
            if (
                TextUtils.equals(notice?.id, selectedVideoSource?.id)
                && TextUtils.isEmpty(notice?.videoName)
            ) {
                notice?.videoName = selectedVideoSource?.videoName
            }
            selectedVideoSource = notice
            showVideoName()
        }
    }

    private fun selectOne(index: Int) {
        selectedIndex = index
        // Highlights only the tapped option and resets the other three, so at most one looks
        // selected.
        timeTexts.forEachIndexed { i, textView ->
            if (i == index)
                textView.setBackgroundResource(R.drawable.bg_prediction_put_2_selected)
            else
                textView.setBackgroundResource(R.drawable.bg_prediction_put_2)
        }
        updateSubmit()
    }

    private fun showVideoName() {
        val str = selectedVideoSource?.videoName ?: ""
        selectVideoName.text = str
    }

    private fun updateLimit() {
        val len = editText.text?.length ?: 0
        // Swaps the counter order for right-to-left layouts, so 12 typed characters read "100/12"
        // instead of "12/100".
        if (SystemUtils.isRtlLayout()) {
            tvLimit.text = "$LIMIT/$len"
        } else {
            tvLimit.text = "$len/$LIMIT"
        }
    }

    private fun updateSubmit() {
        // Whitespace-only text counts as non-empty and enables the button.
        val enable = selectedIndex >= 0 && !TextUtils.isEmpty(editText.text)
        if (enable) {
            tvConfirm.setBackgroundResource(R.drawable.bg_button_submit_enable)
            tvConfirm.setTextColor(Color.WHITE)
            tvConfirm.isEnabled = true
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_button_submit_disable_2)
            tvConfirm.setTextColor(resources.getColor(R.color.white30))
            tvConfirm.isEnabled = false
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        editText = mView.findViewById(R.id.x_edittext)
        tvLimit = mView.findViewById(R.id.limit)
        tvConfirm = mView.findViewById(R.id.submit)
        timeTexts = listOf(
            mView.findViewById(R.id.tv_time_0),
            mView.findViewById(R.id.tv_time_1),
            mView.findViewById(R.id.tv_time_2),
            mView.findViewById(R.id.tv_time_3)
        )
        selectVideoContainer = mView.findViewById(R.id.select_video)
        selectVideoName = mView.findViewById(R.id.select_video_name)

        // Sets the disabled look before initiate runs, while no time is selected yet.
        updateSubmit()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_prediction_initial
    }

    override fun initiate() {
        // The fragment itself handles clicks on these two views in onClick, while the time options
        // get their own lambdas.
        tvConfirm.setOnClickListener(this)
        selectVideoContainer.setOnClickListener(this)
        timeTexts.forEachIndexed { i, view ->
            view.text = timeBeans[i].display
            view.setOnClickListener {
                selectOne(i)
            }
        }
        // Shows "0/100" (or "100/0" for right-to-left) before any typing.
        updateLimit()
        // Pasted text longer than LIMIT is truncated, so the counter never shows more than 100.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(LIMIT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs after every edit, so the counter and the button state track the text.
            override fun afterTextChanged(p0: Editable?) {
                updateLimit()
                updateSubmit()
            }
        })
        // Preselects the room's current video source, if any, so submitting without choosing keeps
        // it.
        AvRoomDataManager.get().currentRoomInfo?.videoSource?.let {
            selectedVideoSource = VideoSourceNoticeAttachment.from(it)
            showVideoName()
        }
        // Runs last, after the watcher is attached, so the first option is the default and
        // updateSubmit sees the final state.
        selectOne(0)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // The two checks are independent, and each view matches only its own branch.
        if (v == tvConfirm) {
            onSubmit()
        }
        if (v == selectVideoContainer) {
            // v is non-null here because it matched a non-null view; the choice returns later
            // through onResult.
            VideoSourceSelectActivity.start(v!!.context)
            AnalyticsTracker.getInstance().logNameOnlyEvent(
                "ChoseVideo_PredictSetPage_Room",
                CoreManager.getCore(IAuthCore::class.java).currentUid
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
