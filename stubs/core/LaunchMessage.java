// Stand-in for the launch SDK's core.LaunchMessage (the SDK is not in the tree and not served), written
// from TaskActivity's calls alone: a state (1 once handled), the callback to run, and the lock and
// condition on which the poster waits.
package core;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LaunchMessage {
    public interface Callback {
        void onLaunch(String launchWay);
    }

    private final Callback callback;
    private final Lock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    private volatile int state;

    public LaunchMessage(Callback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Callback getCallback() {
        return callback;
    }

    public Lock getLock() {
        return lock;
    }

    public Condition getCondition() {
        return condition;
    }
}
