/*
 * Deprecated empty abstract class with no members and no behavior.
 */
package com.pelridor.selnerex.common.ui.makefriends;

@Deprecated
public abstract class BaseItemAnimator {
}
