/*
 * Declares a deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.presenter.makefriedns;

@Deprecated
public class PopularStarPresenter {
}
