/*
 * Empty final class with no fields or methods; it carries no state.
 */
package com.pelridor.selnerex.common.ui.login.activity;

public final class PlaceholderHolder {
}
