// Stand-in for the launch SDK's core.TaskRunner (the SDK is not in the tree and not served), written
// from TaskActivity's call alone: runs a task on a thread of its own.
package core;

public class TaskRunner {
    public static void run(Runnable task) {
        new Thread(task, "launch-sdk-task").start();
    }
}
