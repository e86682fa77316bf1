/*
 * Deprecated, empty open class that other classes may extend.
 */
package com.pelridor.selnerex.common.ui.common.widget.dialog

@Deprecated("")
open class CommonCenterDialog
