/*
 * Stand-in for Firebase's executors, as the game's code names it: the direct executor.
 */
package m5;

import java.util.concurrent.Executor;

public enum u_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
