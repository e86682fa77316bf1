/*
 * An empty, deprecated placeholder class with no members.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

@Deprecated
public class FeedbackActivity {

}
