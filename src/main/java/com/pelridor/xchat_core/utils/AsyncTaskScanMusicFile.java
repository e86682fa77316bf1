/*
 * Empty deprecated class that declares no fields, constructors or methods.
 */
package com.pelridor.xchat_core.utils;

@Deprecated
public class AsyncTaskScanMusicFile {
}
