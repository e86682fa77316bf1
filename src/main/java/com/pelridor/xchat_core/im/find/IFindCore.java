package com.pelridor.xchat_core.im.find;

import com.selnerex.base_core.coremanager.ICore;

/**
 * <p> 发现模块业务接口 </p>
 */
@Deprecated
public interface IFindCore extends ICore {

    /**
     * One page of the user's interaction messages (likes, comments, mentions, gifts) of the posts;
     * type 0 lists all, 1 comments, 2 likes, 3 mentions, 4 gifts. The page arrives at
     * IFindCoreClient.onGetInteraMsgList, a failure at onGetInteraMsgFail.
     */
    void getInteraMsgList(int pageNum, int pageSize, int type, String uid);
}
