/*
 * Runs submitted Runnables on an Executor while capping how many run at once at maxConcurrent.
 * Waiting tasks sit in a circular doubly linked list starting at head, and dispatched tasks sit in
 * a second list at active. Both lists and runningCount change only under lock. Submitting enqueues
 * a node and tries to start a task; when a task ends, its runTask wrapper removes it from active
 * and tries again.
 */
package unnamed;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

public class ThrottledExecutor
{
    public final Executor executor;
    /**
     * With a value of zero or less, no task ever starts, since runningCount begins at 0 and the
     * check is strict.
     */
    public final int maxConcurrent;
    public final Object lock;
    public TaskNode head;
    public TaskNode active;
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
         * Set when the node moves to the running list; after that, cancel and requeue do nothing.
         */
        public boolean done;

        public TaskNode(Runnable runnable)
        {
            this.runnable = runnable;
        }

        public Runnable getRunnable()
        {
            return this.runnable;
        }

        public boolean isDone()
        {
            return this.done;
        }

        public void setDone(boolean done)
        {
            this.done = done;
        }

        @Override
        public boolean cancel()
        {
            synchronized (ThrottledExecutor.this.lock)
            {
                // A non-null next means the node is still linked, and with done false that list is
                // the waiting one. Removing the node there means its task never runs.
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
                    ThrottledExecutor.this.head = enqueue(ThrottledExecutor.this.head, true);
                }
                return;
            }
        }

        // Inserts this node before the given head; returns the new head
        public TaskNode enqueue(TaskNode listHead, boolean atHead)
        {
            if (listHead == null)
            {
                this.prev = this;
                this.next = this;
                listHead = this;
            }
            else
            {
                // Splicing the node in before the head makes it the tail. For a waiting list
                // holding A, enqueuing B gives the order A then B, or B then A when atHead makes B
                // the returned head.
                this.next = listHead;
                this.prev = listHead.prev;
                TaskNode oldHead = this.next;
                this.prev.next = this;
                oldHead.prev = this;
            }
            return atHead ? this : listHead;
        }

        // Removes this node from its list; returns the list's new head
        public TaskNode unlink(TaskNode listHead)
        {
            TaskNode newHead = listHead;
            if (newHead == this)
            {
                TaskNode following = this.next;
                newHead = following;
                if (following == this) {
                    newHead = null;
                }
            }
            this.next.prev = this.prev;
            this.prev.next = this.next;
            // Clearing both links marks the node as outside any list, which the next != null
            // checks in cancel and requeue rely on.
            this.prev = null;
            this.next = null;
            return newHead;
        }
    }

    public ThrottledExecutor(int maxConcurrent)
    {
        this(maxConcurrent, FacebookSdk.getExecutor());
    }

    public ThrottledExecutor(int maxConcurrent, Executor executor)
    {
        this.lock = new Object();
        this.head = null;
        this.active = null;
        this.runningCount = 0;
        this.maxConcurrent = maxConcurrent;
        this.executor = executor;
    }

    public TaskHandle submit(Runnable runnable)
    {
        // Passes true, so a new task goes to the front of the waiting list and, once the limit is
        // reached, runs before tasks that were already waiting.
        return submitTask(runnable, true);
    }

    // Releases a finished task and starts the next waiting one if below the limit
    public final void finishAndScheduleNext(TaskNode node)
    {
        TaskNode nextTask = null;
        synchronized (this.lock)
        {
            if (node != null)
            {
                this.active = node.unlink(this.active);
                this.runningCount -= 1;
            }
            // Each call starts at most one task. With a limit of 2, submitting A, B and C starts A
            // and B and leaves C waiting; when A ends, runningCount falls to 1 and C starts.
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
        // Dispatch happens after the lock is released, so the lock is not held during
        // executor.execute or during a task the executor runs synchronously.
        if (nextTask != null) {
            runTask(nextTask);
        }
    }

    public TaskHandle submitTask(Runnable runnable, boolean atHead)
    {
        TaskNode node = new TaskNode(runnable);
        synchronized (this.lock)
        {
            this.head = node.enqueue(this.head, atHead);
        }
        startNext();
        return node;
    }

    public final void startNext()
    {
        finishAndScheduleNext(null);
    }

    public final void runTask(final TaskNode node)
    {
        this.executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    node.getRunnable().run();
                }
                finally
                {
                    // Runs even if the task throws, so its slot is released and the next waiting
                    // task still starts.
                    finishAndScheduleNext(node);
                }
            }
        });
    }
}
