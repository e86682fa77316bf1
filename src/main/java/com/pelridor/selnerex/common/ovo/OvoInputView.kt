/*
 * Connects a chat input bar's gift button, send button and message field to an InputClickListener.
 * `initial` binds the three lateinit views, so it must run before `hideKeyboard` or any click.
 * After that, a text watcher keeps the send button's icon and enabled state in step with whether
 * the field is empty. Both buttons share one `onClick`, which forwards to the listener.
 */
package com.pelridor.selnerex.common.ovo

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.lottie.SimpleLottieView
import com.pelridor.selnerex.common.utils.KeyboardUtil

class OvoInputView : View.OnClickListener {
    private lateinit var sendGiftView: SimpleLottieView
    private lateinit var sendText: ImageView
    private lateinit var editText: EditText

    private var listener: InputClickListener? = null

    fun hideKeyboard() {
        KeyboardUtil.closeKeyboard(editText, editText.context)
    }

    fun initial(container: View) {
        sendGiftView = container.findViewById(R.id.image_gift)
        sendText = container.findViewById(R.id.btn_send)
        editText = container.findViewById(R.id.editTextMessage)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // An empty or null editable shows the plain send icon and disables the button. Any
            // text enables it with the selected icon. Until the first edit, the button keeps
            // whatever state the layout gave it.
            override fun afterTextChanged(editable: Editable?) {
                val isEmpty = TextUtils.isEmpty(editable)
                if (isEmpty) {
                    sendText.setImageResource(R.drawable.ic_1v1_message_send)
                    sendText.isEnabled = false
                } else {
                    sendText.setImageResource(R.drawable.ic_1v1_message_send_selected)
                    sendText.isEnabled = true
                }
            }

        })
        sendGiftView.setOnClickListener(this)
        sendText.setOnClickListener(this)
    }

    /**
     * Views are told apart by identity against the two bound buttons. Sending passes the current
     * text, which may be null, then clears the field. The clear fires `afterTextChanged` with
     * empty text, which disables the send button again. With no listener set, the clear still
     * happens.
     */
    override fun onClick(view: View?) {
        if (view == sendGiftView) {
            listener?.onSendGift()
        } else if (view == sendText) {
            listener?.onSendText(editText.text?.toString())
            editText.setText("")
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(listener: InputClickListener) {
        this.listener = listener
    }

}
