/*
 * Empty placeholder class for hot tags, with no fields or methods yet.
 */
package com.pelridor.selnerex.common.presenter.home;

public class HotTagPresenter {
}
