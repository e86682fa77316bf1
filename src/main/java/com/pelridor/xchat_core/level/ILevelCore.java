/*
 * Declares two level-data requests: experience info and task list.
 */
package com.pelridor.xchat_core.level;

import com.selnerex.base_core.coremanager.ICore;

public interface ILevelCore extends ICore {
    void getLevelExpInfo();

    void getLevelTasks();
}
