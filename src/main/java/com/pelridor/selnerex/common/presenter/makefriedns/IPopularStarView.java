/*
 * Declares a deprecated interface with no methods.
 */
package com.pelridor.selnerex.common.presenter.makefriedns;

@Deprecated
public interface IPopularStarView {
}
