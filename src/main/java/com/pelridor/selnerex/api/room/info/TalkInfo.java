/*
 * Deprecated class with no fields or methods, only the implicit default constructor.
 */
package com.pelridor.selnerex.api.room.info;

@Deprecated
public class TalkInfo {
}
