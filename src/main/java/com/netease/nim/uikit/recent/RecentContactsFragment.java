package com.netease.nim.uikit.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.contact.ContactEventListener;
import com.netease.nim.uikit.session.module.RefreshRecentContactEvent;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nim.uikit.utils.RecentUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list: one row per chat with the other side's avatar and name, a digest of
 * the last message, its time and the unread count. Pinned chats (tag bit 1) come first, then the
 * newest. The list follows the IM's recent-contact changes.
 */
public class RecentContactsFragment extends TFragment {

    /** The tag bit that pins a chat to the top. */
    public static final long RECENT_TAG_STICKY = 1;

    private final List<RecentContact> items = new ArrayList<>();
    private final RecentAdapter adapter = new RecentAdapter();
    private RecentContactsCallback callback;
    private Consumer<RecyclerView.Adapter> onItemClickListener;
    private int vipLevel;
    private View emptyView;

    private final Observer<List<RecentContact>> recentObserver = changed -> requestMessages(false);

    private final UserInfoObservable.UserInfoObserver userInfoObserver = accounts -> adapter.notifyDataSetChanged();

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setOnItemClickListener(Consumer<RecyclerView.Adapter> listener) {
        this.onItemClickListener = listener;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_recent_contacts, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.emptyBg);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        UserInfoObservable.registerObserver(userInfoObserver, true);
        EventHelper.register(this);
        requestMessages(false);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        UserInfoObservable.registerObserver(userInfoObserver, false);
        EventHelper.unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRecentContact(RefreshRecentContactEvent event) {
        requestMessages(false);
    }

    /** Reloads the list from the IM; delay posts the reload behind the work already queued. */
    public void requestMessages(boolean delay) {
        Runnable load = () -> NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (code == 200 && result != null && isAdded()) {
                            onRecentContactsLoaded(result);
                        }
                    }
                });
        if (delay) {
            postRunnable(load);
        } else {
            load.run();
        }
    }

    private void onRecentContactsLoaded(List<RecentContact> result) {
        items.clear();
        items.addAll(result);
        Collections.sort(items, (a, b) -> {
            boolean pa = (a.getTag() & RECENT_TAG_STICKY) != 0;
            boolean pb = (b.getTag() & RECENT_TAG_STICKY) != 0;
            return pa != pb ? (pa ? -1 : 1) : Long.compare(b.getTime(), a.getTime());
        });
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        int unread = 0;
        for (RecentContact r : items) {
            unread += r.getUnreadCount();
        }
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(unread);
        }
    }

    private String digest(RecentContact recent) {
        String text = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            text = callback.getDigestOfTipMsg(recent);
        } else if (callback != null && recent.getAttachment() != null) {
            text = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        if (text == null && recent.getMsgType() != null) {
            text = RecentUtils.getBriefMessage(getContext(), recent.getRecentMessageId(), recent.getContactId(),
                    recent.getFromAccount(), recent.getMsgType(), recent.getContent(), recent.getAttachment());
        }
        return text == null ? "" : text;
    }

    private final class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_item, parent, false);
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RecentContact recent = items.get(position);
            View v = holder.itemView;
            ImageView head = v.findViewById(R.id.img_head);
            String avatar = UserInfoHelper.getUserAvatar(recent.getContactId(), recent.getSessionType());
            if (TextUtils.isEmpty(avatar)) {
                head.setImageResource(R.drawable.nim_avatar_default);
            } else {
                Glide.with(head).load(avatar).placeholder(R.drawable.nim_avatar_default).circleCrop().into(head);
            }
            ((TextView) v.findViewById(R.id.tv_nickname)).setText(
                    UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
            ((TextView) v.findViewById(R.id.tv_message)).setText(digest(recent));
            ((TextView) v.findViewById(R.id.tv_date_time)).setText(
                    recent.getTime() > 0 ? TimeUtil.getTimeShowString(recent.getTime(), true) : "");
            TextView unread = v.findViewById(R.id.unread_number_tip);
            unread.setVisibility(recent.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            unread.setText(recent.getUnreadCount() > 99 ? "99+" : String.valueOf(recent.getUnreadCount()));
            v.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onItemClick(recent);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.accept(adapter);
                }
            });
            head.setOnClickListener(view -> {
                ContactEventListener l = NimUIKit.getContactEventListener();
                if (l != null) {
                    l.onAvatarClick(view.getContext(), recent.getContactId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
