/*
 * Shows a bottom sheet where the user marks a prediction's outcome as correct or wrong, confirms
 * on a second panel, and then sends the settlement to the prediction core. The prediction comes in
 * as a serializable argument, which onCreate reads. onViewCreated binds the views and starts with
 * no choice made, so the first submit button is disabled. A click moves from choosing
 * (updateSelected), to the confirmation panel (showNext), to onSubmit. The answer comes back
 * through onSettlePredictionResult, which closes the progress dialog and then either reports
 * success and dismisses the sheet or shows an error toast.
 */
package com.pelridor.selnerex.common.prediction

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.prediction.BasePrediction
import com.pelridor.xchat_core.prediction.IPredictionCore
import com.pelridor.xchat_core.prediction.IPredictionCoreClient
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil

class PredictionSettleDialog : BaseBottomFragment(), View.OnClickListener {
    companion object {
        const val UNKNOWN = -1
        const val YES = 0 //正确
        const val NO = 1 //错误

        private const val KEY = "_key_"
        const val TAG = "PredictionSettleDialog"

        /**
         * Reuses a fragment already registered under TAG and creates a new one otherwise.
         * Arguments are replaced only when prediction is non-null, so passing null keeps whatever
         * arguments a reused instance already had.
         */
        fun getInstance(
            prediction: BasePrediction?,
            fragmentManager: FragmentManager?
        ) = (fragmentManager?.findFragmentByTag(TAG) as? PredictionSettleDialog
            ?: PredictionSettleDialog()).apply {
            prediction?.let { arguments = Bundle().apply { putSerializable(KEY, it) } }
        }
    }

    /**
     * Holds UNKNOWN, YES or NO, and onSubmit sends it to settlePrediction unchanged.
     */
    private var selected = -1
    private lateinit var viewContainer: View
    private lateinit var tvTitle: TextView
    private var prediction: BasePrediction? = null
    private lateinit var tvYes: TextView
    private lateinit var tvNo: TextView
    private lateinit var tvConfirm: TextView

    private lateinit var viewContainer2: View
    private lateinit var tvConfirm2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or not a BasePrediction, prediction stays null, so the title
        // is blank and a null id is submitted.
        arguments?.getSerializable(KEY).let { prediction = it as? BasePrediction }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.prediction_settle, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewContainer = view.findViewById(R.id.first)
        tvTitle = view.findViewById(R.id.title)
        tvYes = view.findViewById(R.id.tv_yes)
        tvNo = view.findViewById(R.id.tv_no)
        tvConfirm = view.findViewById(R.id.submit)

        viewContainer2 = view.findViewById(R.id.second)
        tvConfirm2 = view.findViewById(R.id.submit2)

        tvYes.setOnClickListener(this)
        tvNo.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)

        tvConfirm2.setOnClickListener(this)

        tvTitle.text = prediction?.content

        // Starts with UNKNOWN so the first confirm button stays disabled until the user picks an
        // answer.
        updateSelected(UNKNOWN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the settlement outcome from the prediction core. A ret of 0 means success and any
     * other value means failure; both paths close the progress dialog opened in onSubmit.
     */
    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onSettlePredictionResult(ret: Int, errorInfo: String?) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "onSettlePredictionResult: $ret + $errorInfo")
        }
        if (ret == 0) {
            dialogManager.dismissDialog()
            val msg = context?.getString(R.string.success) ?: ""
            ToastUtil.showLongDefault(msg)
            dismiss()

            // Publishes the settled prediction under a result key, then asks the parent to return
            // to State.MAIN, but only if the parent is a PredictionContainerFragment.
            DOM.instance.setResult(30063433, prediction)
            (parentFragment as? PredictionContainerFragment)?.navTo(State.MAIN)
        } else {
            dialogManager.dismissDialog()
            // Server-supplied error text takes priority; otherwise ret is mapped through
            // PredictionErrorMsg, with the generic error string as the fallback.
            if (!TextUtils.isEmpty(errorInfo)) {
                ToastUtil.showLongDefault(errorInfo)
            } else {
                ToastUtil.showLongDefault(
                    PredictionErrorMsg.getErrorMsg(
                        ret,
                        getString(R.string.error)
                    )
                )
            }
        }
    }

    /**
     * The progress dialog stays up until onSettlePredictionResult dismisses it. The info!! throws
     * if there is no current room.
     */
    private fun onSubmit() {
        dialogManager.showProgressDialog(context, getString(R.string.loading))
        val info = AvRoomDataManager.get().currentRoomInfo
        CoreManager.getCore(IPredictionCore::class.java).settlePrediction(
            prediction?.id,
            selected,
            info!!.uid,
            info.roomNo.toString()
        )
    }

    /**
     * Swaps the choice panel for the confirmation panel. Nothing here switches back, so the choice
     * cannot change after this.
     */
    private fun showNext() {
        viewContainer.visibility = View.GONE
        viewContainer2.visibility = View.VISIBLE
    }

    /**
     * Stores the choice, then restyles both buttons so only the chosen one is highlighted. For
     * example, YES gives tvYes white text on bg_prediction_yes and leaves tvNo gray. A value
     * outside the three cases leaves the styling unchanged, but updateSubmit still enables
     * confirm.
     */
    private fun updateSelected(selected: Int) {
        this.selected = selected
        val res = tvYes.resources
        when (selected) {
            UNKNOWN -> {
                tvYes.setTextColor(res.getColor(R.color.color_666666))
                tvYes.setBackgroundResource(R.drawable.bg_prediction_settle_yes)
                tvNo.setTextColor(res.getColor(R.color.color_666666))
                tvNo.setBackgroundResource(R.drawable.bg_prediction_settle_no)
            }

            YES -> {
                //同意
                tvYes.setTextColor(Color.WHITE)
                tvYes.setBackgroundResource(R.drawable.bg_prediction_yes)
                tvNo.setTextColor(res.getColor(R.color.color_666666))
                tvNo.setBackgroundResource(R.drawable.bg_prediction_settle_no)
            }

            NO -> {
                //拒绝
                tvYes.setTextColor(res.getColor(R.color.color_666666))
                tvYes.setBackgroundResource(R.drawable.bg_prediction_settle_yes)
                tvNo.setTextColor(Color.WHITE)
                tvNo.setBackgroundResource(R.drawable.bg_prediction_no)
            }
        }
        updateSubmit()
    }

    /**
     * Only UNKNOWN disables the first confirm; any other stored value enables it.
     */
    private fun updateSubmit() {
        if (selected == UNKNOWN) {
            tvConfirm.isEnabled = false
            tvConfirm.setBackgroundResource(R.drawable.bg_button_submit_disable)
            return
        }
        tvConfirm.isEnabled = true
        tvConfirm.setBackgroundResource(R.drawable.bg_button_submit_enable)
    }

    /**
     * Matches the clicked view by equality against the bound fields; views not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvYes -> updateSelected(YES)
            tvNo -> updateSelected(NO)
            tvConfirm -> showNext()
            tvConfirm2 -> onSubmit()
        }
    }

    /**
     * Anchors the sheet to the bottom with a height that wraps its content.
     */
    override fun getGravity(): Int = Gravity.BOTTOM
    override fun layoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
}
