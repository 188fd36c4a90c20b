/*
 * Deletes one file when run as a task, and logs an error under the LogUtils tag if the delete
 * fails.
 */
package app.logging;

import android.util.Log;

import java.io.File;

public final class FileDeleter implements Runnable {
	public final File file;
	
	public FileDeleter(File file) {
		this.file = file;
	}
	
	@Override
	public final void run() {
		if (!file.delete()) {
			Log.e("LogUtils", "delete " + file + " failed!");
		}
	}
}
