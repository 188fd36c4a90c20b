package com.evvemex.liveness;

/**
 * What the native detector reported for one frame: the current step and, depending on the step,
 * the quality problem, the action being done, the progress or why it failed.
 */
public class LivenessResult {
    public int step;
    public boolean recordFrames;
    public String extraInfo;
    public int failReason;
    public boolean actionVideoRecord;
    public int actionFailedType;
    public String failedFaceQualityInfo;
    public int qualityErrorType;
    public int actionIndex;
    public int actionType;
    public float liveProgress;
    public int liveFailedType;
}
