package com.pelridor.xchat_core.common;

/**
 * CommonCore<br>
 * 该类废弃，
 */
@Deprecated
public interface CommonCore {
}
