/*
 * A one-shot timer: start exactly once, then exactly one of stop or cancel, which records the end
 * and opens the latch for waiting threads.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class StopwatchLatch {
    public final CountDownLatch latch;
    public long startNanos;
    public long stopNanos;

    public StopwatchLatch() {
        this.latch = new CountDownLatch(1);
        // -1 means not yet recorded.
        this.startNanos = -1;
        this.stopNanos = -1;
    }

    public void cancel() {
        if (this.stopNanos != -1 || this.startNanos == -1) throw new IllegalStateException();
        // Cancel leaves stopNanos one below startNanos, so the elapsed time reads -1.
        this.stopNanos = this.startNanos - 1;
        this.latch.countDown();
    }

    public void stop() {
        if (this.stopNanos != -1 || this.startNanos == -1) throw new IllegalStateException();
        this.stopNanos = System.nanoTime();
        this.latch.countDown();
    }

    public void start() {
        if (this.startNanos != -1) throw new IllegalStateException();
        this.startNanos = System.nanoTime();
    }
}
