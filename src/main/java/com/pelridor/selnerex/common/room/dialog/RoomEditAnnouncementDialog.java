/*
 * Lets the user edit a room's announcement in a centered dialog and send it to the server. The
 * notice from the RoomInfo given to setRoomInfo is loaded into the edit field by updateData.
 * updateData runs both from show and from bindView, and a TextWatcher keeps a trimmed-length
 * counter up to date. Confirm closes the keyboard, dismisses the dialog, sends the untrimmed text
 * through the room core and may log an analytics event. The RoomInfo and the owner's cached copy
 * change only in the success callback, and setRoomInfo must be called before show for any notice
 * to appear.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.utils.KeyBoardUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 功能描述：编辑公告对话框
 */
public class RoomEditAnnouncementDialog extends BaseCenterDialog implements View.OnClickListener {

    private EditText mEditContent;
    private TextView mTextContentNumber;

    /**
     * Room being edited; set through setRoomInfo and read both when filling the field and when
     * building the update request.
     */
    private RoomInfo roomInfo;

    @Override
    public void bindView(View rootView) {
        mEditContent = rootView.findViewById(R.id.edit_anno_content);
        mTextContentNumber = rootView.findViewById(R.id.text_content_number);

        TextView tvConfirm = rootView.findViewById(R.id.text_confirm);
        tvConfirm.setOnClickListener(this);
        rootView.findViewById(R.id.text_content_number).setVisibility(View.VISIBLE);
        mEditContent.setFocusable(true);
        mEditContent.setFocusableInTouchMode(true);
        mEditContent.requestFocus();
        mEditContent.findFocus();
        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changedTextCount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rootView.findViewById(R.id.image_close).setOnClickListener(this);
        updateData();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_edit_announcement;
    }

    @Override
    public void onClick(View v) {
        // Every click closes the keyboard and dismisses the dialog before the branch runs, so the
        // server reply arrives after the dialog is gone; the toast helpers check getActivity for
        // that case.
        KeyBoardUtils.closeKeybord(mEditContent, mEditContent.getContext());
        dismiss();
        if (v.getId() == R.id.text_confirm) {
            updateRoomInfo();
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            // The analytics event is skipped when there is no cached login user or no room, but by
            // then the update request has already been attempted.
            if (userInfo != null && roomInfo != null) {
                AnalyticsTracker.getInstance().logRoomActionEvent("SaveButton_AnnouncemenPopup_RoomDetailPage",
                        userInfo.getUid(), userInfo.getDefUser(),
                        new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), roomInfo.getTagId()), AnalyticsTracker.roomPositionType, null);
            }
        } else if (v.getId() == R.id.image_close) {
            dismiss();
        }
    }

    public RoomEditAnnouncementDialog() {
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        LogUtil.d("AnnouncementDialog -> Edit: "+roomInfo);
    }

    /**
     * Shows the trimmed length against the limit, so " hello " with a limit of 200 gives "5/200".
     * It returns early when called before bindView has found the views.
     */
    private void changedTextCount(){
        if (mTextContentNumber == null || mEditContent == null) return;
        String contentStr = mEditContent.getText().toString().trim();
        mTextContentNumber.setText(contentStr.length() + "/" + getAnnNumber());
    }

    private int getAnnNumber(){
        // Falls back to 200 when the fragment has no context, since getResources needs an attached
        // context.
        return getContext()==null?200:getResources().getInteger(R.integer.anno_number);

    }

    /**
     * Called from show before the view exists and again from bindView. The null check makes the
     * first call do nothing, so the field is filled once the view is bound.
     */
    private void updateData(){

        if (mEditContent == null || roomInfo==null){
            LogUtil.d("AnnouncementDialog -> Edit: updateData fail");
            return;
        }
        String notice = roomInfo.getRoomNotice();
        if (TextUtils.isEmpty(notice)) {
            // An empty or null notice is replaced by the default announcement string, and that
            // string is what gets sent if the user confirms without editing.
            mEditContent.setText(R.string.stringDefAnnouncement);
        } else {
            mEditContent.setText(notice);
        }
        // Puts the cursor at the end of the trimmed text. Trimmed length never exceeds the full
        // length, so the index is always valid, though trailing spaces stay after the cursor.
        mEditContent.setSelection(mEditContent.getText().toString().trim().length());
        mEditContent.postInvalidate();
        changedTextCount();

    }

    @Override
    public void show(FragmentManager fragmentManager) {
        updateData();
        super.show(fragmentManager);
    }

    private void updateRoomInfo(){
        if (roomInfo == null) {
            toast(R.string.error);
            return;
        }
        // roomInfo is changed only after the server accepts the request.
        final RoomInfo info = roomInfo;
        // The untrimmed text is both sent and stored, so surrounding whitespace reaches the server
        // even though the counter ignores it.
        final String notice = mEditContent.getText().toString();
        ResponseCallback<ServiceResult<RoomInfo>> callback = new ResponseCallback<ServiceResult<RoomInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomInfo> response) {
                if (response != null && response.isSuccess()) {
                    info.setRoomNotice(notice);
                    // Only the room owner's cache is updated.
                    if (info.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
                        DemoCache.saveRoomInfo(info);
                        LogUtil.d("TAG" , "updateRoomInfo -> ow edit room info=%s",info);
                    }
                }
                toast(response == null ? R.string.error : R.string.success);
            }
        };
        // Request failures show the error text carried by RequestError as a toast.
        ErrorCallback errorCallback = e->showUpdateError(e);
        CoreManager.getCore(IRoomCore.class).updateRoomNotice(info.getUid(),notice ,callback ,errorCallback);

    }

    /**
     * Resolves the string through the application context and does nothing once the fragment is
     * detached; any exception from the lookup or the toast is printed and swallowed.
     */
    private void toast(@StringRes int resId) {
        if(getActivity()==null)return;
        try {
            toast(getActivity().getApplicationContext().getString(resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toast(String msg) {
        if(getActivity()==null)return;
        try {
            ToastUtil.showLong(getActivity().getApplicationContext(), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpdateError(RequestError e){
        toast(e.getErrorStr());
    }


}
