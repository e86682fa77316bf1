package com.pelridor.selnerex.common.presenter.launch;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

/**
 * <p> 空View, 用于无实质数据的Activity实现MVP </p>
 *
 */
public class EmptyPresenter extends AbstractMvpPresenter<IMvpBaseView> {
}
