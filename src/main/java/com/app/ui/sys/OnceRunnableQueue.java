/*
 * Keeps runnables ordered by priority and runs them all in one drain. Callers add or replace
 * entries, optionally under a name and priority, and remove them by name or by runnable instance.
 * runAllOnce then runs each entry from highest to lowest priority, emptying the queue. Adding
 * replaces any entry that shares the runnable or a non-empty name, so each runnable and each
 * non-empty name appears at most once.
 */
package com.app.ui.sys;

import android.text.TextUtils;

import com.app.ui.utils.CollectionUtils;
import com.app.ui.utils.Filter;

import java.util.Comparator;
import java.util.PriorityQueue;

public class OnceRunnableQueue {

    // Higher priority values come out first
    private final PriorityQueue<QueueItem> mItems = new PriorityQueue<>(1,
            new Comparator<QueueItem> () {
                public int compare(QueueItem lhs, QueueItem rhs) {
                    // Compares instead of subtracting, so Integer.MAX_VALUE against -1 cannot
                    // overflow; equal priorities come out in no fixed order.
                    return lhs.mPriority < rhs.mPriority ? 1 : lhs.mPriority > rhs.mPriority ? -1
                            : 0;
                }
            });

    public void add(Runnable runnable) {
        // An empty name is never matched, so this item can only be replaced or removed through its
        // runnable instance.
        add("", runnable);
    }

    public void add(String name, Runnable runnable) {
        add(name, -1, runnable);
    }

    public void add(String name, int priority, Runnable runnable) {
        if (runnable == null) {
            return;
        }

        add(new QueueItem(name, priority, runnable));
    }

    public void addFirst(Runnable runnable) {
        add("", Integer.MAX_VALUE, runnable);
    }

    public void addFirst(String name, Runnable runnable) {
        add(name, Integer.MAX_VALUE, runnable);
    }

    public void addLast(Runnable runnable) {
        // Uses the same priority -1 as plain add, so it ties with those items and still runs
        // before any item added with a priority below -1.
        add("", -1, runnable);
    }

    public void addLast(String name, Runnable runnable) {
        add(name, -1, runnable);
    }

    // Replaces any queued item with the same runnable or the same non-empty name
    private void add(QueueItem newQueueItem) {
        // Runs before offer so the new item replaces rather than duplicates; adding name "a" at 5
        // while "a" sits at -1 leaves one item, at 5.
        CollectionUtils.remove(mItems, new ExistingQueueItemFilter(newQueueItem));
        mItems.offer(newQueueItem);
    }

    public void remove(final String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        CollectionUtils.remove(mItems, new Filter<QueueItem>() {
            public boolean filter(QueueItem data) {
                return !TextUtils.isEmpty(data.mName) && data.mName.equals(name);
            }
        });
    }

    public void remove(final Runnable runnable) {
        if (runnable == null) {
            return;
        }

        CollectionUtils.remove(mItems, new Filter<QueueItem>() {
            public boolean filter(QueueItem data) {
                return data.mRunnable == runnable;
            }
        });
    }

    public void clear() {
        mItems.clear();
    }

    public void runAllOnce() {
        // Runnables queued during run() are picked up by this same loop, so the call returns only
        // once nothing is left.
        while (!mItems.isEmpty()) {
            QueueItem item = mItems.peek();
            item.mRunnable.run();
            // The item that ran is removed, not the head, which run() may have changed.
            mItems.remove(item);
        }
    }

    public boolean contains(final Runnable runnable) {
        QueueItem item = CollectionUtils.search(mItems, new Filter<QueueItem>() {
            public boolean filter(QueueItem data) {
                return data.mRunnable == runnable;
            }
        });

        // Matching is by instance identity, not equals(); a null runnable never matches, because
        // add rejects null runnables.
        return item != null;
    }

    private class QueueItem {

        public final String mName;
        public final int mPriority;

        public final Runnable mRunnable;

        public QueueItem(String name, int priority, Runnable runnable) {
            mName = name;
            mPriority = priority;
            mRunnable = runnable;
        }
    }

    private class ExistingQueueItemFilter implements Filter<QueueItem> {

        private final QueueItem mQueueItem;

        public ExistingQueueItemFilter(QueueItem queueItem) {
            mQueueItem = queueItem;
        }

        public boolean filter(QueueItem data) {
            boolean isSame = false;
            if (mQueueItem.mRunnable == data.mRunnable) {
                isSame = true;
            } else if (!TextUtils.isEmpty(mQueueItem.mName) && !TextUtils
                    .isEmpty(data.mName)) {
                isSame = mQueueItem.mName.equals(data.mName);
            }

            return isSame;
        }
    }
}
