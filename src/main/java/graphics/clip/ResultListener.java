package graphics.clip;

/**
 * A callback interface for receiving results.
 */
public interface ResultListener {
    /**
     * Called with the produced result.
     */
    void onResult(FenceLayoutHelper res);
}
