/*
 * Base room fragment whose release hook does nothing unless a subclass overrides it.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import com.pelridor.selnerex.common.base.fragment.BaseFragment;

public abstract class AbsRoomFragment extends BaseFragment {

    public void release(){

    }
}
