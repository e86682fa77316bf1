/*
 * An empty deprecated class with no members or behaviour.
 */
package com.pelridor.selnerex.common.ui.search.adpter;

@Deprecated
public class SearchAdapter {
}
