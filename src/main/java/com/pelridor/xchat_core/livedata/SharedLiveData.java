package com.pelridor.xchat_core.livedata;

import androidx.lifecycle.v_2;

public class SharedLiveData<T> {

    public final v_2<T> data;

    /**
     * Only subclasses or this package can construct it; data is final, so it stays one holder.
     */
    protected SharedLiveData() {
        this.data = new v_2<>();
    }

}
