/*
 * Empty class with no fields, no methods and only the default constructor.
 */
package com.pelridor.selnerex.common.dialog;

public class UpgradedExpDialog {
}
