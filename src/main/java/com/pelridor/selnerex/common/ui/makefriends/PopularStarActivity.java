/*
 * Deprecated empty class with no members and no behavior.
 */
package com.pelridor.selnerex.common.ui.makefriends;

@Deprecated
public class PopularStarActivity {
}
