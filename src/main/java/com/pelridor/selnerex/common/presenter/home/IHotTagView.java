/*
 * Deprecated, empty interface for a hot-tag view, with no methods.
 */
package com.pelridor.selnerex.common.presenter.home;

@Deprecated
public interface IHotTagView {
}
