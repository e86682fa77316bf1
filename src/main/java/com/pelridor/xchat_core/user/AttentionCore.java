package com.pelridor.xchat_core.user;

/**
 * 用户，关注
 */
@Deprecated
public interface AttentionCore {
}
