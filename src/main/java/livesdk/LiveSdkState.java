package livesdk;

/**
 * The app-wide state of the live audio/video SDK: the live type it was last set up for, its init
 * state (2 = initialised) and the live type being created. reset() forgets the set-up live type
 * (the SDK is torn down), release() forgets everything when the create page goes away.
 */
public class LiveSdkState {

    private static final LiveSdkState INSTANCE = new LiveSdkState();

    private volatile int liveType;
    private volatile int initState;
    private volatile int status;

    private LiveSdkState() {
    }

    public static LiveSdkState getInstance() {
        return INSTANCE;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setInitState(int initState) {
        this.initState = initState;
    }

    public void resetInitState() {
        initState = 0;
    }

    /** The live type the create page is starting. */
    public void setStatus(int status) {
        this.status = status;
    }

    public void reset() {
        liveType = 0;
    }

    public void release() {
        liveType = 0;
        initState = 0;
        status = 0;
    }
}
