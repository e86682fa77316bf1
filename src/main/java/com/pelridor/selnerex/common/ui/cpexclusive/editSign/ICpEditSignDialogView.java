package com.pelridor.selnerex.common.ui.cpexclusive.editSign;

/**
 * The CP sign edit dialog as its presenter sees it.
 */
public interface ICpEditSignDialogView {

    /** Closes the dialog (the edit view asked to close, or the sign was saved). */
    void dismissDialog();
}
