package com.pelridor.selnerex.common.base.callback;

/**
 * The steps a base screen runs, in this order, once its view exists: find the views, set their
 * listeners, then start its work.
 */
public interface IAcitivityBase {

    void onFindViews();

    void onSetListener();

    void initiate();
}
