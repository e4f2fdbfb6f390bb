package unnamed;

import android.support.annotation.NonNull;

import java.util.concurrent.Executor;

public class ThreadTaskExecutor extends Dispatcher {

    static {
        new Executor() {
            @Override
            public void execute(Runnable command) {
                ThreadTaskExecutor.getInstance().postAtFront(command);
            }
        };
        new Executor() {
            @Override
            public void execute(Runnable command) {
                ThreadTaskExecutor.getInstance().post(command);
            }
        };
    }

    @NonNull public Dispatcher defaultExecutor = new DefaultDispatcher();
    /**
     * Every call is forwarded to delegate, which starts as defaultExecutor. Replacing delegate
     * redirects post, postAtFront and isActive together.
     */
    @NonNull public Dispatcher delegate = defaultExecutor;

    @Override
    public void post(Runnable r) {
        delegate.post(r);
    }

    @Override
    public void postAtFront(Runnable r) {
        delegate.postAtFront(r);
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    public static volatile ThreadTaskExecutor instance;

    /**
     * The volatile field lets the fast path skip the lock. The second check under the lock stops
     * two threads from each creating an instance.
     */
    @NonNull
    public static ThreadTaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (ThreadTaskExecutor.class) {
            if (instance == null) {
                instance = new ThreadTaskExecutor();
            }
        }
        return instance;
    }

}
