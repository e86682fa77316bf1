/*
 * Empty implementation of IInitCore; all behaviour comes from BaseCoreManager.
 */
package com.pelridor.xchat_core.initial;

import com.selnerex.base_core.coremanager.BaseCoreManager;

public class InitCoreImpl extends BaseCoreManager implements IInitCore {

}
