/*
 * Empty deprecated placeholder interface that declares no methods.
 */
package com.pelridor.selnerex.common.game;

@Deprecated
public interface GameView {
}
