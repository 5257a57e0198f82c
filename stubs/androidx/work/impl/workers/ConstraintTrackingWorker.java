package androidx.work.impl.workers;

import androidx.concurrent.futures.ResolvableFuture;

/**
 * Stand-in for androidx.work's ConstraintTrackingWorker with the members that the app calls, which
 * the served work-runtime keeps package-private: the lock, constraints unmet, the result future,
 * and retry.
 */
public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";

    public final Object mLock = new Object();

    public volatile boolean mAreConstraintsUnmet;

    public final ResolvableFuture<Object> mFuture = ResolvableFuture.create();

    public void setFutureRetry() {
        // Sets a string, not Result.retry().
        mFuture.set(RETRY);
    }
}
