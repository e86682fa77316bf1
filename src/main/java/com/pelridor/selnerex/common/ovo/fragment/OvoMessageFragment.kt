/*
 * Shows a one-to-one chat thread for a single peer uid in a RecyclerView. It appends messages from
 * the NIM receive observer and messages the host reports as sent. The observer is registered in
 * onCreate and unregistered in onDestroy, but messages are dropped until markStarted has run,
 * which also adds a warning header. Incoming batches are filtered to the peer's P2P session,
 * expanded through GiftMessageUtil, sorted by time and appended. Scrolls to the bottom go through
 * one shared, debounced runnable. Input clicks are forwarded to a host-set listener, and the
 * fragment follows the activity's input panel when the activity implements InputHandler.
 */
package com.pelridor.selnerex.common.ovo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ovo.InputClickListener
import com.pelridor.selnerex.common.ovo.OvoInputView
import com.pelridor.selnerex.common.ovo.adapter.OvoMessageAdapter
import com.pelridor.selnerex.common.ovo.model.OvoMessage
import com.pelridor.selnerex.common.ui.message.GiftMessageUtil
import com.pelridor.xchat_core.input.InputHandler
import com.pelridor.xchat_core.input.InputHandlerListener
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybcomponent.widget.SpaceItemDecoration
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.Collections
import kotlin.collections.last

class OvoMessageFragment : BaseFragment() {

    companion object {
        private const val TAG = "OvoMessageFragment"
        private const val KEY_ID = "id"

        /**
         * Stores the peer uid under KEY_ID; initiate reads it back and finishes the activity if it
         * is null or empty.
         */
        fun newInstance(otherUid: String): OvoMessageFragment {
            val bundle = Bundle()
            bundle.putString(KEY_ID, otherUid)
            val fragment = OvoMessageFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Wraps each message in an OvoMessage, keeping the input order.
         */
        private fun wrap(messages: List<IMMessage>): List<OvoMessage> {
            val ovoMessages: MutableList<OvoMessage> = ArrayList<OvoMessage>()
            for (m in messages) {
                ovoMessages.add(OvoMessage(m))
            }
            return ovoMessages
        }

        private fun wrap(m: IMMessage): OvoMessage {
            return OvoMessage(m)
        }
    }

    private lateinit var adapter: OvoMessageAdapter
    private lateinit var inputView: OvoInputView
    private var otherUid: String? = null
    private var recyclerView: RecyclerView? = null
    /**
     * The list passed to OvoMessageAdapter's constructor in initRecyclerView.
     */
    private val data = ArrayList<OvoMessage>()
    /**
     * Set once by markStarted; until then incoming and sent messages are discarded, not queued.
     */
    private var isStarted = false

    /**
     * Held in a field so doScrollToBottom and onDestroy can remove a pending post of this same
     * instance.
     */
    private val scrollToBottomRunnable = Runnable { recyclerView?.scrollToPosition(adapter.itemCount - 1) }

    private var listener: InputClickListener? = null

    private val incomingMessageObserver = Observer<List<IMMessage>> { messages ->
        onIncomingMessage(messages)
    }

    /**
     * Orders messages by time, oldest first, and returns only the sign of the Long difference:
     * times 1000 and 1500 give -500, so -1. Collections.sort is stable, so equal times keep their
     * batch order.
     */
    private val comp = Comparator<OvoMessage> { o1, o2 ->
        val time = o1.message.time - o2.message.time
        when {
            time == 0L -> 0
            time < 0 -> -1
            else -> 1
        }
    }

    private var inputHandlerListener: InputHandlerListener? = null

    override fun getRootLayoutId(): Int = R.layout.fragment_1v1_message

    override fun initiate() {
        otherUid = arguments?.getString(KEY_ID)
        if (otherUid.isNullOrEmpty()) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "invalid otherUid: $otherUid")
            }
            activity?.finish()
            return
        }

        inputView = OvoInputView()
        inputView.initial(mView)
        inputView.setListener(object : InputClickListener {
            override fun onSendGift() {
                listener?.onSendGift()
            }

            override fun onSendText(text: String?) {
                listener?.onSendText(text)
            }

        })
        inputHandlerListener = object : InputHandlerListener {
            override fun onInputPanelExpand() {
                doScrollToBottom()
            }

            override fun shouldCollapseInputPanel() {
                doScrollToBottom()
            }

        }
        (activity as? InputHandler)?.addInputHandlerListener(inputHandlerListener!!)
    }

    /**
     * A second call returns early, so the header is added once. The view must already be set up,
     * because addHeadView uses the lateinit adapter created in onFindViews.
     */
    fun markStarted() {
        if (isStarted) {
            return
        }
        addHeadView()
        isStarted = true
    }

    private fun addHeadView() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_1v1_message_warn, mView as ViewGroup, false)
        adapter.addHeaderView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerObservers(true)
    }

    override fun onDestroy() {
        inputHandlerListener?.let { (activity as? InputHandler)?.removeInputHandlerListener(it) }
        registerObservers(false)
        recyclerView?.removeCallbacks(scrollToBottomRunnable)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFindViews() {
        super.onFindViews()
        recyclerView = mView.findViewById(R.id.recyclerView)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = OvoMessageAdapter(data)
        recyclerView?.adapter = adapter
        val space = Utils.dp2Px(context, 8)
        recyclerView?.addItemDecoration(SpaceItemDecoration(space, 1))
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any drag or fling of the list hides the keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideKeyboard()
                }
            }
        })
    }

    /**
     * Only peer-to-peer messages whose session id equals the peer uid belong to this thread.
     */
    private fun isCurrentSession(it: IMMessage) =
        it.sessionType == SessionTypeEnum.P2P && it.sessionId == otherUid

    /**
     * Cancelling before posting merges calls made within 128 ms into a single scroll, for example
     * a send followed by the input panel expanding.
     */
    private fun doScrollToBottom() {
        recyclerView?.run {
            removeCallbacks(scrollToBottomRunnable)
            postDelayed(scrollToBottomRunnable, 128)
        }
    }

    @Deprecated("之前是用来判断要不要自动滚动到最底部")
    private fun isLastMessageVisible(): Boolean {
        return (recyclerView?.layoutManager as LinearLayoutManager)
            .findLastCompletelyVisibleItemPosition() >= adapter.itemCount
    }

    /**
     * parseGiftMsg may turn one message into several. Only the matching messages of this batch are
     * sorted among themselves, so messages already shown are not reordered.
     */
    private fun onIncomingMessage(messages: List<IMMessage>?) {
        if (messages.isNullOrEmpty()) {
            return
        }
        if (!isStarted) {
            return
        }
        val ovoMessages = ArrayList<OvoMessage>()
        for (message in messages) {
            if (!isCurrentSession(message)) {
                continue
            }
            val gfm = GiftMessageUtil.parseGiftMsg(message)
            ovoMessages.addAll(wrap(gfm))
        }
        if (!ovoMessages.isNullOrEmpty()) {
            sortMessages(ovoMessages)
            adapter.addData(ovoMessages)
        }
        // Scrolls only when the batch's last message is for this peer, even if earlier messages in
        // the batch were appended.
        if (isCurrentSession(messages.last())) {
            doScrollToBottom()
        }
    }

    private fun sortMessages(list: ArrayList<OvoMessage>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        Collections.sort(list, comp)
    }

    /**
     * true subscribes and false unsubscribes. Unsubscribing needs the same observer instance,
     * which is why it is held in a field.
     */
    private fun registerObservers(register: Boolean) {
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(incomingMessageObserver, register)
    }

    private fun hideKeyboard() {
        inputView.hideKeyboard()
    }

    /**
     * Appended without sorting, so it lands after the existing messages whatever its timestamp.
     */
    fun onSendMessage(message: IMMessage) {
        if (!isStarted) {
            return
        }
        val wrapped = wrap(message)
        adapter.addData(wrapped)
        doScrollToBottom()
    }

    fun setInputListener(listener: InputClickListener) {
        this.listener = listener
    }
}
