/*
 * Empty deprecated class with no members and no base type.
 */
package com.pelridor.selnerex.common.base.fragment;

@Deprecated
public class MyAttentionFragment {

}
