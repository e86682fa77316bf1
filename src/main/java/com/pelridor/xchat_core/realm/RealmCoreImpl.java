/*
 * An empty, deprecated class that declares no fields, methods or supertype beyond Object.
 */
package com.pelridor.xchat_core.realm;

@Deprecated
public class RealmCoreImpl
{
}
