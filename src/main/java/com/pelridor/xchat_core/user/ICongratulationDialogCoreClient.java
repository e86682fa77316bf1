/*
 * Client callbacks for opening and closing a gift dialog from the congratulation dialog; each
 * string constant holds its matching method's name.
 */
package com.pelridor.xchat_core.user;

import com.selnerex.base_core.coremanager.CoreClient;

public interface ICongratulationDialogCoreClient extends CoreClient {

    String OPEN_GIFT_DIALOG_FROM_CONGRA_DIALOG = "openGiftDialogFromCongraDialog";
    String CLOSE_GIFT_DIALOG_FROM_CONGRA_DIALOG = "closeGiftDialogFromCongraDialog";

    void openGiftDialogFromCongraDialog();

    void closeGiftDialogFromCongraDialog();
}
