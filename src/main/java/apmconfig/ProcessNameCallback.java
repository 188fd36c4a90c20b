package apmconfig;

/**
 * Told when another process broadcasts a process name that differs from this process's name.
 */
public interface ProcessNameCallback {
    void onProcessNameMismatch();
}
