package app.work.constraint;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runnable that, under the worker's lock, either calls worker.b() or hands the callback to
 * worker.s.m.
 */
public class ConstraintRunnable implements Runnable{

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture callback;

    public ConstraintRunnable(ConstraintTrackingWorker worker, ListenableFuture callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Locks on worker.q so the check of worker.r and the chosen call happen as one step.
        synchronized (worker.q) {
            if (worker.r) {
                worker.b();
            } else {
                worker.s.m(callback);
            }
        }
    }
}
