/*
 * Empty deprecated class with no members; it does no work.
 */
package com.pelridor.selnerex.common.ui.me;

@Deprecated
public class MeListAdapter {
}
