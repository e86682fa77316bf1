package com.pelridor.xchat_core.music;

/**
 * Deprecated class with no fields, methods or declared supertype.
 */
@Deprecated
public class MusicDownloaderCoreImpl {
}
