/*
 * Holds one MutableLiveData created at construction; the protected constructor limits creation to
 * subclasses and this package.
 */
package com.pelridor.xchat_core.livedata;

import androidx.lifecycle.MutableLiveData;

public class SharedLiveData<T> {

    public final MutableLiveData<T> data;

    protected SharedLiveData() {
        this.data = new MutableLiveData<>();
    }

}
