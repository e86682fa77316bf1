package com.pelridor.selnerex.common.ui.message.activity;

/**
 * Deprecated, has no members and extends nothing, so it is not an Activity.
 */
@Deprecated
public class AttentionListActivity {
}
