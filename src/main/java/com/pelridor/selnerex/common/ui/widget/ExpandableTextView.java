package com.pelridor.selnerex.common.ui.widget;

/**
 * Empty class kept only as a deprecated name; it has no members.
 */
@Deprecated
public class ExpandableTextView{
}
