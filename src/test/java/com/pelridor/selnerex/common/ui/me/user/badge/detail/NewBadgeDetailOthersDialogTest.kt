/*
 * Shows the other-user badge detail dialog once with built data and once with null. It checks the
 * first badge's text, the avatar stack and that null data leaves the dialog unadded. open
 * initialises BasicConfig, hosts the dialog on a fresh FragmentActivity and idles the main looper
 * so the fragment transaction has run before any check.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.detail

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeBean
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeDetailDataBean
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeDetailUser
import com.pelridor.selnerex.common.ui.me.user.badge.view.AvatarListStackLayout
import com.selnerex.base_core.BasicConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Someone else's badge, opened from the badge list as NewBadgeListActivity does. */
@RunWith(RobolectricTestRunner::class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application::class)
class NewBadgeDetailOthersDialogTest {

    /**
     * Each call builds a new host activity, so the second open in the test does not reuse the
     * first one's fragment manager.
     */
    private fun open(data: NewBadgeDetailDataBean?): NewBadgeDetailOthersDialog {
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = NewBadgeDetailOthersDialog.newInstance(data)
        dialog.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun showsTheFirstBadgeAndItsTopOwners_noDataCloses() {
        // Two top users and two badges; the first badge, id 7, should supply the description, and
        // each top user should add one child to the stack.
        val data = NewBadgeDetailDataBean(
            badgeTopUsers = listOf(NewBadgeDetailUser("1", "a.png"), NewBadgeDetailUser("2", "b.png")),
            badges = listOf(NewBadgeBean(badgeId = "7", desc = "Sent 100 gifts"), NewBadgeBean(desc = "other"))
        )
        val dialog = open(data)
        val view = dialog.requireView()
        assertEquals("Sent 100 gifts", view.findViewById<TextView>(R.id.tv_badge_desc).text.toString())
        // Two entries in badgeTopUsers give two avatar children.
        assertEquals(2, view.findViewById<AvatarListStackLayout>(R.id.avatar_stack_layout).childCount)
        assertTrue(dialog.isAdded)

        // With null data the dialog is expected to remove itself, so isAdded is false once the
        // looper has idled.
        assertFalse(open(null).isAdded)
    }
}
