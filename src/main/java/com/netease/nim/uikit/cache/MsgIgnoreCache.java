/*
 * Empty deprecated class with no fields or methods.
 */
package com.netease.nim.uikit.cache;

@Deprecated
public class MsgIgnoreCache {

}
