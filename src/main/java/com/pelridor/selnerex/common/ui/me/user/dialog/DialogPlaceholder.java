/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

public final class DialogPlaceholder {
}
