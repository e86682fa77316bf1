package com.pelridor.selnerex.common.base.view;

/**
 * Empty and deprecated; it has no members to use.
 */
@Deprecated
public class TitleBar {
}
