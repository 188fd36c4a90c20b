/*
 * Contract for a connection-statistics sender, plus the mutable Stats record it reports. Stats
 * accumulates per-type counts, a running total, byte counters and timing. copyFrom snapshots
 * another Stats, and reset moves total into lastTotal before zeroing the period counters. send
 * takes a session manager, an event queue, a long and a Stats, and StatsListener receives Danmaku
 * events.
 */
package app.netstats;

import app.danmaku.AppSessionManager;
import app.danmaku.Danmaku;
import app.danmaku.DanmakuTimer;
import app.danmaku.EventQueue;
import app.danmaku.NetEvent;

import app.events.EventList;

public interface ConnStats {

    public static class Stats {
        public boolean active;
        public int ackCount;
        public int count1;
        public int count4;
        public int count5;
        public int count6;
        public int count7;
        public boolean connected;
        public long elapsed;
        public long endTime;
        public Danmaku lastEvent;
        public long lastTime;
        public int lastTotal;
        public long recvBytes;
        public int retryCount;
        public long sentBytes;
        public DanmakuTimer sendCounts = new DanmakuTimer();
        public long startTime;
        public int total;
        private boolean recording;
        private EventQueue eventQueue = new EventList(4);

        /**
         * Only types 1, 4, 5, 6 and 7 have counters; any other type changes nothing and returns 0.
         * Example: after addByType(4, 3) twice, count4 is 6 and the second call returns 6.
         */
        public int addByType(int i, int i2) {
            switch (i) {
                case 1:
                    this.count1 += i2;
                    return this.count1;
                case 4:
                    this.count4 += i2;
                    return this.count4;
                case 5:
                    this.count5 += i2;
                    return this.count5;
                case 6:
                    this.count6 += i2;
                    return this.count6;
                case 7:
                    this.count7 += i2;
                    return this.count7;
                default:
                    return 0;
            }
        }

        /**
         * Returns the running total after adding, so addTotal(5) on a total of 7 returns 12.
         */
        public int addTotal(int i) {
            this.total += i;
            return this.total;
        }

        /**
         * Queues the event only while recording is false.
         */
        public void addEvent(Danmaku event) {
            if (!recording) {
                this.eventQueue.add(event);
            }
        }

        public void reset() {
            // total is saved before clearing, so a total of 12 becomes lastTotal 12 and total 0.
            // startTime, endTime, ackCount, retryCount, active, lastEvent and sendCounts are left
            // unchanged.
            this.lastTotal = this.total;
            this.total = 0;
            this.count7 = 0;
            this.count4 = 0;
            this.count5 = 0;
            this.count6 = 0;
            this.count1 = 0;
            this.lastTime = 0;
            this.recvBytes = 0;
            this.sentBytes = 0;
            this.elapsed = 0;
            this.connected = false;
            // Only the queue clear runs under this Stats monitor; the field resets above do not.
            synchronized (this) {
                this.eventQueue.clear();
            }
        }

        public void copyFrom(Stats stats) {
            // A null source leaves this record unchanged. active, ackCount, retryCount, lastEvent,
            // sendCounts and the event queue are not copied.
            if (stats != null) {
                this.lastTotal = stats.lastTotal;
                this.count1 = stats.count1;
                this.count6 = stats.count6;
                this.count5 = stats.count5;
                this.count4 = stats.count4;
                this.count7 = stats.count7;
                this.total = stats.total;
                this.lastTime = stats.lastTime;
                this.sentBytes = stats.sentBytes;
                this.recvBytes = stats.recvBytes;
                this.connected = stats.connected;
                this.elapsed = stats.elapsed;
                this.startTime = stats.startTime;
                this.endTime = stats.endTime;
            }
        }
    }

    public interface StatsListener {
        void onEvent(Danmaku danmaku);
    }

    void clear();

    void enqueue(NetEvent worker);

    void release();

    void send(AppSessionManager appSessionManager, EventQueue eventQueue, long j, Stats stats);

    void setListener(StatsListener statsListener);

    void setPaused(boolean z);

    void setStarted(boolean z);

    void start();
}
