/*
 * Deprecated class with an empty body and no supertype.
 */
package com.pelridor.selnerex.common.room.audio.activity

@Deprecated("")
class LocalMusicLibraryActivity
