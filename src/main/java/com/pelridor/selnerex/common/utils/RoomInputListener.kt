/*
 * Attaches a text watcher to a room's input box that keeps one mention, tracked by AtManage,
 * whole. An edit that begins inside the mention deletes the whole mention text and clears the
 * mention. A change that lands inside it moves the cursor to the mention's start or end instead. A
 * "replace" tag on the view makes the callback that follows a programmatic rewrite skip its work.
 */
package com.pelridor.selnerex.common.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.ellevik.ybutils.utils.ObjUtils

object RoomInputListener {
    /**
     * 至指定昵称前面 @[AtManage]
     */
    fun inputListener(inputEditView: EditText) {
        inputEditView.addTextChangedListener(object : TextWatcher {
            private val at = AtManage.get()

            // Consumes the "replace" marker set in beforeTextChanged. The next callback that sees
            // it clears it, puts the cursor at the end of the text and returns true, so that
            // callback does nothing else.
            private fun checkTag(): Boolean {
                if ("replace" == inputEditView.tag) {
                    inputEditView.tag = null
                    inputEditView.setSelection(inputEditView.length())
                    return true
                }
                return false
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                if (checkTag()) return;

                val msg = sequence?.toString() ?: ""
                val atNick = at.atNick
                val atIndex = at.getAtIndex(msg)
                val endAtIndex = at.getEndAtIndex(atIndex, atNick)

                // An index of -1 means the mention was not found. Inside means after the mention's
                // first character and before its end index: with atIndex 4 and endAtIndex 10, a
                // start of 5 to 9 removes the mention, while 4 or 10 leaves it.
                if (at.contains(msg, atNick) && atIndex != -1 && endAtIndex != -1) {
                    if (start in (atIndex + 1)..<endAtIndex) {
                        //替换内容
                        inputEditView.setText(msg.replace(at.getAt(atNick), ""))
                        //清除 at
                        at.clearAtUser()
                        //替换
                        inputEditView.tag = "replace"
                    }
                }
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (checkTag()) return;

                // Runs for each change the tag does not skip, before any mention check, so
                // AtManage gets the text even when no mention is present.
                at.setCurrentInputTextMessage(sequence)

                val msg = sequence?.toString() ?: ""
                val atNick = at.atNick
                val atIndex = at.getAtIndex(msg)

                if (at.contains(msg, atNick) && atIndex != -1) {
                    val endAtIndex = at.getEndAtIndex(atIndex, atNick)
                    if (start in (atIndex + 1)..<endAtIndex) {
                        //塞至指定范围
                        val parseDouble = try {
                            // Example: atIndex 4 and endAtIndex 10 give 5.0. A start value up to
                            // 9 snaps the cursor to 4, and a larger one snaps it to the end.
                            ObjUtils.parseDouble(ObjUtils.parseDouble(endAtIndex) / 2)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.0
                        }

                        // The split point is atIndex plus half of endAtIndex. If parsing throws,
                        // 0.0 is used, and since start is at least atIndex + 1 every start inside
                        // the mention then snaps to the end.
                        if (start <= atIndex + parseDouble) {
                            inputEditView.setSelection(atIndex)
                        } else {
                            // Capped at the text length so the selection never goes past the end.
                            inputEditView.setSelection(inputEditView.length().coerceAtMost(endAtIndex))
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

        })
    }
}
