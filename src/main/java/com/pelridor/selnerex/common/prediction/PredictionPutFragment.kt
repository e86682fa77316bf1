/*
 * Lets the user stake gold on a prediction that arrives through onResult, after which setData
 * fills the title, the Yes/No label, the chip labels and the balance, and starts a countdown. Chip
 * taps (selectOne) and typed input both end in editText, and every change runs updateSubmit, which
 * enables the confirm button only when valid() accepts the amount. Confirming calls onSubmit,
 * which sets isLoading and sends putPrediction. onPutPredictionResult clears isLoading and, on
 * success, deducts the staked amount and navigates back to State.MAIN, as the countdown also does
 * when it runs out.
 */
package com.pelridor.selnerex.common.prediction

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.utils.KeyBoardUtils
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.prediction.IPredictionCore
import com.pelridor.xchat_core.prediction.IPredictionCoreClient
import com.pelridor.xchat_core.prediction.PredictionAndUser
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import app.analytics.AnalyticsTracker

class PredictionPutFragment : BaseFragment() {

    /**
     * Replaced on every setData call and cancelled in onDestroy.
     */
    private var timer: CountDownTimer? = null

    /**
     * True from sending a put until onPutPredictionResult arrives, so repeated confirm taps while
     * a request is pending are ignored.
     */
    private var isLoading = false

    /**
     * Holds the last in-range chip index; selectOne(-1) does not overwrite it.
     */
    private var selectedIndex = -1

    /**
     * Delivered by onResult and null until then; onSubmit does nothing while it is null.
     */
    private var whichPrediction: PredictionAndUser? = null

    private lateinit var editText: EditText

    private lateinit var tvConfirm: TextView

    private lateinit var tvCountdown: TextView

    private lateinit var tvValue: TextView

    private lateinit var tvTitle: TextView

    private lateinit var tvYesOrNo: TextView

    private lateinit var selectorContainers: List<View>

    private lateinit var selectorText: List<TextView>

    /**
     * Chip amounts as strings, in the same order as the six chip views; the value "-1" stands for
     * the whole balance.
     */
    private lateinit var putBeans: List<String>

    /**
     * Amount captured when submitting, so edits made while the request is pending do not change
     * what is deducted on success.
     */
    private var lastPutGold: String? = null

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_prediction_put
    }

    override fun initiate() {

        // editText and tvConfirm must already be assigned by onFindViews here, or the lateinit
        // access throws.
        putBeans = Utils.putBeans()

        tvConfirm.setOnClickListener(this)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field refreshes the button state and returns before the chip check.
                if (TextUtils.isEmpty(s)) {
                    updateSubmit()
                    return
                }
                // Typed text that matches no chip amount clears the highlight; for example, with
                // chip "100" highlighted, typing "1005" unhighlights every chip.
                val exits = putBeans.any { TextUtils.equals(it, s.toString()) }
                if (!exits) {
                    selectOne(-1)
                }
                updateSubmit()
            }
        })
    }

    override fun onFindViews() {
        super.onFindViews()
        tvCountdown = mView.findViewById(R.id.text_count_down)
        tvTitle = mView.findViewById(R.id.tv_guess_title)
        tvYesOrNo = mView.findViewById(R.id.tv_guess_state)
        editText = mView.findViewById(R.id.x_edittext)
        tvValue = mView.findViewById(R.id.value)
        tvConfirm = mView.findViewById(R.id.submit)

        // Container index i corresponds to putBeans[i] and selectorText[i].
        selectorContainers = listOf(
            mView.findViewById<View>(R.id.vg_put_0),
            mView.findViewById(R.id.vg_put_1),
            mView.findViewById(R.id.vg_put_2),
            mView.findViewById(R.id.vg_put_3),
            mView.findViewById(R.id.vg_put_4),
            mView.findViewById(R.id.vg_put_5)
        )

        selectorText = listOf(
            mView.findViewById<TextView>(R.id.tv_put_0),
            mView.findViewById(R.id.tv_put_1),
            mView.findViewById(R.id.tv_put_2),
            mView.findViewById(R.id.tv_put_3),
            mView.findViewById(R.id.tv_put_4),
            mView.findViewById(R.id.tv_put_5),
        )

        selectorContainers.forEachIndexed { i, view ->
            view.setBackgroundResource(R.drawable.bg_prediction_put_2)
            view.setOnClickListener {
                selectOne(i)
            }
        }

    }

    private fun onSubmit() {
        if (isLoading) return
        // The keyboard is closed even when there is no prediction to submit.
        KeyBoardUtils.closeKeybord(editText, editText.context)
        if (whichPrediction == null) return
        getDialogManager().showProgressDialog(
            context,
            context?.getString(R.string.loading)
        )
        whichPrediction?.let {
            lastPutGold = editText.text.toString()
            val uid = AvRoomDataManager.get().currentRoomUid
            // The room number is converted to an integer and back to a string; "0" is sent when no
            // room info is available.
            val roomNo = AvRoomDataManager.get().currentRoomInfo
                ?.let {
                    Integer.valueOf(it.roomNo.toInt()).toString()
                } ?: "0"
            // Set before the request is sent so that a second tap cannot send it again.
            isLoading = true
            CoreManager.getCore(IPredictionCore::class.java)
                .putPrediction(
                    it.prediction.userSelectedResult,
                    lastPutGold,
                    it.prediction.id,
                    uid,
                    roomNo
                )
        }
    }

    /**
     * Highlights only index i; an out-of-range index, such as -1, just clears every highlight and
     * leaves selectedIndex and the text unchanged.
     */
    private fun selectOne(i: Int) {
        selectorContainers.forEachIndexed { index, view ->
            if (index == i) {
                view.setBackgroundResource(R.drawable.bg_prediction_put_2_selected)
            } else {
                view.setBackgroundResource(R.drawable.bg_prediction_put_2)
            }
        }
        if (i >= putBeans.size || i < 0) return
        selectedIndex = i
        updateSelectedValue(putBeans[i])
    }

    private fun setData() {
        val resources = tvYesOrNo.resources
        // With no prediction the duration is 0, and CountDownTimer then calls onFinish at start,
        // navigating straight to MAIN.
        val totalCountDown = whichPrediction?.prediction?.leftTimeMs() ?: 0L

        // Cancelling first keeps a repeated onResult delivery from leaving two timers running.
        timer?.cancel()
        timer = object : CountDownTimer(totalCountDown, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                onCountDown(millisUntilFinished)
            }

            override fun onFinish() {
                (parentFragment as? PredictionContainerFragment)
                    ?.navTo(State.MAIN)
            }

        }
        timer?.start()

        putBeans.forEachIndexed { index, value ->
            if (index >= selectorText.size) return
            // The "-1" chip is labelled with R.string.all instead of a number.
            if (value != "-1") {
                selectorText[index].text = value
            } else {
                selectorText[index].text = selectorText[index].resources
                    .getString(R.string.all)
            }
        }

        tvValue.text = Utils.getGold()

        tvTitle.text = whichPrediction?.prediction?.content ?: ""
        // A userSelectedResult of 0 is shown as Yes and any other value as No.
        val isYes = whichPrediction?.prediction?.userSelectedResult == 0
        tvYesOrNo.text =
            if (isYes) resources.getString(R.string.prediction_prefix_fmt, "Yes")
            else resources.getString(R.string.prediction_prefix_fmt, "No")

    }

    private fun updateSelectedValue(s: String) {
        // The "-1" chip fills in the full balance, or "0" when the balance is unknown.
        val value = if (s != "-1") s else Utils.getGold() ?: "0"
        editText.setText(value)
        updateSubmit()
    }

    private fun updateSubmit() {
        if (valid()) {
            tvConfirm.setBackgroundResource(R.drawable.bg_button_submit_enable)
            tvConfirm.setTextColor(Color.WHITE)
            tvConfirm.isEnabled = true
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_button_submit_disable_2)
            tvConfirm.setTextColor(ContextCompat.getColor(tvConfirm.context, R.color.white30))
            tvConfirm.isEnabled = false
        }
    }

    /**
     * With a balance of 50, "25" passes, "25.5" fails the whole-number check, "9" is below the
     * minimum of 10, "60" exceeds the balance, and empty or non-numeric text fails to parse; an
     * unknown balance counts as 0, so nothing passes.
     */
    private fun valid(): Boolean {
        val text = editText.text ?: return false
        val value = text.toString().toDoubleOrNull() ?: return false
        val gold = Utils.getGold()?.toDouble() ?: 0.toDouble()
        return value >= 10 && (value % 1 == 0.0) && value <= gold
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == tvConfirm) {
            onSubmit()
        }
    }

    override fun onResult(event: Int, data: Any?) {
        super.onResult(event, data)
        // Only event 30063431 is handled; data of any other type becomes null and leaves the
        // screen unchanged.
        if (event == 30063431) {
            try {
                val prediction = data as? PredictionAndUser
                whichPrediction = prediction
                prediction?.let {
                    // setData is posted to the view's message queue instead of being called
                    // directly.
                    mView.post {
                        setData()
                    }
                }
            } catch (e: Throwable) {
                // failures here are deliberately ignored
            }
        }
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onPutPredictionResult(code: Int, error: String?) {
        if (LogUtil.isDebug())
            LogUtil.d(TAG, "code: $code, error: $error")
        logResult(code == 0)
        getDialogManager().dismissDialog()
        isLoading = false
        if (code == 0) {
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.success))
            // Broadcasts event 30063432 with the id of the prediction that was staked on.
            DOM.instance.setResult(
                30063432,
                whichPrediction?.prediction?.id,
            )
            // Deducts the amount captured in onSubmit from the locally held balance.
            Utils.minusGold(lastPutGold)
            (parentFragment as? PredictionContainerFragment)?.navTo(State.MAIN)
        } else {
            if (!error.isNullOrEmpty()) {
                ToastUtil.showLongDefault(error)
            } else {
                ToastUtil.showLongDefault(
                    PredictionErrorMsg.getErrorMsg(
                        code,
                        getString(R.string.error)
                    )
                )
            }
        }
    }

    internal fun onCountDown(millisUntilFinished: Long) {
        // Milliseconds are truncated to whole seconds before formatting, so 125900 ms becomes 125
        // seconds.
        val str = TimeUtil.secToTime(millisUntilFinished.toInt() / 1000)
        tvCountdown.text = getString(R.string.end_at_fmt, str)
    }

    private fun logResult(result: Boolean) {
        // Records whether the put succeeded, together with the current user's uid.
        AnalyticsTracker.getInstance()
            .logResult(
                "InitiateButton_PredictSetPage",
                result,
                CoreManager.getCore(IAuthCore::class.java).currentUid
            )
    }

    override fun onDestroy() {
        // Cancelling stops further ticks and the onFinish navigation once the fragment is
        // destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Exposes the current prediction; it is null until onResult delivers one.
     */
    val putPrediction: PredictionAndUser?
        get() = whichPrediction

    companion object {
        const val TAG = "PredictionPutFragment"
    }
}
