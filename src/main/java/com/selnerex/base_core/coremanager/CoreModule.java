package com.selnerex.base_core.coremanager;

/**
 * A core interface; the same role as {@link ICore}, kept for the cores that name it.
 */
public interface CoreModule extends ICore {
}
