/*
 * Collects upload items and keeps each server response for them in one JSON array, which callers
 * read back through getResults once the upload has finished.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import com.obratec.ting.android.upload.model.ToUploadObject;
import com.obratec.ting.android.upload.model.UploadItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 文件上传
 */
public class AnalyzerUploadObject extends ToUploadObject {

    JSONArray results;

    public AnalyzerUploadObject(){
        super();
        results = new JSONArray();
    }

    public void addItem(String id,String url,String objectName){
        addUploadItem(new UploadItem(id,url,"",objectName));
    }

    public JSONArray getResults(){
        return results;
    }
    @Override
    public boolean setUploadResponse(JSONObject responseData) {
        // Appends the response and always returns true, so results grows by one entry per call.
        results.put(responseData);
        return true;
    }
}
