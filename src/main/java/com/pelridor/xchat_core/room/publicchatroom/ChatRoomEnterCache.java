/*
 * Reads and writes one int flag through SpUtils under the chatRoomType key. It returns 0 when
 * nothing was stored, and 1 marks the hall room.
 */
package com.pelridor.xchat_core.room.publicchatroom;

import android.content.Context;

import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class ChatRoomEnterCache {
    public static final String chatRoomType = "chatRoomType";
    public static final int isInPublicRoom =1;//大厅房间缓存标记

    public static int getType(Context context){
        return (int) SpUtils.get(context,chatRoomType,0);
    }

    public static void setType(Context context,int type){
        LogUtil.d("incomingChatObserver5",type+"");
        SpUtils.put(context,chatRoomType,type);
    }
}
