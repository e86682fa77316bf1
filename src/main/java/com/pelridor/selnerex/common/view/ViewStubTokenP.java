/*
 * Empty final class with no members, holding no state or behavior.
 */
package com.pelridor.selnerex.common.view;

public final class ViewStubTokenP {}
