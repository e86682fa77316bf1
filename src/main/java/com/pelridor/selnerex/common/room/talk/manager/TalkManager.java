package com.pelridor.selnerex.common.room.talk.manager;

import android.util.SparseArray;

import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;

/**
 * Registry of the public screen: one view-holder factory for each room talk type (the
 * TalkMessage2 room talk type). TalkFactoryInit fills it once; every RoomTalkAdapter reads it.
 */
public class TalkManager {

    private static final TalkManager INSTANCE = new TalkManager();

    private final SparseArray<AbsBaseViewHolder.ViewHolderFactory> mTalkClazzSparseArray = new SparseArray<>();

    private TalkManager() {
    }

    public static TalkManager getInstance() {
        return INSTANCE;
    }

    /** A later registration for the same type replaces the earlier one. */
    public void registerFactory(int roomTalkType, AbsBaseViewHolder.ViewHolderFactory factory) {
        mTalkClazzSparseArray.put(roomTalkType, factory);
    }

    public SparseArray<AbsBaseViewHolder.ViewHolderFactory> getTalkClazzSparseArray() {
        return mTalkClazzSparseArray;
    }
}
