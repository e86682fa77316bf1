/*
 * Process-wide single SharedLiveData of CpInvitePageInfo service results, created lazily by the
 * holder-class idiom on the first getInstance call, with a private constructor preventing other
 * instances.
 */
package com.pelridor.xchat_core.cp;

import com.pelridor.xchat_core.livedata.SharedLiveData;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class SharedCpInfoLiveData extends SharedLiveData<ServiceResult<CpInvitePageInfo>> {

    private static class I{
        static SharedCpInfoLiveData I = new SharedCpInfoLiveData();
    }

    private SharedCpInfoLiveData() {

    }

    public static  SharedCpInfoLiveData getInstance(){
        return I.I;
    }



}
