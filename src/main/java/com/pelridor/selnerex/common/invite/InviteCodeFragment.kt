/*
 * Shows the current user's invite code in a fixed-width dialog and copies it on tap. onViewCreated
 * reads the code from IUserCore, and if it is null or has no characters, it dismisses at once and
 * skips all view setup. Otherwise the dialog cannot be cancelled, so it closes only through the
 * close button or through a copy tap. Tapping either the code text or the copy button dismisses
 * the dialog, copies the code to the clipboard and shows a toast.
 */
package com.pelridor.selnerex.common.invite

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.util.ToastUtil
import com.netease.nim.uikit.common.util.sys.ClipboardUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class InviteCodeFragment : BaseDialogFragmentV2(), View.OnClickListener {
    companion object {
        const val TAG = "InviteCodeFragment"
    }

    private lateinit var closeView: View
    private lateinit var inviteCodeText: TextView
    private lateinit var copyView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_invite_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // TextUtils.isEmpty is true for both a null code and a zero-length one, so a missing user
        // info also dismisses here.
        if (TextUtils.isEmpty(CoreManager.getCore(IUserCore::class.java).currentUserInfo?.userInviteCode)) {
            if (LogUtil.isDebug()) LogUtil.d("InviteCode is Empty/illegal.")
            dismiss()
            return
        }
        // Back presses and outside touches no longer dismiss the dialog; only the handlers below
        // do.
        isCancelable = false
        closeView = view.findViewById(R.id.close)
        inviteCodeText = view.findViewById(R.id.invite_code)
        copyView = view.findViewById(R.id.copy)
        closeView.setOnClickListener(this)
        inviteCodeText.setOnClickListener(this)
        copyView.setOnClickListener(this)
        inviteCodeText.text = CoreManager.getCore(IUserCore::class.java).currentUserInfo?.userInviteCode
    }

    /**
     * The clicked view is matched against the stored fields. These are assigned only when a code
     * exists, so clicks arrive only after setup.
     */
    override fun onClick(view: View?) {
        when (view) {
            closeView -> dismiss()
            inviteCodeText, copyView -> {
                dismiss()
                ClipboardUtil.clipboardCopyText(BasicConfig.INSTANCE.appContext,
                        CoreManager.getCore(IUserCore::class.java).currentUserInfo?.userInviteCode)
                ToastUtil.showShortDefault(BasicConfig.INSTANCE.appContext.getString(R.string.copy_suc))
            }
        }
    }

    /**
     * The height wraps the content, while the width stays at 320dp converted to pixels.
     */
    override fun layoutHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    override fun layoutWidth(): Int = Utils.dp2Px(context, 320)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
