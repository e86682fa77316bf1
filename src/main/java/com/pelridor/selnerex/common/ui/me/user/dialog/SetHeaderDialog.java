/*
 * Empty type marked deprecated; it has no members or behavior.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

@Deprecated
public class SetHeaderDialog {
}
