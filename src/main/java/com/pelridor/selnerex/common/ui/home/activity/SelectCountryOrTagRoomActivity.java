/*
 * Empty deprecated class that holds no state and no behavior.
 */
package com.pelridor.selnerex.common.ui.home.activity;

@Deprecated
public class SelectCountryOrTagRoomActivity {
}
