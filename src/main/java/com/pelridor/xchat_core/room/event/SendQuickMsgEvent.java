/*
 * Event carrying the text of a quick message, stored unchanged.
 */
package com.pelridor.xchat_core.room.event;

public class SendQuickMsgEvent {
 private String mMsg;

 public SendQuickMsgEvent(String msg) {
  mMsg = msg;
 }

 public String getMsg() {
  return mMsg;
 }
}
