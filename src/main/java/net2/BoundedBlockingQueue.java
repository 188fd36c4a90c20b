/*
 * Fixed-capacity FIFO blocking queue over a circular array, with one ReentrantLock guarding all
 * state and two conditions: consumers wait on notEmpty and producers on notFull. Every enqueue
 * signals notEmpty and every removal signals notFull, which wakes the matching waiter. A stop flag
 * makes offer refuse new items and makes waiting take, put and timed offer and poll calls throw
 * InterruptedException once they wake; restart clears the flag. The iterator and its remove work
 * on the same array under the same lock.
 */
package net2;

import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BoundedBlockingQueue<E> extends AbstractQueue<E> implements BlockingQueue<E>
{
	/**
	 * Volatile, yet every write and most reads happen under the lock; stop() also wakes every
	 * waiter so each one sees the new value.
	 */
	private volatile boolean stopped = false;
	/**
	 * Ring buffer: head is the slot of the oldest item and tail is the next slot to write; because
	 * head equals tail both when empty and when full, count is what tells them apart.
	 */
	private final E[] items;
	private int head;
	private int tail;
	private int count;
	private final ReentrantLock lock;
	private final Condition notEmpty;
	private final Condition notFull;

	/**
	 * Capacity must be at least 1; fair is passed to the ReentrantLock, so with true, waiting
	 * threads get the lock roughly in arrival order.
	 */
	public BoundedBlockingQueue(int capacity, boolean fair)
	{
		if (capacity <= 0)
			throw new IllegalArgumentException();
		this.items = (E[]) new Object[capacity];
		this.lock = new ReentrantLock(fair);
		this.notEmpty = this.lock.newCondition();
		this.notFull = this.lock.newCondition();
	}

	private static final void requireNonNull(Object a)
	{
		// Calling getClass on null throws NullPointerException, which rejects null items and
		// collections.
		a.getClass();
	}

	private final void checkInterrupted() throws InterruptedException
	{
		// Turns the stop flag into an InterruptedException, so a thread woken by stop() leaves its
		// wait loop.
		if (this.stopped)
			throw new InterruptedException();
	}

	/**
	 * Caller holds the lock and has checked count > 0. Clearing the slot drops the queue's
	 * reference to the item.
	 */
	private final E dequeue()
	{
		E x = this.items[this.head];
		this.items[this.head] = null;
		this.head = nextIndex(this.head);
		this.count -= 1;
		this.notFull.signal();
		return x;
	}

	private final boolean hasItems()
	{
		return !isEmpty();
	}

	public final boolean isEmpty()
	{
		return this.count == 0;
	}

	private final int nextIndex(int i)
	{
		// Wraps to 0 at the end of the array, e.g. capacity 3: 0→1→2→0.
		return (i + 1 == this.items.length ? 0 : i + 1);
	}

	private final void enqueue(E x)
	{
		this.items[this.tail] = x;
		this.tail = nextIndex(this.tail);
		this.count += 1;
		this.notEmpty.signal();
	}

	private final boolean isFull()
	{
		return this.count == this.items.length;
	}

	private final boolean hasRoom()
	{
		return !isFull();
	}
	/**
	 * Caller holds the lock. Removing the head just advances head; otherwise every later item
	 * moves back one slot and tail moves back. Example: capacity 5, head 0, tail 4, items in 0..3,
	 * removeAt(1): items[1]=items[2], items[2]=items[3], next index 4 is tail, so slot 3 is
	 * cleared and tail becomes 3.
	 */
	private final void removeAt(int i)
	{
	    if (i == this.head)
	    {
	      this.items[this.head] = null;
	      this.head = nextIndex(this.head);
	    }
	    else
	    {
	      for (;;)
	      {
	        int nexti = nextIndex(i);
	        if (nexti == this.tail)
	          break;
	        this.items[i] = this.items[nexti];
	        i = nexti;
	      }
	      this.items[i] = null;
	      this.tail = i;
	    
	    }
	    this.count -= 1;
	    this.notFull.signal();
	}

	/**
	 * Moves every item, oldest first, into the collection and resets head and tail to 0; signalAll
	 * because many slots may free at once. Draining into this queue itself is rejected.
	 */
	@Override
	public int drainTo(Collection<? super E> collection)
	{
		requireNonNull(collection);
		if (collection == this)
			throw new IllegalArgumentException();
		this.lock.lock();
		try
		{
			int j = this.head;
			int k = 0;
			while (k < this.count)
			{
				collection.add(this.items[j]);
				this.items[j] = null;
				j = nextIndex(j);
				++k;
			}
			if (k > 0)
			{
				this.count = 0;
				this.tail = 0;
				this.head = 0;
				this.notFull.signalAll();
			}
			return k;
		} finally
		{
			this.lock.unlock();
		}
	}

	@Override
	public Iterator<E> iterator()
	{
		// The lock makes the iterator's starting head and first item a consistent snapshot; each
		// later next or remove takes the lock again.
		this.lock.lock();
		try
		{
			return new QueueIterator();
		} finally
		{
			this.lock.unlock();
		}
	}

	@Override
	public boolean offer(E item)
	{
		requireNonNull(item);
		this.lock.lock();
		try
		{
			// Never waits: a full or stopped queue returns false at once.
			if (isFull() || stopped)
				return false;
			enqueue(item);
		} finally
		{
			this.lock.unlock();
		}
		return true;
	}

	@Override
	public E peek()
	{
		this.lock.lock();
		try
		{
			return isEmpty() ? null : this.items[this.head];
		} finally
		{
			this.lock.unlock();
		}
	}

	@Override
	public E poll()
	{
		this.lock.lock();
		try
		{
			return isEmpty() ? null : dequeue();
		} finally
		{
			this.lock.unlock();
		}
	}

	@Override
	public void put(E item) throws InterruptedException
	{
		requireNonNull(item);
		this.lock.lockInterruptibly();
		try
		{
			// The stop flag is checked only after a wait, not before the first one.
			while (isFull())
				try
				{
					this.notFull.await();
					checkInterrupted();
				} catch (InterruptedException ie)
				{
					// Passes the signal on to another waiting producer, so a wakeup this thread
					// consumed is not lost when it leaves by exception.
					this.notFull.signal();
					throw ie;
				}
			enqueue(item);
		} finally
		{
			this.lock.unlock();
		}
	}

	@Override
	public int remainingCapacity()
	{
		this.lock.lock();
		try
		{
			return this.items.length - this.count;
		} finally
		{
			this.lock.unlock();
		}
	}

	@Override
	public int size()
	{
		this.lock.lock();
		try
		{
			return this.count;
		} finally
		{
			this.lock.unlock();
		}
	}
	
	public boolean isStopped(){
		this.lock.lock();
		try{
			return this.stopped;
		}finally{
			this.lock.unlock();
		}
	}

	@Override
	public E take() throws InterruptedException
	{
		this.lock.lockInterruptibly();
		try {
			// A stopped queue throws even when it holds items.
			checkInterrupted();
			while (isEmpty())
				try
				{
					this.notEmpty.await();
					checkInterrupted();
				} catch (InterruptedException ie)
				{
					this.notEmpty.signal();
					throw ie;
				}
			return dequeue();
		} finally
		{
			this.lock.unlock();
		}
	}
	
	/**
	 * signalAll on both conditions wakes every waiting producer and consumer, so each one rechecks
	 * the flag and throws.
	 */
	public void stop(){
		this.lock.lock();
		try{
			this.stopped = true;
			this.notEmpty.signalAll();
			this.notFull.signalAll();
		}finally{
			this.lock.unlock();
		}
	}
	
	public void restart(){
		this.lock.lock();
		try{
			// Items queued before stop() stay in the array and can be taken again after restart.
			this.stopped = false;
		}finally{
			this.lock.unlock();
		}
	}

	/**
	 * index is the slot of nextItem, or -1 once iteration ends; lastReturned is the slot that
	 * remove() deletes, or -1 when remove is not allowed.
	 */
	private class QueueIterator implements Iterator<E>
	{
		private int lastReturned;
		private int index;
		private E nextItem;

		QueueIterator()
		{
			lastReturned = -1;
			if (count == 0)
				index = -1;
			else
			{
				index = head;
				nextItem = items[head];
			}
		}

		/**
		 * Iteration ends at tail, or at a cleared slot, which means another thread removed items
		 * after this iterator was made.
		 */
		private void advance()
		{
			if (this.index == tail)
			{
				this.index = -1;
				this.nextItem = null;
			} else
			{
				this.nextItem = items[this.index];
				if (this.nextItem == null)
					this.index = -1;
			}
		}

		@Override
		public boolean hasNext()
		{
			return this.index >= 0;
		}

		@Override
		public E next()
		{
			lock.lock();
			try
			{
				int i = index;
				if (index < 0)
					throw new NoSuchElementException();
				lastReturned = i;
				// Returns the cached item, so it can be one that was dequeued after it was cached.
				E x = nextItem;
				index = nextIndex(i);
				advance();
				return x;
			} finally
			{
				lock.unlock();
			}
		}

		@Override
		public void remove()
		{
			lock.lock();
			try
			{
				int i = lastReturned;
				if (i < 0)
					throw new IllegalStateException();
				this.lastReturned = -1;
				int h = head;
				removeAt(i);
				// If the removed slot was the head, the next item is the new head; otherwise
				// removeAt shifted the following item back into slot i, so iteration continues
				// from i.
				this.index = ((i == h) ? head : i);
				advance();
			} finally
			{
				lock.unlock();
			}
		}
	}

	@Override
	public boolean offer(E item, long timeout, TimeUnit unit)
			throws InterruptedException
	{
		requireNonNull(item);
		// awaitNanos returns the time still left, so spurious or non-useful wakeups do not extend
		// the total wait. Example: 100 ms timeout, woken after 30 ms still full, the next wait
		// gets about 70 ms.
		long nanos = unit.toNanos(timeout);
		this.lock.lockInterruptibly();
		try
		{
			while (!hasRoom())
			{
				// Time ran out while the queue is still full.
				if (nanos <= 0L)
					return false;
				try
				{
					nanos = this.notFull.awaitNanos(nanos);
					checkInterrupted();
				} catch (InterruptedException ie)
				{
					this.notFull.signal();
					throw ie;
				}
			}
			enqueue(item);
		} finally
		{
			this.lock.unlock();
		}
		return true;
	}

	@Override
	public E poll(long timeout, TimeUnit unit)
			throws InterruptedException
	{
		// Same remaining-time loop as the timed offer, but it returns null on timeout and checks
		// the stop flag before its first wait.
		long nanos = unit.toNanos(timeout);
		this.lock.lockInterruptibly();
		try
		{
			checkInterrupted();
			while (!hasItems())
			{
				if (nanos <= 0L)
					return null;
				try
				{
					nanos = this.notEmpty.awaitNanos(nanos);
					checkInterrupted();
				} catch (InterruptedException ie)
				{
					this.notEmpty.signal();
					throw ie;
				}
			}
			return dequeue();
		} finally
		{
			this.lock.unlock();
		}
	}

	/**
	 * Moves at most maxElements items, oldest first; tail stays where it is. Example: count 5,
	 * maxElements 2, moves 2 items, count becomes 3 and head moves 2 slots forward.
	 */
	@Override
	public int drainTo(Collection<? super E> collection, int maxElements)
	{
		int i2;
		requireNonNull(collection);
		if (collection == this)
			throw new IllegalArgumentException();
		if (maxElements <= 0)
			return 0;
		this.lock.lock();
		try
		{
			int i = this.head;
			int j = this.count;
			int k = (maxElements < j) ? maxElements : j;
			for (i2 = 0; i2 < k; ++i2)
			{
				collection.add(this.items[i]);
				this.items[i] = null;
				i = nextIndex(i);
			}
			if (i2 > 0)
			{
				this.count -= i2;
				this.head = i;
				this.notFull.signalAll();
			}
		} finally
		{
			this.lock.unlock();
		}
		return i2;
	}
}
