package com.pelridor.selnerex.common.ui.message.adapter;

/**
 * Deprecated and empty; it declares no fields or methods.
 */
@Deprecated
public class VistoryHistoryAdapter {
}
