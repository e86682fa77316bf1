/*
 * Declares an empty deprecated subclass of DialogOption that adds no members.
 */
package com.pelridor.selnerex.common.room.dialog;

import com.ellevik.ybcomponent.widget.dialog.DialogOption;

@Deprecated
public class RoomMicCountDialog extends DialogOption {}
