package com.pelridor.selnerex.common.ui.message.activity;

/**
 * Deprecated and empty; it holds no members.
 */
@Deprecated
public class VistorHistoryActivity {
}
