/*
 * Deprecated presenter bound to IInitView that adds nothing to its base class.
 */
package com.pelridor.xchat_core.initial;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;

@Deprecated
public class InitPresenter extends AbstractMvpPresenter<IInitView> {
}
