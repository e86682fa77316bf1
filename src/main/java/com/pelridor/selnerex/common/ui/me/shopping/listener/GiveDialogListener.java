package com.pelridor.selnerex.common.ui.me.shopping.listener;

/**
 * Told the recipient id typed into GiveGiftDialog when the user confirms.
 */
public interface GiveDialogListener {

    void giveRecipientId(String recipientId);
}
