/*
 * Turns an upload response into a statistics report and hands it to the configured HTTP client.
 * Whole-file responses are parsed into a file stat and sent as a JSON string; other responses
 * become a block stat sent as a map. Nothing is sent when UploadManager has no config.
 */
package app.stat;

import com.obratec.ting.android.upload.model.stat.MakeBlockStat;
import com.obratec.ting.android.upload.model.stat.MakeFileStat;

import app.context.UploadManager;
import app.upload.http.HttpClientLib;
import app.upload.http.UploadResponse;

public class StatUploader {
    /**
     * @param response not null
     */
    public static void upload(UploadResponse response) {
        // Checked first because the config supplies the HTTP client used below.
        if (UploadManager.getConfig() == null) return;

        HttpClientLib httpClient = UploadManager.getConfig().httpClient;
        if (response.isFile) {
            MakeFileStat makeFileStat = MakeFileStat.parseResponse(response);
            httpClient.report(makeFileStat.getJsonString(), true);
        } else {
            MakeBlockStat makeBlockStat = MakeBlockStat.parseResponse(response);
            httpClient.report(makeBlockStat.getMapData(), false);
        }
    }
}
