/*
 * Empty deprecated placeholder class with no fields or methods.
 */
package com.pelridor.selnerex.common.game;

@Deprecated
public class GamePresenter {
}
