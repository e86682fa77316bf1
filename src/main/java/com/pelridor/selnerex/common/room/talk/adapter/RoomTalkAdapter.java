/*
 * Backs the room chat list with a copy-on-write list of talk messages and implements the
 * IRecyclerView list operations on it. View holders come from factories in TalkManager, keyed by
 * each message's room talk type, and each holder gets its position before bind. Appends go through
 * a throttle that sends at most one insert notification per 500 ms and falls back to a full
 * refresh otherwise. Removals and replacements send item-level notifications. Stable ids are on,
 * so getItemId must stay consistent for a message across changes.
 */
package com.pelridor.selnerex.common.room.talk.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.room.talk.manager.TalkManager;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.time.DateTime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * Room Talk RecyclerView Adapter
 */
@SuppressWarnings("all")
public class RoomTalkAdapter<VH extends AbsBaseViewHolder,M extends TalkMessage2>
        extends RecyclerView.Adapter<VH>
        implements IRecyclerView<M> {

    private final Handler mHandler = HandlerManage.create();
    /**
     * Copy-on-write, so each write copies the array and readers iterating it see a fixed snapshot;
     * getData hands out this live list, not a copy.
     */
    private final List<M> mMessages = new CopyOnWriteArrayList<>();
    /**
     * Shared map from view type to holder factory. Every talk type that can appear needs an entry,
     * because onCreateViewHolder calls create on whatever the lookup returns.
     */
    private final SparseArray<AbsBaseViewHolder.ViewHolderFactory> mViewHolderArrays = TalkManager.getInstance().getTalkClazzSparseArray();
    private long lastAddTime = 0;
    /**
     * Clearing the stamp lets the next add after the quiet period send an item insert.
     */
    private final Runnable runResetAddTime = () -> lastAddTime = 0;

    //<editor-fold default_state="collapsed" desc="构造方法">
    public RoomTalkAdapter() {
        //ID standing RecyclerView.Adapter.getItemId() method return values
        setHasStableIds(true);
    }
    //</editor-fold>

    //<editor-fold default_state="collapsed" desc="事件">

    //插入通知，500ms内只通知一次
    private void notifyInsertedByAdd(int posStart, int add) {
        // Sends at most one insert notification per 500 ms. A call within 500 ms of the last
        // accepted one gets a full data change notification instead, and the stamp is also reset
        // 500 ms later. Example: a call accepted at 1000 causes one at 1300 to get a full data
        // change, while one at 1600 passes. An add of 0 means a single item.
        long t = DateTime.currentTimeMillis();
        long timeDifference = t - lastAddTime;
        long max = 500;
        if (timeDifference <= max) {
            notifyDataSetChanged();
            return;
        }
        lastAddTime = t;

        // Any pending reset is replaced, so the reset fires 500 ms after the last accepted insert.
        mHandler.removeCallbacks(runResetAddTime);
        mHandler.postDelayed(runResetAddTime, max);

        if (add > 0){
            notifyItemRangeInserted(posStart, add);
        }else{
            notifyItemInserted(posStart);
        }
    }

    //</editor-fold>

    //<editor-fold default_state="collapsed" desc="方法">

    @Override
    public void addAll(@NonNull List<M> messages) {
        // An empty list changes nothing and sends no notification.
        if (messages.size() == 0) return;
        int size = mMessages.size();
        mMessages.addAll(messages);
        notifyInsertedByAdd(size, messages.size());
    }

    @Override
    public void clear() {
        mMessages.clear();
        notifyDataSetChanged();
    }

    @Override
    public List<M> getData() {
        return mMessages;
    }

    public M getItem(int position){
        // Positions at or past the end give null and not an exception.
        return position >= mMessages.size() ? null : mMessages.get(position);
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    @Override
    public long getItemId(int position) {
        if (mMessages.size() > position) {
            TalkMessage2 message = mMessages.get(position);
            // The id mixes the local id hash with the talk type, so the same local id under two
            // types gets two ids. Example: hash 10 and type 3 give 313. Without a local id, the
            // message's own hashCode is used.
            return message.getLocalId() == null
                    ? message.hashCode()
                    : message.getLocalId().hashCode()*31L + message.getRoomTalkType();
        }
        return 0L;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMessages.size() <= position)return 0;
        TalkMessage2 message2 = mMessages.get(position);
        // The talk type doubles as the view type that picks the factory.
        return message2 != null ? message2.getRoomTalkType() : 0;
    }

    @Override
    public void notifyDataChange(int index) {
        notifyItemChanged(index);
    }

    @Override
    public void replaceAll(@NonNull List<M> datas) {
        this.mMessages.clear();
        this.mMessages.addAll(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public void add(@NonNull M m) {
        int posStart = mMessages.size();
        mMessages.add(m);
        notifyInsertedByAdd(posStart,0);
    }

    @Override
    public boolean contains(@NonNull M m) {
        return mMessages.contains(m);
    }

    @Override
    public void onBindViewHolder(@NonNull AbsBaseViewHolder holder, int position) {
        if (mMessages.size() > position) {
            TalkMessage2 message = mMessages.get(position);
            // The position is set first so bind can read it.
            holder.setPosition(position);
            holder.bind(message);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (VH) mViewHolderArrays.get(viewType).create(parent);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
    }

    //</editor-fold>

    private int removeNextIndex = -1;

    @Override
    public void remove(@NonNull M m) {
        int removeIndex = mMessages.indexOf(m);
        if (removeIndex < 0) return;
        // The index is found first, then the first equal message is removed and that index is
        // notified.
        mMessages.remove(m);
        notifyItemRemoved(removeIndex);
    }

    /**
     * If before is not in the list, indexOf gives -1, which the index overload ignores.
     */
    @Override
    public void set(@NonNull M before, @NonNull M after) {
        set(mMessages.indexOf(before), after);
    }

    @Override
    public void set(int index,@NonNull M m) {
        if (index < 0 || mMessages.size() <= index)return;
        mMessages.set(index,m);
        notifyItemChanged(index);
    }

    @Override
    public void add(int index, @NonNull List<M> datas) {
        if (datas.size() == 0) return;
        // Inserts at index and sends the notification through the same throttle as appends.
        mMessages.addAll(index,datas);
        notifyInsertedByAdd(index, datas.size());
    }

    @Override
    public void remove(int index){
        if (mMessages.size() <= index)return;
        mMessages.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public void remove(int index,int count) {
        // A range that runs past the end is ignored, as is a call made while a range removal is
        // running.
        if (index + count > mMessages.size() || removeNextIndex > -1)return;
        //removeNextIndex 同时用作重入保护
        removeNextIndex = 0;
        // Removing at the same index count times works because each removal shifts the next item
        // into that slot. Example: with size 5, remove(1,2) drops the items at 1 and 2.
        while (index >= 0 && removeNextIndex < count) {
            mMessages.remove(index);
            removeNextIndex++;
        }
        notifyItemRangeRemoved(index,count);
        removeNextIndex = -1;
    }
}
