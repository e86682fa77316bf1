/*
 * Lets the user report a prediction: it shows the prediction's author, content and id, lets one of
 * four reason items be picked, and sends the typed detail through IPredictionCore. setData,
 * reached through onResult, stores the PredictionAndUser that onSubmit needs and fills the views.
 * The answer arrives as a CoreEvent in onReportPredictionResult, which closes the progress dialog
 * and then either leaves through the parent container or shows an error. Submit stays disabled
 * while the detail text is empty.
 */
package com.pelridor.selnerex.common.prediction

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.prediction.IPredictionCore
import com.pelridor.xchat_core.prediction.IPredictionCoreClient
import com.pelridor.xchat_core.prediction.PredictionAndUser

class PredictionReportFragment : BaseFragment() {

    /**
     * Set by setData. While it is null, onSubmit returns without showing a dialog or sending
     * anything.
     */
    private var data: PredictionAndUser? = null

    private lateinit var ivAvatar: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvId: TextView
    private lateinit var tvCopy: TextView
    private lateinit var editText: EditText
    private lateinit var tvSubmit: TextView
    /**
     * Reason items in layout order. When an item is selected, its view tag is read as the report
     * type string.
     */
    private lateinit var tvReportItems: List<TextView>

    // 举报类型
    private var selectType: String? = null

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_prediction_report
    }

    override fun onFindViews() {
        super.onFindViews()
        ivAvatar = mView.findViewById(R.id.avatar)
        tvName = mView.findViewById(R.id.name)
        tvTitle = mView.findViewById(R.id.title)
        tvId = mView.findViewById(R.id.id)
        tvCopy = mView.findViewById(R.id.copy)
        editText = mView.findViewById(R.id.x_edittext)
        tvSubmit = mView.findViewById(R.id.submit)
        tvReportItems = listOf<TextView>(
            mView.findViewById(R.id.tv_report_0),
            mView.findViewById(R.id.tv_report_1),
            mView.findViewById(R.id.tv_report_2),
            mView.findViewById(R.id.tv_report_3),
        )
    }

    override fun initiate() {
        // Every edit re-evaluates the submit button. The direct updateSubmit call below gives the
        // still-empty field its disabled state before any typing.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmit()
            }
        })
        updateSubmit()
        tvReportItems.forEach {
            it.setOnClickListener(::onReportItemClick)
        }
        tvSubmit.setOnClickListener(this)
        tvCopy.setOnClickListener(this)
    }

    /**
     * Dispatches by view identity. Report items use their own listener set in initiate, so only
     * copy and submit arrive here.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            tvCopy -> onCopy()
            tvSubmit -> onSubmit()
        }
    }

    private fun onCopy() {
        // Copies whatever tvId currently shows, which setData fills with the prediction id.
        ClipboardUtil.clipboardCopyText(context, tvId.text)
        ToastUtil.showLongRes(context, R.string.badge_id_copied)
    }

    private fun onReportItemClick(v: View) {
        // Marks the tapped view as selected and resets every other item, so at most one reason
        // looks selected. A view outside the list, such as the one setData passes, resets all four
        // and leaves selectType unchanged.
        for (view in tvReportItems) {
            if (v == view) {
                selectType = view.tag as? String
                view.setBackgroundResource(R.drawable.bg_prediction_put_2_selected)
                view.setTextColor(resources.getColor(R.color.prediction_red))
            } else {
                view.setBackgroundResource(R.drawable.bg_prediction_put_2)
                view.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    private fun onSubmit() {
        val context = context
        if (data == null) return
        dialogManager.showProgressDialog(context, R.string.loading)
        // The request is sent only when data is set. The progress dialog is shown only then and
        // is dismissed in onReportPredictionResult.
        data?.run {
            // A missing selection is sent as type "1", and missing detail text as an empty string.
            CoreManager.getCore(IPredictionCore::class.java).reportPrediction(
                selectType ?: "1",//举报类型
                editText.text?.toString() ?: "",//举报问题详情
                prediction.id
            )
        }
    }

    @CoreEvent(coreClientClass = IPredictionCoreClient::class)
    fun onReportPredictionResult(code: Int, msg: String?) {
        // Dismissed first on both outcomes, matching the dialog shown in onSubmit.
        dialogManager.dismissDialog()
        if (code == 0) {
            ToastUtil.showLongDefault(
                GlobalState.getAppContext().getString(R.string.success)
            )
            (parentFragment as? PredictionContainerFragment)?.onBackPress()
        } else {
            // A non-empty server message is shown as is. Otherwise PredictionErrorMsg maps the
            // code, with the generic error string as its fallback.
            if (!TextUtils.isEmpty(msg))
                ToastUtil.showLongDefault(msg)
            else
                ToastUtil.showLongDefault(
                    PredictionErrorMsg.getErrorMsg(
                        code, getString(R.string.error)
                    )
                )
        }
    }

    private fun updateSubmit() {
        val content = editText.text
        // Only emptiness is checked, so whitespace-only text enables submit, and no reason item
        // has to be chosen.
        if (!TextUtils.isEmpty(content?.toString())) {
            tvSubmit.setBackgroundResource(R.drawable.bg_button_submit_enable)
            tvSubmit.setTextColor(resources.getColor(R.color.white))
            tvSubmit.isEnabled = true
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_button_submit_disable_2)
            tvSubmit.setTextColor(resources.getColor(R.color.white30))
            tvSubmit.isEnabled = false
        }
    }

    override fun onResult(code: Int, result: Any?) {
        super.onResult(code, result)
        // Only this result code carries the report target. A result of any other type arrives here
        // as null.
        if (code == 30063434) {
            setData(result as? PredictionAndUser)
        }
    }

    fun setData(data: PredictionAndUser?) {
        this.data = data
        // The UI update is posted to the root view. If mView is null, only the data is kept, and
        // onSubmit can still use it.
        mView?.run {
            post {
                val context = mView.context
                if (ActivityUtil.isContextAlive(context)) {
                    val avatar = data?.prediction?.avatar
                    ImageLoadUtils.loadAvatar(
                        context,
                        avatar,
                        ivAvatar)
                }
                tvName.text = data?.prediction?.nick
                tvTitle.text = data?.prediction?.content
                tvId.text = data?.prediction?.id
                //重置选中状态
                onReportItemClick(tvName)
                selectType = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
