package com.netease.nim.uikit.session.event;

/**
 * Posted when one of the greeting texts offered in a new chat is tapped.
 */
public class ClickHelloTextEvent {
}
