/*
 * Declares a final class with no members, so it cannot be subclassed and holds no state.
 */
package com.pelridor.selnerex.common.reciever;

public final class ReceiverUtil {
}
