package com.pelridor.selnerex.common.task;

import androidx.annotation.NonNull;

/**
 * A piece of start-up work handed to {@link TaskManager}; the tag names it in logs.
 */
public interface Task extends Runnable {

    @NonNull
    String getTag();
}
