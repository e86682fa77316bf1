/*
 * Lets the user pick a time slot for a room top card from seven day pages and returns the choice
 * to the caller. onCreate registers on EventBus and asks the user core for today's cards, using
 * fragment position -1. The onGetRoomTopCards callback then builds one fragment per day and links
 * the tab strip to the pager. The chosen bean is replaced both when a page is selected and when a
 * RoomTopCardTimeBean is posted on EventBus. Confirm sends the latest one back with RESULT_OK
 * under the "data" key.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.ui.me.shopping.MyCustomPagerSlideTrip
import com.pelridor.selnerex.common.ui.me.shopping.adapter.MyCustomSlideFragmentAdapter
import com.pelridor.selnerex.common.ui.me.shopping.fragment.RoomTopCardTimeFragment
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.RoomTopCardTimeBean
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomTopCardTimeAct : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Holds the day fragments by pager index; onPageSelected reads them.
     */
    private val mFragments = mutableListOf<Fragment>()
    private var mSelectedItem: RoomTopCardTimeBean? = null
    /**
     * Comes from the intent and defaults to 1. It goes into the request and into every fragment,
     * and is written onto the returned bean.
     */
    private var mCardPosition = 0

    companion object {
        const val EXTRA_CARD_POSITION = "extra_card_position"

        const val REQUEST_CODE_ROOM_TO_CARD_BUY = 11
        const val REQUEST_CODE_ROOM_TO_CARD_SEND = 12
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_room_top_card_time)
        // Registering before the request means bean events posted by the fragments can reach
        // onSelectedCardChanged. onDestroy unregisters only when still registered.
        EventBus.getDefault().register(this)
        mCardPosition = intent.getIntExtra(EXTRA_CARD_POSITION, 1)
        initViews()
        setListener()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    private fun initViews() {
        findViewById<TextView>(R.id.mTvTitleName).setText(R.string.room_select_time)
        findViewById<ImageView>(R.id.mIvTitleRight).visibility = View.GONE
    }

    private fun requestData() {
        // The -1 position marks this request as the activity's own, and onGetRoomTopCards builds
        // pages only for negative positions.
        CoreManager.getCore(IUserCore::class.java).getRoomTopCards(TimeUtils.getDayTimestamp(0), mCardPosition, -1)
    }

    private fun setListener() {
        findViewById<LinearLayout>(R.id.mLlBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.mTvConfirm).setOnClickListener {
            if (mSelectedItem == null) {
                toast(R.string.bag_no_select)
                return@setOnClickListener
            }
            val data = Intent()
            // The card position is written onto the bean before it is packed, so the caller learns
            // which slot the time was chosen for.
            mSelectedItem!!.cardPosition = mCardPosition
            data.putExtra("data", mSelectedItem)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetRoomTopCards(beans: MutableList<RoomTopCardTimeBean>, fragPosition: Int) {
        // Callbacks with a non-negative position, or with an empty list, change nothing here.
        if (fragPosition < 0 && beans.isNotEmpty()) {
            val firstDayMon = TimeUtils.getDayMonFormat(beans[0].timestampStart)
            findViewById<TextView>(R.id.mTvFirstDayAndMon).text = firstDayMon
            val weeks = TimeUtils.getFuture7Weeks(beans[0].timestampStart)
            val days = TimeUtils.getFuture7Days(beans[0].timestampStart)
            mFragments.clear()
            // Always seven pages, indices 0 to 6, labelled by the weeks and days computed from the
            // first bean's start timestamp.
            for (i in 0..6) {
                mFragments.add(RoomTopCardTimeFragment.getInstance(mCardPosition, i))
            }
            val pager = findViewById<ViewPager>(R.id.mVp)
            // A limit of 7 keeps every day's fragment alive, so a page keeps its selection while
            // the user swipes away and back.
            pager.setOffscreenPageLimit(7)
            val adapter = MyCustomSlideFragmentAdapter(this, supportFragmentManager, mFragments, weeks, days)
            pager.setAdapter(adapter)
            adapter.notifyDataSetChanged()
            findViewById<MyCustomPagerSlideTrip>(R.id.mTabs).setViewPager(findViewById(R.id.mVp))
            // The listener is set on the tab strip, not on the pager, and it delivers the
            // onPageSelected calls below.
            findViewById<MyCustomPagerSlideTrip>(R.id.mTabs).setOnPageChangeListener(this)
        }

    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetRoomTopCardsFail(error: String, fragPosition: Int) {
        // Any failure is toasted, whatever its fragment position.
        toast(error)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The size and type checks guard against a page event arriving before the pages are built.
        // The selection then takes whatever that page reports, replacing a choice made on another
        // page.
        if (mFragments.size > position && mFragments[position] is RoomTopCardTimeFragment) {
            val fragment = mFragments[position] as RoomTopCardTimeFragment
            mSelectedItem = fragment.getCurrentSelectedItemBean()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectedCardChanged(selectedBean: RoomTopCardTimeBean) {
        mSelectedItem = selectedBean
    }
}
