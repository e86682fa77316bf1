/*
 * Checks the run order of TaskManager's queue, using tasks that only append their name to ran.
 * Nothing runs before start, one task runs at a time, the highest priority goes first, a task
 * marked completed while still waiting never runs, and after release nothing runs.
 */
package com.pelridor.selnerex.libcommon.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TaskManagerTest {

    /**
     * Shared log of processed tasks in run order, one name; entry per process call.
     */
    private final StringBuilder ran = new StringBuilder();

    private BaseTask task(String name, int priority) {
        return new BaseTask(name, priority) {
            @Override
            public void process() {
                ran.append(name).append(';');
            }
        };
    }

    @Test
    public void tasksRunOneAtATimeHighestPriorityFirstAndOnlyAfterStart() {
        TaskManager manager = new TaskManager();
        BaseTask gift = task("gift", 98);
        BaseTask benefit = task("benefit", 99);
        BaseTask sayHi = task("sayHi", 97);
        manager.add(gift);
        manager.add(sayHi);
        manager.add(benefit);
        assertEquals("", ran.toString());

        manager.start();
        // benefit (99) beats gift (98) and sayHi (97); no other task runs until the running one is
        // marked completed.
        assertEquals("benefit;", ran.toString());
        gift.markCompleted();
        assertEquals("a waiting task that completes is dropped", "benefit;", ran.toString());
        benefit.markCompleted();
        // Completing benefit lets the next waiting task run; gift was already dropped, so sayHi
        // follows.
        assertEquals("benefit;sayHi;", ran.toString());

        manager.release();
        sayHi.markCompleted();
        manager.add(task("late", 100));
        // late has the highest priority, 100, yet stays unrun because release was called.
        assertEquals("nothing runs after release until start", "benefit;sayHi;", ran.toString());
    }
}
