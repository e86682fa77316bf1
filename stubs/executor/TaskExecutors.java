// Stand-in for the SUD mini-game SDK's executor.TaskExecutors: its background executors.
package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutors {
    public static final ExecutorService io = Executors.newCachedThreadPool();
}
