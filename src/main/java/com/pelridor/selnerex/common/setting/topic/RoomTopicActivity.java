/*
 * Loads the room description and notice into two fields, and on save sends both with the room's
 * tag, the caller's uid and ticket, and the room owner's uid as an HTTP GET. The address depends
 * on the caller's role in the room, and the screen closes only when the server answers code 200.
 */
package com.pelridor.selnerex.common.setting.topic;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.Map;

/**
 * Edits the current room's topic: the title is the room description, the content its notice.
 */
public class RoomTopicActivity extends BaseActivity {
    TitleBar mTbTitle;
    EditText edtTopicTitle;
    EditText edtTopicContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_topic_edit);
        ButterKnife.bind(this);
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        if (info != null) {
            edtTopicTitle.setText(info.getRoomDesc());
            edtTopicContent.setText(info.getRoomNotice());
        }
    }

    public void onSaveClicked() {
        RoomInfo info = AvRoomDataManager.get().getCurrentRoomInfo();
        // The title is not trimmed, so a title of only spaces passes the empty check.
        String title = edtTopicTitle.getText().toString();
        // A missing room stops the save without any message.
        if (info == null) return;
        if (TextUtils.isEmpty(title)) {
            toast(R.string.room_topic_empty_login2);
            return;
        }
        String content = edtTopicContent.getText().toString();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        Map<String, String> map = CommonParams.getDefaultParams();
        // These puts add to the map from CommonParams.getDefaultParams(), so a key also set there
        // is replaced by the value given here.
        map.put("roomDesc", title);
        map.put("tagId", info.tagId + "");
        map.put("uid", uid + "");
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        map.put("roomUid", info.getUid() + "");
        map.put("roomNotice", content);
        // The owner and an admin save through different addresses; anyone else cannot save.
        String api;
        if (AvRoomDataManager.get().isRoomOwner()) {
            api = "/room/update";
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            api = "/room/updateByAdmin";
        } else {
            // Neither owner nor admin: the method returns without a request or a message.
            return;
        }
        OkHttpManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL + api, map, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                toast(R.string.network_error_reload);
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                // Any code other than 200 shows the server's message, or the network error text
                // when no message is given.
                if (response.getInt("code") == 200) {
                    finish();
                } else {
                    toast(response.optString("message", getString(R.string.network_error_reload)));
                }
            }
        });
    }
}
