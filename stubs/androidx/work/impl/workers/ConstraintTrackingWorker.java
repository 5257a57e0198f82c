package androidx.work.impl.workers;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Stand-in for androidx.work's ConstraintTrackingWorker under the member names that the app's
 * build gave it: q the lock, r constraints unmet, s the result future, b() retry.
 */
public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";

    public final Object q = new Object();

    public volatile boolean r;

    public final Result s = new Result();

    public void b() {
        s.future.set(RETRY);
    }

    public static final class Result {
        public final ResolvableFuture<Object> future = ResolvableFuture.create();

        public boolean m(ListenableFuture<?> outcome) {
            return future.setFuture(outcome);
        }
    }
}
