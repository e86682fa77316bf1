package com.pelridor.xchat_core.bills;

import com.selnerex.base_core.coremanager.ICore;

/**
 * Bills core: the user's red packet bills, reported to IBillsCoreClient listeners
 * (onGetRedBagBills(RedBagListInfo) / onGetRedBagBillsError(String)).
 */
public interface IBillsCore extends ICore {

    /** One page of red packet bills up to time. */
    void getRedBagBills(int pageNum, int pageSize, long time);
}
