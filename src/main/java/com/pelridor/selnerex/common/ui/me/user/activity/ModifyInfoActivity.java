/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

@Deprecated
public class ModifyInfoActivity
{
}
