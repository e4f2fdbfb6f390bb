package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

/**
 * Runs tasks on an executor with at most maxConcurrent running at once. Waiting tasks form a
 * circular list at head and running ones a list at active; both are guarded by lock. With a limit
 * of 2 and three submissions, two start and the third waits for one to finish.
 */
public class ThrottledExecutor
{
    public final Executor executor;
    public final int maxConcurrent;
    public final Object lock;
    public TaskNode head;
    public TaskNode active;
    /**
     * Always equals the number of nodes in the active list.
     */
    public int runningCount;

    public interface TaskHandle {
        boolean cancel();
        void requeue();
    }

    // Node of a circular doubly linked list of tasks
    public class TaskNode
            implements TaskHandle
    {
        public final Runnable runnable;
        public TaskNode prev;
        public TaskNode next;
        /**
         * Set when the node moves from waiting to running. After that, cancel and requeue leave it
         * alone.
         */
        public boolean done;

        public TaskNode(Runnable paramRunnable)
        {
            this.runnable = paramRunnable;
        }

        public Runnable getRunnable()
        {
            return this.runnable;
        }

        public boolean isDone()
        {
            return this.done;
        }

        public void setDone(boolean paramBoolean)
        {
            this.done = paramBoolean;
        }

        @Override
        public boolean cancel()
        {
            synchronized (ThrottledExecutor.this.lock)
            {
                // Returns false once started. A running task is never interrupted.
                if (!isDone() && this.next != null) {
                    ThrottledExecutor.this.head = unlink(ThrottledExecutor.this.head);
                    return true;
                } else {
                    return false;
                }
            }
        }

        // Moves a task that has not started yet to the front of the waiting queue
        @Override
        public void requeue()
        {
            synchronized (ThrottledExecutor.this.lock)
            {
                if (!isDone() && this.next != null)
                {
                    ThrottledExecutor.this.head = unlink(ThrottledExecutor.this.head);
                    // Passing true makes this node the new head, so it starts next.
                    ThrottledExecutor.this.head = enqueue(ThrottledExecutor.this.head, true);
                }
                return;
            }
        }

        // Inserts this node before the given head; returns the new head
        public TaskNode enqueue(TaskNode paramTaskNode, boolean paramBoolean)
        {
            if (paramTaskNode == null)
            {
                this.prev = this;
                this.next = this;
                paramTaskNode = this;
            }
            else
            {
                this.next = paramTaskNode;
                this.prev = paramTaskNode.prev;
                TaskNode localNext = this.next;
                this.prev.next = this;
                localNext.prev = this;
            }
            // With true the node becomes the head. With false it sits at the tail, just before the
            // old head.
            return paramBoolean ? this : paramTaskNode;
        }

        // Removes this node from its list; returns the list's new head
        public TaskNode unlink(TaskNode paramTaskNode)
        {
            TaskNode localTaskNode2 = paramTaskNode;
            // Removing the head hands the role to the next node. If this was the only node, the
            // list becomes null.
            if (localTaskNode2 == this)
            {
                TaskNode localTaskNode1 = this.next;
                localTaskNode2 = localTaskNode1;
                if (localTaskNode1 == this) {
                    localTaskNode2 = null;
                }
            }
            this.next.prev = this.prev;
            this.prev.next = this.next;
            // Links are cleared, so unlink must not be called again on a detached node.
            this.prev = null;
            this.next = null;
            return localTaskNode2;
        }
    }

    public ThrottledExecutor(int paramInt)
    {
        this(paramInt, FacebookSdk.getExecutor());
    }

    public ThrottledExecutor(int paramInt, Executor paramExecutor)
    {
        this.lock = new Object();
        this.head = null;
        this.active = null;
        this.runningCount = 0;
        // A value of 0 or less means nothing ever starts.
        this.maxConcurrent = paramInt;
        this.executor = paramExecutor;
    }

    public TaskHandle submit(Runnable paramRunnable)
    {
        // Queued at the head, so the newest waiting submission runs first.
        return submitTask(paramRunnable, true);
    }

    // Releases a finished task and starts the next waiting one if below the limit
    public final void finishAndScheduleNext(TaskNode paramTaskNode)
    {
        TaskNode nextTask = null;
        synchronized (this.lock)
        {
            if (paramTaskNode != null)
            {
                // Frees the slot held by the finished task before a new one is chosen.
                this.active = paramTaskNode.unlink(this.active);
                this.runningCount -= 1;
            }
            if (this.runningCount < this.maxConcurrent)
            {
                nextTask = this.head;
                if (nextTask != null)
                {
                    this.head = nextTask.unlink(this.head);
                    this.active = nextTask.enqueue(this.active, false);
                    this.runningCount += 1;
                    nextTask.setDone(true);
                }
            }
        }
        // Started after the lock is released, so the executor call, and a task run inline, never
        // hold it.
        if (nextTask != null) {
            runTask(nextTask);
        }
    }

    public TaskHandle submitTask(Runnable paramRunnable, boolean paramBoolean)
    {
        TaskNode node = new TaskNode(paramRunnable);
        synchronized (this.lock)
        {
            this.head = node.enqueue(this.head, paramBoolean);
        }
        // Starts a task now if a slot is free. Otherwise the node waits for a running task to
        // finish.
        startNext();
        return node;
    }

    public final void startNext()
    {
        finishAndScheduleNext(null);
    }

    public final void runTask(final TaskNode paramTaskNode)
    {
        this.executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    paramTaskNode.getRunnable().run();
                }
                finally
                {
                    finishAndScheduleNext(paramTaskNode);
                }
            }
        });
    }
}
