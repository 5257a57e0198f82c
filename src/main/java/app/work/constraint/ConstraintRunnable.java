package app.work.constraint;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runnable that, under the worker's lock, either calls worker.setFutureRetry() or hands the
 * callback to worker.mFuture.setFuture.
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
        // Locks on worker.mLock so the check of worker.mAreConstraintsUnmet and the chosen call
        // happen as one step.
        synchronized (worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(callback);
            }
        }
    }
}
