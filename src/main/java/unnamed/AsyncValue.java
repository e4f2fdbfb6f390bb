/*
 * Starts a Callable on the Facebook SDK executor as soon as it is constructed. The worker stores
 * the result in value and then counts the latch down, and get blocks on that latch before reading
 * value.
 */
package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

public class AsyncValue<T> {

    public T value;
    public CountDownLatch latch = new CountDownLatch(1);

    public AsyncValue(final Callable<T> callable) {
        FacebookSdk.getExecutor().execute(new FutureTask<>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // This sits in finally so waiters wake even if the callable throws, which leaves
                // value null.
                try { value = callable.call(); } finally { latch.countDown(); }
                return null;
            }
        }));
    }

    public final void await() {
        if (latch == null) return;
        try { latch.await(); } catch (InterruptedException ex) {}
    }

    public T get() {
        await();
        return value;
    }
}
