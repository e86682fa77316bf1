/*
 * Base for components that split their setup: the constructor runs onMainInit at once, then queues
 * onDelayInit as a Task on TaskManager.
 */
package com.pelridor.selnerex.common;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.task.Task;
import com.pelridor.selnerex.common.task.TaskManager;

public abstract class AbsInit {
    /**
     * onMainInit runs inside the superclass constructor, before a subclass's field initializers
     * and constructor body, so an override must not rely on subclass fields.
     */
    public AbsInit() {
        onMainInit();
        TaskManager.getInstance().addTask(new Task() {
            @NonNull
            @Override
            public String getTag() {
                // Inside the anonymous Task, toString() resolves to the Task object's own method,
                // not this AbsInit's.
                return toString();
            }

            @Override
            public void run() {
                onDelayInit();
            }
        });
    }

    /** 延迟初始化，最好初始化依赖与接口以及其它组件 */
    protected void onDelayInit(){}

    /** 主要初始化，耗时瞬间完成，不耗时的接口，工具等 */
    protected void onMainInit(){}
}
