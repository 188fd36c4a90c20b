/*
 * Persists upload records as one JSON file per key, named by the SHA-1 hex digest of the key. The
 * files go in a directory built on the app's external documents folder, or on external storage
 * when that folder is unavailable. The singleton's constructor creates the directory and sets
 * enabled, and save, get and delete2 return at once when it is false. save serializes with Gson
 * and overwrites the file, and get reads it back and parses it. get deletes files last modified
 * more than 172800000 ms (48 hours) ago instead of returning them.
 */
package uploadrecord;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.upload.model.UploadFileRecord;
import com.obratec.ting.android.xmutil.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.MessageDigest;

import uploadstore.UploadRecordStore;

import app.context.UploadManager;

public final class FileUploadRecordStore implements UploadRecordStore {
    /**
     * Appended directly to the base path string in the constructor.
     */
    private static final String RECORD_DIR = "ting" + File.separator + "upload_record" + File.separator;
    public String recordDir;
    /**
     * False when the directory could not be created or the path exists but is not a directory.
     */
    private boolean enabled;


    public static FileUploadRecordStore getInstance(){
        return FileUploadRecordStore.InstanceHolder.INSTANCE;
    }

    // 私有化构造函数
    private FileUploadRecordStore() {
        Context appContext = UploadManager.appContext;
        // The documents directory is used only when a context is set and it reports a non-null
        // directory; otherwise the external storage root is the base.
        recordDir = ((appContext != null && appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) != null) ? UploadManager.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() : Environment.getExternalStorageDirectory().getAbsolutePath())+RECORD_DIR;
        File recordDirPath = new File(recordDir);
        // mkdirs returns false on failure, leaving the store disabled for the process, since the
        // singleton is built only once.
        if (!recordDirPath.exists()) {
            enabled = recordDirPath.mkdirs();
        } else if (!recordDirPath.isDirectory()) {
            enabled = false;
        } else {
            enabled = true;
        }
    }

    //hash name
    private static String sha1Hex(String spec) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest = sha1.digest(spec.getBytes());
            StringBuffer hexString =  new StringBuffer();   // 16进制数字
            // 字节数组转换为十六进制数字
            for (int i = 0; i < digest.length; i++) {
                // Adding 0x100 forces three hex digits, and dropping the leading 1 leaves two
                // zero-padded digits per byte; e.g. byte 0x0A gives 266, "10a", then "0a".
                hexString.append(Integer.toString((digest[i] & 0xFF) + 0x100, 16).substring(1));
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isExpired(File file) {
        // A missing file reports lastModified 0, so it counts as expired and get returns null for
        // it.
        return file.lastModified() + 172800000L < System.currentTimeMillis();
    }

    //保存上传记录
    @Override
    public void save(String key, UploadFileRecord uploadFileRecord) {
        if (!enabled) return;
        String uploadRecordString = null;
        try {
            // A serialization failure is caught, so that record is simply not saved.
            uploadRecordString = new Gson().toJson(uploadFileRecord);
            Logger.i("cf_test","uploadRecordString:"+uploadRecordString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileOutputStream fileOutputStream = null;
        // A null or empty JSON string writes nothing and keeps any earlier file.
        if (!TextUtils.isEmpty(uploadRecordString)) {
            String uploadRecordKeySha1 = sha1Hex(key);
            File uploadRecordFile = new File(recordDir, uploadRecordKeySha1);
            try {
                // FileOutputStream truncates an existing file, so each save replaces the record
                // for that key.
                fileOutputStream = new FileOutputStream(uploadRecordFile);
                fileOutputStream.write(uploadRecordString.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void delete2(String key) {
        if (!enabled) return;
        String uploadRecordKeySha1 = sha1Hex(key);
        File uploadRecordFile = new File(recordDir, uploadRecordKeySha1);
        // The result of delete is ignored, so deleting an unknown key does nothing.
        uploadRecordFile.delete();
    }

    @Override
    public UploadFileRecord get(String key) {
        if (!enabled) return null;
        String uploadRecordKeySha1 = sha1Hex(key);
        File uploadRecordFile = new File(recordDir, uploadRecordKeySha1);

        byte[] fileBuffer = null;
        int lenFileBuffer = 0;
        FileInputStream fileInputStream = null;
        try {
            // Expiry is checked before reading, and an expired file is removed on the spot.
            if (isExpired(uploadRecordFile)) {
                uploadRecordFile.delete();
                return null;
            }
            // The buffer is sized to the whole file and filled by a single read call.
            fileBuffer = new byte[(int) uploadRecordFile.length()];
            fileInputStream = new FileInputStream(uploadRecordFile);
            lenFileBuffer = fileInputStream.read(fileBuffer);
        } catch (IOException e) {
            e.printStackTrace();
            lenFileBuffer = 0;
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failed read leaves the count at 0 and yields null.
        if (lenFileBuffer == 0) return null;
        String fileStr = new String(fileBuffer);

        try {
            // A JSON syntax error yields null, and the file is left in place.
            Type type = new TypeToken<UploadFileRecord>() {}.getType();
            Gson gson = new Gson();
            UploadFileRecord record = gson.fromJson(fileStr, type);
            return record;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final class InstanceHolder {
        public static final FileUploadRecordStore INSTANCE = new FileUploadRecordStore();
    }
}
