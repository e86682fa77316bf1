/*
 * Deprecated empty interface; it declares no methods for views to implement.
 */
package com.pelridor.selnerex.common.setting.topic;

@Deprecated
public interface ITopicView {

}
