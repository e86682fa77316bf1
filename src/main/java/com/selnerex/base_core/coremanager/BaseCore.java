package com.selnerex.base_core.coremanager;

/**
 * Base class of the cores that name it; the same as {@link BaseCoreManager}.
 */
public abstract class BaseCore extends BaseCoreManager {
}
