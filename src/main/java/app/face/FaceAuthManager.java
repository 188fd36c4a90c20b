/*
 * Runs a face-liveness check through the liveness SDK and reports its outcome as numbered status
 * groups to one StatusCallback. The single shared instance is created lazily. init must come
 * first, since it stores the context and listener and copies the bundled model asset to external
 * storage. startDetect2 then sends the business token and that model path to the SDK, and its
 * listener maps finish and pre-check codes into groups 0 to 5.
 */
package app.face;

import android.content.Context;
import android.util.Log;

import com.evvemex.lv5.sdk.manager.bean.FacelivenessLocalFileInfo;
import com.evvemex.lv5.sdk.manager.FaceLiveDetectConfig;
import com.evvemex.lv5.sdk.manager.FaceLiveDetectListener;
import com.evvemex.lv5.sdk.manager.FaceLiveManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import status.callback.StatusCallback;

public class FaceAuthManager {

    private static FaceAuthManager instance;

    private String modelPath;

    private FaceAuthManager() {
        detectType = 1;
    }

    private int detectType;

    public static FaceAuthManager getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (FaceAuthManager.class) {
                if (instance == null) {
                    instance = new FaceAuthManager();
                }
            }
        }
        return instance;
    }

    private Context context;
    private StatusCallback listener;

    // Copies an asset into the app's external "face" directory and returns its absolute path
    private String saveAssets(String modelName, String modelCacheDirName) {
        // Without a context from init no asset can be read, so null comes back and modelPath stays
        // null.
        if (context == null) {
            return null;
        }
        
        File modelFileDir = new File(context.getExternalFilesDir("face"), modelCacheDirName);
        
        if (!modelFileDir.exists()) {
            if (!modelFileDir.mkdirs()) {
                return null;
            }
        }
        
        File file = new File(modelFileDir, modelName);
        
        FileOutputStream os = null;
        InputStream is = null;
        try {
            byte[] buffer = new byte[1024];
            // The target file is opened for writing, so it is replaced on each call. It is then
            // filled from the asset in 1024-byte chunks until read returns -1.
            os = new FileOutputStream(file);
            is = context.getAssets().open(modelName);
            int bytesRead;
            
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            
            // The path is returned only after the whole asset is copied. Any exception while
            // opening or copying is logged and yields null instead.
            return file.getAbsolutePath();
            
        } catch (Exception e) {
            Log.e("FaceAuthManager", "saveAssets error", e);
            return null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                Log.e("FaceAuthManager", "close stream error", e);
            }
        }
    }

    public void init(Context context, StatusCallback listener) {
        this.context = context;
        this.listener = listener;
        // A null result from saveAssets is stored as is and later handed to the SDK as the model
        // path.
        this.modelPath = saveAssets("facelivemodel.bin", "model");
    }

    public void startDetect2(String bizToken) {
        FaceLiveDetectConfig faceLiveDetectConfig = new FaceLiveDetectConfig();
        faceLiveDetectConfig.setBizToken(bizToken);
        faceLiveDetectConfig.setHost("https://api.service.example");
        faceLiveDetectConfig.setUploadTimeout(30);
        faceLiveDetectConfig.setModelPath(modelPath);
        FaceLiveManager.getInstance().startDetect(this.context, faceLiveDetectConfig, new FaceLiveDetectListener() {
            @Override
            public void onDetectFinish(int errorCode, String errorMsg, String s) {
                Log.e("FaceAuthManager", "onDetectFinish : errorCode=" + errorCode + "," + "errorMessage=" + errorMsg);
                // Map SDK error codes to status groups 0..4
                if (errorCode == 1000) {
                    if (listener != null) {
                        // Only success sends the code "0", and it passes the SDK's third string
                        // instead of the error message.
                        listener.onStatusChanged(0, "0", s);
                    }
                } else if (errorCode == 1011) {
                    if (listener != null) {
                        listener.onStatusChanged(1, String.valueOf(errorCode), errorMsg);
                    }
                } else if (errorCode >= 1001 && errorCode <= 1026) {
                    if (listener != null) {
                        listener.onStatusChanged(2, String.valueOf(errorCode), errorMsg);
                    }
                } else if (errorCode >= 2001 && errorCode <= 3004) {
                    if (listener != null) {
                        listener.onStatusChanged(3, String.valueOf(errorCode), errorMsg);
                    }
                } else {
                    if (listener != null) {
                        listener.onStatusChanged(4, String.valueOf(errorCode), errorMsg);
                    }
                }
            }

            @Override
            public void onLivenessLocalFileCallBack(FacelivenessLocalFileInfo faceliveLocalFileInfo) {
            }

            @Override
            public void onPreDetectFinish(int errorCode, String s) {//这是预检测的结果
                Log.e("FaceAuthManager", "onPreDetectFinish : errorCode=" + errorCode + "," + "errorMessage=" + s);
                if (listener != null) {
                    // Pre-check results use group 5, outside the 0..4 range used for finish codes,
                    // so a callback can tell the two apart.
                    listener.onStatusChanged(5, String.valueOf(errorCode), s);
                }
            }

            @Override
            public void onLivenessFileCallback(String s) {
                Log.e("FaceAuthManager", "onLivenessFileCallback : livenessFilePath=" + s);
            }
        });

    }

}
