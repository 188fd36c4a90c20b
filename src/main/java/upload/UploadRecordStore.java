/*
 * Storage for upload records, keyed by local file path, with put, get and remove by that key.
 */
package upload;

import com.obratec.ting.android.upload.model.UploadFileRecord;

public interface UploadRecordStore {
	void put(String localFile, UploadFileRecord uploadFileRecord);

	void remove(String localFile);

	UploadFileRecord get(String localFile);
}
