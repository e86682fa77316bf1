package com.pelridor.selnerex.common.view;

/**
 * <p> 已废弃 </p>
 */
@Deprecated
public class BannerHintView {
}
