/*
 * Holds one process-wide saved playback error in a static field and builds a comma-separated
 * key:value summary string.
 */
package player.debug;

import com.obratec.ting.android.exoplayer.model.PlayErrorSavedModel;

public class PlayErrorRecord {

    public static PlayErrorSavedModel savedError;


    public static String formatErrorSummary(String urlType, String sampleRate, String rootCauseName, String renderName) {
        return "urlType:" + urlType
                + ",sampleRate:" + sampleRate
                + ",rootCauseName:" + rootCauseName
                + ",renderName:" + renderName;
    }

    public static void clearSavedError(){
        savedError = null;
    }


}
