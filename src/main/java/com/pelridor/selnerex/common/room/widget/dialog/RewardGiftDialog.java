/*
 * A deprecated, empty class with no members or behavior.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

@Deprecated
public class RewardGiftDialog {
}
