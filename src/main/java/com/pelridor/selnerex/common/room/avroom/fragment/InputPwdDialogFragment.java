/*
 * Empty class marked deprecated; it declares no fields, methods or behavior.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

@Deprecated
public class InputPwdDialogFragment {}
