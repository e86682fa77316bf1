package com.ellevik.ybnetworkutil.network;

/**
 * Empty final class; it declares no fields, constructors or methods.
 */
public final class ReservedMarker {
}
