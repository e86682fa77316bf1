package com.pelridor.selnerex.common.ui.me.audiocard;

/**
 * <p> 选择性别Dialog </p>
 *
 */
@Deprecated
public class ChooseGenderDialogFragment {
}
