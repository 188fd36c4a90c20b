/*
 * Holds one reading of a process's user and system CPU times, and create returns it already marked
 * valid.
 */
package app.perf;

public class CpuSample {
    public boolean valid = false;

    long userTime;

    long systemTime;

    long totalTime() {
        return userTime + systemTime;
    }

    public static CpuSample create() {
        CpuSample sample = new CpuSample();
        sample.valid = true;
        return sample;
    }

}
