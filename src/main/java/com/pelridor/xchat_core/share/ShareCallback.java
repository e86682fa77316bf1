package com.pelridor.xchat_core.share;

/**
 * The share target picked in the share dialog (onSharePlatformClick), handed to IShareCore with
 * each share request.
 */
public interface ShareCallback {
}
