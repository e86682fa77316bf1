/*
 * Lets the room owner or an admin edit the current room's description and notice. onCreate fills
 * the two fields from the room held by AvRoomDataManager, and the bound save click checks the
 * title, picks an endpoint by the user's role and calls save. save sends the edited text with auth
 * and room identifiers as a GET request; a response code of 200 closes the screen, and anything
 * else shows a toast.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;

import java.util.Map;

public class RoomTopicActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R2.id.edt_topic_title)
    EditText edtTopicTitle;
    @BindView(R2.id.edt_topic_content)
    EditText edtTopicContent;
    @BindView(R2.id.room_setting_tv_save)
    TextView mTvSave;

    /**
     * Takes no extras: the screen reads all room state from AvRoomDataManager itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RoomTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there is no current room, the fields stay empty but the title bar is still set up.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        setContentView(R.layout.common_topic_edit);
        ButterKnife.bind(this);
        if (roomInfo != null) {
            String content = roomInfo.getRoomNotice();
            if (!TextUtils.isEmpty(content)) {
                edtTopicContent.setText(content);
            }
            // The description goes into the title field, and the cursor is put at its end; for a
            // description of "abc" it sits at position 3.
            edtTopicTitle.setText(TextUtils.isEmpty(roomInfo.getRoomDesc()) ? "" : roomInfo.getRoomDesc());
            edtTopicTitle.setSelection(edtTopicTitle.getText().length());
        }
        initTitleBar("设置房间话题");
    }

    private void save(String api, String title, String content) {
        // The current room is read again at save time; if there is none, no request is sent and no
        // feedback is shown.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null)
            return;
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        // Numeric values become strings by concatenation, so a uid of 42 is sent as "42".
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("roomDesc", title);
        map.put("tagId", roomInfo.tagId + "");
        map.put("uid", uid + "");
        map.put("ticket", ticket);
        map.put("roomUid", roomInfo.getUid() + "");
        map.put("roomNotice", content);
        // The request path is the endpoint chosen in onSaveClicked appended to JAVA_WEB_URL. The
        // callbacks call toast and finish on this activity.
        OkHttpManager.getInstance().doGetRequest(UriProvider.JAVA_WEB_URL + api, map, new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                toast(R.string.network_error_reload);
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                // Only code 200 counts as success. Other codes show the server's "message" field,
                // or the network error text when that field is absent.
                int code = response.getInt("code");
                if (code == 200) {
                    toast("保存成功");
                    finish();
                } else {
                    toast(response.optString("message", getString(R.string.network_error_reload)));
                }
            }
        });
    }


    @OnClick(R2.id.room_setting_tv_save)
    public void onSaveClicked() {
        String title = edtTopicTitle.getText().toString();
        String content = edtTopicContent.getText().toString();
        // Only the title is required; an empty notice is still sent.
        if (TextUtils.isEmpty(title)) {
            toast("标题不能为空");
            return;
        }
        String api;
        // The owner check comes first, so a user who is both owner and admin uses /room/update. A
        // user who is neither gets no request and no message.
        if (AvRoomDataManager.get().isRoomOwner()) {
            api = "/room/update";
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            api = "/room/updateByAdmin";
        } else {
            return;
        }
        save(api, title, content);
    }
}
