/*
 * Lets the user set a coin gift and a short message, then creates an invite through IInviteCore
 * and copies a share link to the clipboard. The fragment registers with CoreManager in onCreate
 * and unregisters in onDestroy, and that registration routes the asynchronous onCreateInviteSuc
 * and onCreateInviteFail events back to it. Text watchers keep a character counter and the submit
 * button's enabled state in step with the inputs. The button is enabled while the typed gift does
 * not exceed the wallet's gold. submit shows a progress dialog that either callback dismisses.
 */
package com.pelridor.selnerex.common.invite

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.netease.nim.uikit.session.emoji.ImageSpanAlignCenter
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2
import com.pelridor.selnerex.common.constant.BaseUrl
import com.pelridor.xchat_core.invite.BaseInvite
import com.pelridor.xchat_core.invite.IInviteCore
import com.pelridor.xchat_core.invite.IInvitedCoreClient
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.Utils
import app.analytics.AnalyticsTracker

/**
 * Dialog that creates an invite with a coin gift and a message, then copies the share link.
 */
class InviteFriendFragment : BaseDialogFragmentV2(), View.OnClickListener {

    companion object {
        /**
         * Appears only as the denominator of the counter in updateLimit; nothing in this class
         * cuts the text to this length.
         */
        const val MAX_LENGTH = 50
        const val TAG = "InviteFriendFragment"
        fun newInstance(): InviteFriendFragment {
            return InviteFriendFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    private lateinit var closeView: View
    private lateinit var giveCoinTitle: TextView
    private lateinit var giveCoinEditText: EditText
    private lateinit var saySthEditText: EditText
    private lateinit var saySthLimitView: TextView
    private lateinit var submitView: View

    /**
     * Drawn in place of the placeholder in the balance title.
     */
    private lateinit var goldIcon: Drawable

    override fun layoutWidth() = Utils.dp2Px(context, 320)
    override fun layoutHeight() = Utils.dp2Px(context, 495)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate and is undone in onDestroy, so the CoreEvent
        // methods below can receive invite results while the fragment exists.
        CoreManager.addClient(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_invite_friend, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        closeView = view.findViewById(R.id.close)
        giveCoinTitle = view.findViewById(R.id.title1_sub)
        giveCoinEditText = view.findViewById(R.id.x_edittext)
        saySthEditText = view.findViewById(R.id.x_edittext_2)
        saySthLimitView = view.findViewById(R.id.limit)
        submitView = view.findViewById(R.id.submit)

        // The !! throws if the drawable can't be loaded.
        goldIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_gift_gold, null)!!
        // A drawable's bounds start empty, so without this the image span would take no space and
        // draw nothing.
        goldIcon.setBounds(0, 0,  goldIcon.intrinsicWidth, goldIcon.intrinsicHeight)

        closeView.setOnClickListener(this)
        submitView.setOnClickListener(this)

        saySthEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLimit()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        giveCoinEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only the gift field drives the submit state; the message field only updates the
                // counter.
                updateSubmit()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // updateSubmit isn't called here, so the submit button keeps its layout state until the
        // gift field is first edited.
        updateLimit()
        updateGiveCoinTitle()
    }

    override fun onDestroy() {
        CoreManager.removeClient(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns 0 when no wallet info is loaded, which disables submit for any positive gift.
     */
    private fun currentGold(): Int = CoreManager.getCore(IPayCore::class.java).currentWalletInfo?.goldNum ?: 0

    private fun submit() {
        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
            AnalyticsTracker.getInstance().logClickEvent(
                "CopyLink_invitePopup_Me", it.uid, it.defUser, null,
                AnalyticsTracker.userPositionClickType
            )
        }
        // Whichever of onCreateInviteSuc or onCreateInviteFail arrives closes this progress
        // dialog; both field texts are passed exactly as typed.
        dialogManager.showProgressDialog(context, R.string.loading)
        CoreManager.getCore(IInviteCore::class.java).createInvite(
            giveCoinEditText.text.toString(),
            saySthEditText.text.toString()
        )
    }

    private fun updateGiveCoinTitle() {
        // For a balance of 250 the text becomes the prefix followed by " 250 [ICON]", and the
        // six-character placeholder is then covered by the gold icon.
        val coinStr = "${currentGold()} [ICON]"
        val str = StringBuilder(getString(R.string.balance_prefix)).append(' ').append(coinStr)
        // the "[ICON]" placeholder is replaced by the gold icon
        val index = str.indexOf("[ICON]")
        giveCoinTitle.text = SpannableString(str).apply {
            setSpan(
                ImageSpanAlignCenter(goldIcon), index,
                index + "[ICON]".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun updateLimit() {
        val limit = saySthEditText.text?.length ?: 0
        // In RTL layouts the two numbers swap places, so 12 typed characters show as "12/50" in
        // LTR and "50/12" in RTL.
        saySthLimitView.text = if (!SystemUtils.isRtlLayout()) "$limit/$MAX_LENGTH" else "$MAX_LENGTH/$limit"
    }

    private fun updateSubmit() {
        // Empty text, non-digits or a value outside Long range throws NumberFormatException and
        // counts as 0.
        val coin = try {
            giveCoinEditText.text?.toString()?.toLong() ?: 0L
        } catch (e: Throwable) {
            0L
        }
        // With 100 gold, "150" disables the button, while "100" or an empty field enables it.
        val enable = coin <= currentGold()
        submitView.isEnabled = enable
        submitView.setBackgroundResource(
            if (enable) R.drawable.bg_button_submit_enable
            else R.drawable.bg_button_submit_disable
        )
    }

    override fun onClick(v: View?) {
        when(v) {
            closeView -> { dismiss() }
            submitView -> { submit() }
        }
    }

    /**
     * Called through CoreManager after createInvite succeeds. Both the progress dialog and this
     * dialog close before the result is checked, so a null invite or empty inviteId ends with only
     * an error toast.
     */
    @CoreEvent(coreClientClass = IInvitedCoreClient::class)
    fun onCreateInviteSuc(invite: BaseInvite?) {
        dialogManager.dismissDialog()
        dismiss()

        if (invite == null || TextUtils.isEmpty(invite.inviteId)) {
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.error))
            return
        }

        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
            // The link is built from the current user's uid, selnerexNo and nick plus the new
            // inviteId; with no current user, nothing is copied or shown. The application context
            // is used because the fragment has already been dismissed.
            val url = BaseUrl.getInviteShareUrl(it.uid, it.selnerexNo, it.nick, invite.inviteId)
            ClipboardUtil.clipboardCopyText(GlobalState.getAppContext(), url)
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.copy_suc))
        }
    }

    /**
     * On failure only the progress dialog closes, so this dialog stays open with its inputs and
     * the user can submit again. A non-empty server message is shown in preference to the generic
     * error text.
     */
    @CoreEvent(coreClientClass = IInvitedCoreClient::class)
    fun onCreateInviteFail(code: Int, msg: String?) {
        dialogManager.dismissDialog()
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg)
        } else {
            ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.error))
        }
    }
}
