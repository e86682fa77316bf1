/*
 * Offers two ways to invite a friend, by link or by code, in a fixed-size 320×124dp dialog. Each
 * choice first dismisses this dialog and then shows the matching dialog on the hosting activity's
 * fragment manager. If no activity is attached, activity?.run skips the show, so only the
 * dismissal happens. The close button just dismisses.
 */
package com.pelridor.selnerex.common.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2
import com.ellevik.ybcomponent.Utils

class InviteSelectionFragment : BaseDialogFragmentV2(), View.OnClickListener {
    companion object {
        const val TAG = "InviteSelectionFragment"
    }

    private lateinit var linkView: View
    private lateinit var codeView: View
    private lateinit var closeView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_invite_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linkView = view.findViewById(R.id.link)
        codeView = view.findViewById(R.id.code)
        closeView = view.findViewById(R.id.close)
        linkView.setOnClickListener(this)
        codeView.setOnClickListener(this)
        closeView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            linkView -> {
                dismiss()
                // The next dialog goes on the activity's supportFragmentManager rather than this
                // fragment's, so it is not tied to the dialog being dismissed.
                activity?.run {
                    InviteFriendFragment().show(supportFragmentManager, "InviteFriendFragment")
                }
            }
            codeView -> {
                dismiss()
                activity?.run {
                    // InviteCodeFragment dismisses itself right away when the user has no invite
                    // code, so this choice can end with no dialog on screen.
                    InviteCodeFragment().show(supportFragmentManager, InviteCodeFragment.TAG)
                }
            }
            closeView -> dismiss()
        }
    }

    /**
     * The height is fixed at 124dp, unlike the code dialog, which wraps its content.
     */
    override fun layoutHeight(): Int = Utils.dp2Px(context, 124)
    override fun layoutWidth(): Int = Utils.dp2Px(context, 320)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
