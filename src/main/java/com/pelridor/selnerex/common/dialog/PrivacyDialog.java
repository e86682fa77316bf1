/*
 * Empty class marked deprecated, with no fields or methods.
 */
package com.pelridor.selnerex.common.dialog;

@Deprecated
public class PrivacyDialog {
}
