/*
 * Shows a fixed-size, non-cancelable dialog about a received invite: the inviter's avatar, name
 * and id, plus a coin amount highlighted inside a message. newInstance stores the BeInvitedInfo in
 * the arguments bundle, onCreate reads it back into inviteInfo, and onViewCreated binds the views
 * and fills them through setData and setGold. The submit button logs a click, asks IInviteCore for
 * the invite reward and closes the dialog. The close button logs a separate click and just closes
 * it.
 */
package com.pelridor.selnerex.common.invite

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.invite.BeInvitedInfo
import com.pelridor.xchat_core.invite.IInviteCore
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybcomponent.Utils
import app.analytics.AnalyticsTracker
import java.io.Serializable

class BeInvitedFragment : BaseDialogFragmentV2(), View.OnClickListener {

    companion object {
        /**
         * Text color for the coin amount span in setGold, parsed once when the companion is
         * initialized.
         */
        private val color = Color.parseColor("#FEB934")
        /**
         * Bundle key that newInstance writes the invite under and onCreate reads it back from.
         */
        private const val KEY = "_key_"

        const val TAG = "BeInvitedFragment"

        fun newInstance(data: BeInvitedInfo?): BeInvitedFragment {
            val fg = BeInvitedFragment()
            fg.arguments = Bundle().apply {
                // At most one branch runs, with Parcelable checked first; if data is null or
                // neither type, the bundle stays empty and setData later fills nothing.
                when (data) {
                    is Parcelable -> putParcelable(KEY, data)
                    is Serializable -> putSerializable(KEY, data)
                }
            }
            return fg
        }
    }

    private lateinit var submitView: View
    private lateinit var closeView: View
    private lateinit var avatarView: ImageView
    private lateinit var nickView: TextView
    private lateinit var idView: TextView
    private lateinit var contentView: TextView
    private var inviteInfo: BeInvitedInfo? = null

    override fun layoutWidth() = Utils.dp2Px(context, 320)
    override fun layoutHeight() = Utils.dp2Px(context, 230)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // API 33 and above use the typed getParcelable overload and older versions use the
            // untyped one; in both cases a missing key yields null.
            inviteInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(KEY, BeInvitedInfo::class.java)
            } else {
                getParcelable(KEY)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_be_invited, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps don't dismiss the dialog, so it closes only through the
        // dismiss() calls in the submit and close paths.
        isCancelable = false

        submitView = view.findViewById(R.id.submit)
        closeView = view.findViewById(R.id.close)
        avatarView = view.findViewById(R.id.avatar)
        nickView = view.findViewById(R.id.nick)
        idView = view.findViewById(R.id.id)
        contentView = view.findViewById(R.id.content)

        submitView.setOnClickListener(this)
        closeView.setOnClickListener(this)

        // Must run after every view above is assigned, because setData writes into these lateinit
        // fields.
        setData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setData() {
        // With no invite info, all four views keep their layout defaults.
        inviteInfo?.let {
            ImageLoadUtils.loadAvatar(context, it.avatar, avatarView)
            nickView.text = it.name
            idView.text = context?.getString(R.string.id_is, it.id)
            setGold(it.gold)
        }
    }

    private fun setGold(gold: String?) {
        gold?.apply {
            // Inside apply, this is the non-null gold string, passed as the format argument.
            val content = getString(R.string.invite_get_coin, this)

            // highlight the coin amount inside the message
            val index = content.indexOf(gold)
            // The span covers the first occurrence of gold in the formatted text; for example, in
            // "You get 100 coins" with gold "100", index is 8 and characters 8 to 11 get the
            // color.
            contentView.text = SpannableString(content).apply {
                setSpan(ForegroundColorSpan(color), index, index + gold.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun submit() {
        // The analytics click is logged only when a current user exists; the reward request and
        // dismiss run either way.
        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
            AnalyticsTracker.getInstance().logClickEvent(
                "GetButton_CoinInvitePopup_Home", it.uid, it.defUser, null,
                AnalyticsTracker.userPositionClickType
            )
        }
        // The reward request is fired and the dialog closes at once, without this class waiting
        // for any result.
        CoreManager.getCore(IInviteCore::class.java).getInvitedReward()
        dismiss()
    }

    override fun onClick(v: View?) {
        // The clicked view is matched by equality against the two bound views; any other view is
        // ignored.
        when(v) {
            submitView -> { submit() }
            closeView -> {
                CoreManager.getCore(IUserCore::class.java).currentUserInfo?.let {
                    AnalyticsTracker.getInstance().logClickEvent(
                        "CancelButton_CoinInvitePopup_Home", it.uid, it.defUser, null,
                        AnalyticsTracker.userPositionClickType
                    )
                }
                dismiss()
            }
        }
    }
}
