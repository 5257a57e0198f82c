/*
 * Holds a SerialExecutor that wraps the supplied executor, and a main-thread Executor that posts
 * each command to a Handler on the main Looper.
 */
package app.work.executor;

import android.os.Handler;
import android.os.Looper;

import app.work.SerialExecutor;

import java.util.concurrent.Executor;

public class WorkTaskExecutor implements TaskExecutor {
    public final SerialExecutor serialExecutor;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // post only queues the command, so execute returns at once even when called on the
            // main thread.
            mainHandler.post(command);
        }
    };

    public WorkTaskExecutor(Executor executor){
        serialExecutor = new SerialExecutor(executor);
    }
}
