package app.cause;

/**
 * Readable names of the causes for which a download cannot resume from its breakpoint.
 */
public final class ResumeCauseNames {

    private static final String[] NAMES = {
            "INFO_DIRTY", "FILE_NOT_EXIST", "OUTPUT_STREAM_NOT_SUPPORT", "RESPONSE_ETAG_CHANGED",
            "RESPONSE_PRECONDITION_FAILED", "RESPONSE_CREATED_RANGE_NOT_FROM_0",
            "RESPONSE_RESET_RANGE_NOT_FROM_0", "CONTENT_LENGTH_CHANGED"
    };

    private ResumeCauseNames() {
    }

    public static String nameOf(int cause) {
        if (cause >= 0 && cause < NAMES.length) {
            return NAMES[cause];
        }
        return "UNKNOWN(" + cause + ")";
    }
}
