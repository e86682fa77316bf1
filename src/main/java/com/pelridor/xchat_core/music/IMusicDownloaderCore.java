/*
 * Deprecated interface with no members to implement.
 */
package com.pelridor.xchat_core.music;

@Deprecated
public interface IMusicDownloaderCore {
}
