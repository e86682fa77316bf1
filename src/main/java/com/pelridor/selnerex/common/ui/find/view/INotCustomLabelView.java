package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;

/**
 * A label picker of the create-room screen.
 */
public interface INotCustomLabelView extends IMvpBaseView {

    /** Id of the selected label, -1 when none is selected. */
    int getLabelId();

    /** Name of the selected label, empty when none is selected. */
    String getLabelString();

    /** Selects the label with this id (the one used last time). */
    void setDefaultSelected(int tagId);

    /** The custom label with this id was deleted on the server. */
    void delLabelSucceed(int tagId);
}
