/*
 * Declares a deprecated class with no fields, constructors or methods of its own.
 */
package com.pelridor.xchat_core.room.weekcp.tacit;

@Deprecated
public class TacitTextInfo {
}
