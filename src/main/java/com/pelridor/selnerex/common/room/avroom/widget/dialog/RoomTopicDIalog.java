/*
 * Dialog fragment that shows the current room's description as its title and its notice as its
 * body. Both are read once from AvRoomDataManager when the view is created. onCreateView inflates
 * the layout against the dialog window's content view and makes the window transparent and sized
 * to its content. show(FragmentManager) goes through the overridden show(transaction, tag), which
 * adds an open transition and a back stack entry.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public class RoomTopicDIalog extends BaseDialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = null;
        ViewGroup root = null;
        // getDialog() must be non-null here, which holds only when the fragment is shown as a
        // dialog.
        Window window = getDialog().getWindow();

        root = window.findViewById(android.R.id.content);

        // Passing root with attachToRoot false gives the layout params from the content view
        // without adding the view to it.
        view = inflater.inflate(R.layout.dialog_room_topic, root, false);

        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, for both width and height.
        window.setLayout(-2, -2);
        //点击空白取消dialog。也可以再onCreate方法中设置
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_topic_title);
        TextView tvContent = view.findViewById(R.id.tv_topic_content);
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room, both text views keep the text from the layout.
        if (roomInfo != null) {
            // An empty or null notice leaves the layout's default content text in place.
            if (!TextUtils.isEmpty(roomInfo.getRoomNotice())) {
                tvContent.setText(roomInfo.getRoomNotice());
            }
            // A null or empty description shows the room_no_desc string instead.
            tvTitle.setText(TextUtils.isEmpty(roomInfo.getRoomDesc()) ? getString(R.string.room_no_desc) : "" + roomInfo.getRoomDesc());
        }
        view.findViewById(R.id.iv_topic_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(FragmentManager fragmentManager) {
        // Passes a null tag, so the fragment cannot be found later by tag.
        show(fragmentManager, null);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag);
        // A back press pops this entry and removes the dialog; the method returns the back stack
        // entry id from the commit.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss avoids an IllegalStateException when show is called after the
        // activity's state is saved, but the add may then be lost on restore.
        return transaction.commitAllowingStateLoss();
    }
}
