/*
 * Empty deprecated class with no members or behaviour at all.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

@Deprecated
public class AgencyRegistrationActivity  {
}
