/*
 * Event type with no fields; posting an instance is itself the whole signal.
 */
package com.pelridor.selnerex.common.ui.home.event;

public class CreateRoomEvent {
}
