/*
 * Empty deprecated class with no fields, methods or behaviour.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

@Deprecated
public class HostDataActivity  {
}
