/*
 * Lets a delegate be told which container it was added to.
 */
package com.selnerex.ui.baseview;

public interface ParentDelegateAware {
    void setParentDelegate(DelegateContainer delegate);
}
