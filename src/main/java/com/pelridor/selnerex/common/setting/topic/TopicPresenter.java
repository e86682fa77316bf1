/*
 * Deprecated placeholder class; it has no fields and no methods.
 */
package com.pelridor.selnerex.common.setting.topic;

@Deprecated
public class TopicPresenter {

}
