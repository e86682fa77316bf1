/*
 * Result listener for the picture selection library that only logs. A picked list and a
 * cancellation each write one debug line, and nothing else is done with the result.
 */
package com.pelridor.selnerex.common.callback;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {
    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // 结果回调
        Log.d("MeOnResultCallbackListener", "onResult");
    }

    @Override
    public void onCancel() {
        // 取消
        Log.d("MeOnResultCallbackListener", "Selector Cancel");
    }
}
