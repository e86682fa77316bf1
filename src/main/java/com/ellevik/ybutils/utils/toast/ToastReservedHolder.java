/*
 * Declares an empty final class that has no members or behavior.
 */
package com.ellevik.ybutils.utils.toast;

public final class ToastReservedHolder {

}
