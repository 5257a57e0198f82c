/*
 * Robolectric tests that call small helpers directly: text building, logging of remote exceptions,
 * reading a binder from a parcel, checked list access, copying collections to arrays, the work
 * executors, and the constraint runnable. Each test checks the returned value or the effect on
 * logs, arrays, threads or futures.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.gms.dynamic.ObjectWrapper;
import app.gms.fields.ValueKind;
import app.util.CollectionToArray;
import app.util.StringUtils;
import app.work.constraint.ConstraintRunnable;
import app.work.executor.WorkTaskExecutor;


import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    @Test
    public void stringHelpersBuildTheirText() {
        // The leading 2 does not show up in the text; the remaining parts are joined in order.
        assertEquals("id=10;", StringUtils.joinWithCapacity(2, "id=", 10L, ";"));
        assertEquals(11, StringUtils.scaleAndAdd(7, 3, 2, 1));
        StringBuilder builder = new StringBuilder(">");
        // The simple class name goes in twice, with the separator between the two and the suffix
        // after, written into the builder that was passed in.
        assertEquals(">String-String!", StringUtils.appendClassNames(String.class, builder, "-", "!"));
        // The builder itself now holds the same text, so the helper appends in place rather than
        // working on a copy.
        assertEquals(">String-String!", builder.toString());
        String label = StringUtils.appendViewText(new RecyclerView(RuntimeEnvironment.getApplication()), new StringBuilder("view:"));
        // Only the shape is checked: a space after the prefix, the view's class name and a
        // context: part.
        assertTrue(label, label.startsWith("view: ") && label.contains("RecyclerView") && label.contains("context:"));
    }

    @Test
    public void remoteExceptionIsLoggedWithItsCause() {
        IllegalStateException cause = new IllegalStateException("down");
        RemoteException e = StringUtils.createRemoteException("call failed", cause);
        // The exception carries no message; the message and the cause go to the log under the Ads
        // tag instead, where ShadowLog picks them up.
        assertNull(e.getMessage());
        ShadowLog.LogItem log = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("call failed", log.msg);
        assertSame(cause, log.throwable);
    }

    /**
     * Writes the binder into a pooled parcel and lets readInterface read it back.
     */
    private static ObjectWrapper read(Binder binder) {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinds to the start so the read sees what was just written.
        parcel.setDataPosition(0);
        ObjectWrapper wrapper = StringUtils.readInterface(parcel);
        // This passes only if readInterface recycled the parcel, because obtain then hands back
        // that same pooled instance.
        assertSame(parcel, Parcel.obtain());
        return wrapper;
    }

    @Test
    public void readInterfaceGivesNullLocalOrProxy() {
        // A null binder reads back as null.
        assertNull(read(null));
        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {
        };
        // A Stub attaches itself as its own local interface, so it comes back as the same object.
        assertSame(local, read(local));
        Binder remote = new Binder();
        // A plain Binder holds no local ObjectWrapper, so the result is a wrapper whose asBinder
        // returns that binder.
        assertSame(remote, read(remote).asBinder());
    }

    @Test
    public void getCheckedReadsOrNamesTheKind() {
        List<String> list = Arrays.asList("a", "b");
        assertEquals("b", StringUtils.getChecked(ValueKind.STRING, 1, list, 1));
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class,
                () -> StringUtils.getChecked(ValueKind.STRING, 2, list, 1));
        // The message carries the kind's enum name, which tells apart failures in lists of
        // different kinds.
        assertTrue(e.getMessage(), e.getMessage().contains("STRING"));
    }

    /** A collection whose size says one thing and whose iterator gives another. */
    private static Collection<Object> sized(int size, Object... items) {
        // size() reports the given number while the iterator yields the given items, so the tests
        // can tell which one toArray trusts.
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return Arrays.asList(items).iterator();
            }

            @Override
            public int size() {
                return size;
            }
        };
    }

    @Test
    public void collectionToArrayFollowsTheIterator() {
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(Collections.emptyList()));
        // The size says 3 but the iterator is empty, and the shared EMPTY comes back, so the
        // iterator decides.
        assertSame(CollectionToArray.EMPTY, CollectionToArray.toArray(sized(3)));
        // The size says 2 but there are four items: the array grows to hold all four.
        assertArrayEquals(new Object[]{1, 2, 3, 4}, CollectionToArray.toArray(sized(2, 1, 2, 3, 4)));
        // The size says 3 but there is one item: the result is cut to length 1.
        assertArrayEquals(new Object[]{1}, CollectionToArray.toArray(sized(3, 1)));
        assertArrayEquals(new Object[]{1, 2}, CollectionToArray.toArray(Arrays.asList(1, 2)));
    }

    @Test
    public void collectionToGivenArrayReusesOrMakesOne() {
        Object[] empty = {"x"};
        assertSame(empty, CollectionToArray.toArray(Collections.emptyList(), empty));
        // An empty source still nulls the first slot of the given array.
        assertNull(empty[0]);

        String[] large = {"x", "x", "x", "x"};
        assertSame(large, CollectionToArray.toArray(sized(4, "a", "b"), large));
        // With four slots and two items, the slot after the last item is set to null and index 3
        // keeps its old x.
        assertArrayEquals(new String[]{"a", "b", null, "x"}, large);

        Object[] made = CollectionToArray.toArray(Arrays.asList("a", "b", "c"), new String[1]);
        // The given array is too small, so a new array of the same component type, String[], is
        // made.
        assertEquals(String[].class, made.getClass());
        assertArrayEquals(new String[]{"a", "b", "c"}, made);
        Object[] grown = CollectionToArray.toArray(sized(1, "a", "b"), new String[1]);
        assertEquals(String[].class, grown.getClass());
        // The size says 1 but the iterator gives two, so the array grows beyond the reported size
        // and still keeps the String[] type.
        assertArrayEquals(new String[]{"a", "b"}, grown);
    }

    @Test
    public void serialExecutorRunsOneAtATimeInOrder() throws Exception {
        // Four threads, so the tasks would run in parallel if nothing serialised them.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        WorkTaskExecutor executor = new WorkTaskExecutor(pool);
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        for (int i = 0; i < 8; i++) {
            int n = i;
            executor.serialExecutor.execute(() -> {
                // Records the highest number of tasks running at the same moment.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    // The sleep widens each task's run so any overlap would register in most.
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                order.add(n);
                running.decrementAndGet();
            });
        }
        // Polls for up to 200 × 10 ms = 2 s until all eight tasks have run.
        for (int i = 0; i < 200 && order.size() < 8; i++) {
            Thread.sleep(10);
        }
        pool.shutdown();
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7), order);
        // A peak of 1 shows that no two tasks ran together.
        assertEquals(1, most.get());
    }

    @Test
    public void mainThreadExecutorRunsLaterOnMainLooper() {
        boolean[] ran = new boolean[1];
        // The backing executor runs inline, but mainThreadExecutor still goes through the main
        // looper; the flag records whether the task ran on it.
        new WorkTaskExecutor(Runnable::run).mainThreadExecutor.execute(() -> ran[0] = Looper.myLooper() == Looper.getMainLooper());
        // Robolectric's paused main looper has not run the posted task yet.
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void constraintRunnableRetriesOrHandsOnTheOutcome() throws Exception {
        ConstraintTrackingWorker unmet = new ConstraintTrackingWorker();
        unmet.mAreConstraintsUnmet = true;
        new ConstraintRunnable(unmet, ResolvableFuture.create()).run();
        // Unmet constraints resolve the worker's future to RETRY without using the given future.
        assertEquals(ConstraintTrackingWorker.RETRY, unmet.mFuture.get());

        ConstraintTrackingWorker met = new ConstraintTrackingWorker();
        ResolvableFuture<Object> outcome = ResolvableFuture.create();
        Thread thread;
        // The test holds mLock while the runnable starts; the thread still being alive after 100
        // ms shows the runnable waits for this lock.
        synchronized (met.mLock) {
            thread = new Thread(new ConstraintRunnable(met, outcome));
            thread.start();
            thread.join(100);
            assertTrue(thread.isAlive());
        }
        thread.join();
        // After the lock is released and the runnable ends, the worker's future still waits on the
        // given outcome.
        assertFalse(met.mFuture.isDone());
        outcome.set("done");
        // Once the outcome resolves, its value passes through to the worker's future.
        assertEquals("done", met.mFuture.get(1, TimeUnit.SECONDS));
    }
}
