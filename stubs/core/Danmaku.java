// Stand-in for the danmaku rendering engine (DanmakuFlameMaster-style API; not served by the registry): a renderer, not rebuilt.
package core;

/** One danmaku item: text, style, show time and the caller's extra data. */
public class Danmaku {
    public CharSequence text;
    public float textSize;
    public int textColor;
    /** Time (ms on the danmaku timer) at which the item is due. */
    public long time;
    public int showFlag;
    public int mEnable;
    public boolean isLive;
    /** Caller data attached to the item (the live barrage's extend model). */
    public Object extra;
    /** Type given to the factory (1 = scroll right-to-left). */
    public final int type;
    private DanmakuTimer timer;

    public Danmaku(int type) {
        this.type = type;
    }

    public void setTimer(DanmakuTimer timer) {
        this.timer = timer;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    @Override
    public String toString() {
        return "Danmaku{type=" + type + ", time=" + time + ", text=" + text + "}";
    }
}
