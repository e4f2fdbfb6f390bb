/*
 * Provides one shared TaskExecutor whose three operations all pass through to a replaceable
 * delegate, so callers reach disk-IO work, main-thread posting and the main-thread check through a
 * single object.
 */
package unnamed;

import android.arch.core.executor.DefaultTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public class ThreadTaskExecutor extends TaskExecutor {

    static {
        new Executor() {
            @Override
            public void execute(Runnable command) {
                ThreadTaskExecutor.getInstance().postToMainThread(command);
            }
        };
        new Executor() {
            @Override
            public void execute(Runnable command) {
                ThreadTaskExecutor.getInstance().executeOnDiskIO(command);
            }
        };
    }

    /**
     * DefaultTaskExecutor supplies the disk-IO threads and main-thread posting that are used until
     * delegate is swapped.
     */
    @NonNull public TaskExecutor defaultExecutor = new DefaultTaskExecutor();
    /**
     * Every call is forwarded to delegate, which starts as defaultExecutor. Replacing delegate
     * redirects executeOnDiskIO, postToMainThread and isMainThread together.
     */
    @NonNull public TaskExecutor delegate = defaultExecutor;

    @Override
    public void executeOnDiskIO(Runnable r) {
        delegate.executeOnDiskIO(r);
    }

    @Override
    public void postToMainThread(Runnable r) {
        delegate.postToMainThread(r);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    public static volatile ThreadTaskExecutor instance;

    @NonNull
    public static ThreadTaskExecutor getInstance() {
        // Because instance is volatile, this unlocked fast path sees a fully built object once any
        // thread has published it.
        if (instance != null) {
            return instance;
        }

        synchronized (ThreadTaskExecutor.class) {
            // Checked again under the class lock so that two threads which both saw null create
            // only one instance.
            if (instance == null) {
                instance = new ThreadTaskExecutor();
            }
        }
        return instance;
    }

}
