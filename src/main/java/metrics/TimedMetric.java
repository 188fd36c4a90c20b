/*
 * Tracks how long holders keep a metric active, using records whose timestamp marks a start and
 * whose threadId marks an end. While refCount is positive, each foreground or background switch
 * reports the elapsed slice, tagged with the previous state, and release reports the last slice
 * when the count reaches zero. Each flush passes every in-window record to processEntry, which
 * counts it and adds its clipped duration to activeTime. The per-minute rates are then handed to
 * onRateCalculated.
 */
package metrics;

import async.TaskRunner;
import dispatch.EventDispatcher;
import event.DurationEvent;
import zenraren.ThrowableRecord;

public abstract class TimedMetric<T extends ThrowableRecord> extends MetricStore<T> implements AppStateListener {
    public long lastTimestamp;
    public volatile int refCount = 0;
    public int eventCount;
    public long activeTime;

    public TimedMetric(String name) {
        super(name);
    }

    @Override
    public void onForeground() {
        if(refCount > 0) {
            long curr = System.currentTimeMillis();
            // The slice is tagged with the old foreground value, before it is overwritten below.
            report(curr - lastTimestamp, foreground);
            lastTimestamp = curr;
        }
        foreground = true;
    }

    @Override
    public void onBackground() {
        if(refCount > 0 && lastTimestamp > 0) {
            long curr = System.currentTimeMillis();
            report(curr - lastTimestamp, foreground);
            lastTimestamp = curr;
        }
        foreground = false;
    }

    @Override
    public void flushEntries(final long start, long curr) {
        eventCount = 0;
        activeTime = 0;
        if(refCount > 0 && lastTimestamp > 0) {
            long now = System.currentTimeMillis();
            report(now - lastTimestamp, foreground);
            lastTimestamp = now;
        }
        super.flushEntries(start, curr);
        curr = System.currentTimeMillis();
        // lastFlushTime is not yet updated, so the span covers time since the previous flush. For
        // example, 30000 ms active over 600000 ms gives 3000 per minute, passed on as 30000 after
        // the ×10 scaling.
        double rate = (double) activeTime / (double) (curr - lastFlushTime) * 60000.0;
        double frequency = (double) eventCount / (double) (curr - lastFlushTime) * 60000.0;
        onRateCalculated(rate * 10.0, frequency * 10.0);
    }

    @Override
    public void processEntry(T record, long start, long curr) {
        eventCount++;
        // The interval is clipped to the window. With a window of 1000–5000 and a record of
        // 800–3000, recordDuration receives 2200 but activeTime gains 2000; a record with threadId
        // ≤ 0 runs to curr.
        if(record.timestamp >= start) {
            start = record.timestamp;
        }
        if(record.threadId > 0 && record.threadId <= curr) {
            curr = record.threadId;
        }
        recordDuration(record, curr - record.timestamp);
        long duration = curr - start;
        if(duration > 0) {
            activeTime += duration;
        }
    }

    public final void report(final long duration, final boolean isAlive) {
        TaskRunner.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                DurationEvent rec = new DurationEvent(isAlive, now, name, duration);
                EventDispatcher.Holder.INSTANCE.dispatch(rec);
            }
        });
    }

    public synchronized void release() {
        refCount--;
        if (refCount == 0) {
            long now = System.currentTimeMillis();
            long duration = now - lastTimestamp;
            report(duration, foreground);
            // Setting -1 makes the lastTimestamp > 0 checks in onBackground and flushEntries skip
            // reporting until a new timestamp is stored.
            lastTimestamp = -1;
        }
    }

    public abstract void recordDuration(T record, long duration);

    public abstract void onRateCalculated(double rate, double frequency);
}
