package imageshown;

/**
 * Holds what the host app installs into the image viewer: the image loader, the debug switch, the
 * A/B urls, the photo views and animation control, the screen metrics and the app hooks. Each
 * setter returns this holder so that the host can install them in one chain.
 */
public final class ErrorReporter {

    /**
     * Tells whether the app runs in debug mode; read at each call.
     */
    public interface DebugProvider {
        boolean isDebug();
    }

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private volatile LifecycleLogger lifecycleLogger;
    private volatile DebugProvider debugProvider;
    private volatile AbUrls abUrls;
    private volatile DialogBase dialogBase;
    private volatile Callback callback;
    private volatile AppHub appHub;

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public ErrorReporter setLifecycleLogger(LifecycleLogger lifecycleLogger) {
        this.lifecycleLogger = lifecycleLogger;
        return this;
    }

    public LifecycleLogger getLifecycleLogger() {
        return lifecycleLogger;
    }

    public ErrorReporter setDebugProvider(DebugProvider debugProvider) {
        this.debugProvider = debugProvider;
        return this;
    }

    /**
     * False while no provider is installed.
     */
    public boolean isDebug() {
        DebugProvider provider = debugProvider;
        return provider != null && provider.isDebug();
    }

    public ErrorReporter setAbUrls(AbUrls abUrls) {
        this.abUrls = abUrls;
        return this;
    }

    public AbUrls getAbUrls() {
        return abUrls;
    }

    public ErrorReporter setDialogBase(DialogBase dialogBase) {
        this.dialogBase = dialogBase;
        return this;
    }

    public DialogBase getDialogBase() {
        return dialogBase;
    }

    public ErrorReporter setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Callback getCallback() {
        return callback;
    }

    public ErrorReporter setAppHub(AppHub appHub) {
        this.appHub = appHub;
        return this;
    }

    public AppHub getAppHub() {
        return appHub;
    }
}
