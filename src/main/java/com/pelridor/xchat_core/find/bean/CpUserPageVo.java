package com.pelridor.xchat_core.find.bean;

/**
 * Deprecated, and it declares no fields or methods of its own.
 */
@Deprecated
public class CpUserPageVo {
}
