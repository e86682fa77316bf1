package com.pelridor.selnerex.common.ui.cpexclusive.editSign;

/**
 * The CP sign edit view as CpSignPresenter sees it.
 */
public interface ICpEditSignView {

    void setCpSignSucceed();

    void setCpSignFailure(String message);

    /** The server refused the sign for a sensitive word. */
    void editFailureSensitiveWord();
}
