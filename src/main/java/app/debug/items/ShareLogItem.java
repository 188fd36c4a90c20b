/*
 * Zips the "errorLog" folder and shares the archive. A click that passes ClickDebouncer shows a
 * loading dialog and starts a WeakAsyncTask with this item as its callback. runInBackground builds
 * the zip and returns it, or null on any failure. onResult then closes the dialog and either
 * shares the file or shows a failure toast.
 */
package app.debug.items;

import android.content.Context;
import android.view.View;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import com.obratec.ting.android.host.manager.bundleframework.BundleUtil;
import com.obratec.ting.android.live.app.debug.DebugCategory;
import com.obratec.ting.android.live.app.debug.WeakAsyncTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareLogItem extends LogShareBaseItem implements WeakAsyncTask.TaskCallback<Object,Integer,File>{

	@Override
	public DebugCategory getCategory() {
		return DebugCategory.CATEGORY_LOG;
	}

	@Override
	int getIconRes() {
		return 0;
	}

	@Override
	boolean isIconTinted() {
		return true;
	}

	@Override
	public String getName() {
		return "分享私信日志";
	}

	@Override
	boolean hasSwitch() {
		return false;
	}


	@Override
	public File runInBackground(Object... objects) {
		// 1. 打包日志目录
		Context context1 = context;
		if (context1 == null) {
			return null;
		}
		// External app storage is tried first, and the internal files directory is used when
		// getExternalFilesDir returns null. The zip is written into the same base directory as the
		// log folder.
		File externalFile = context1.getExternalFilesDir(null);
		if (externalFile == null) {
			externalFile = context1.getFilesDir();
		}
		File logDir = new File(externalFile, "errorLog");
		if (!logDir.exists() || !logDir.isDirectory()) {
			return null;
		}

		// 检查目录是否为空
		File[] logFiles = logDir.listFiles();
		// An empty folder, or a null result from listFiles, yields null, which onResult reports as
		// a failure.
		if (logFiles == null || logFiles.length == 0) {
			return null;
		}

		// 2. 生成压缩文件
		String zipFileName = "errorLog_" + new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date()) + ".zip";
		File zipFile = new File(externalFile, zipFileName);

		// After zipDirectory, a zip that is missing or has zero bytes counts as a failure and is
		// deleted. A partial file left by an IOException is deleted too, so only a non-empty
		// archive is returned.
		try {
			BundleUtil.zipDirectory(logDir.getAbsolutePath(), zipFile.getAbsolutePath());

			// 验证zip文件是否有效
			if (zipFile.exists() && zipFile.length() > 0) {
				return zipFile;
			} else {
				// 清理无效文件
				if (zipFile.exists()) {
					zipFile.delete();
				}
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			// 清理失败的文件
			if (zipFile.exists()) {
				zipFile.delete();
			}
			return null;
		}
	}

	@Override
	public void onResult(File file) {
		dismissLoadingDialog();
		if (file == null || !file.exists()) {
			ToastUtil.showToast("日志文件获取失败");
		} else {
			// 3. 调用系统分享
			shareFile(file);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(!ClickDebouncer.getInstance().onClick(v)){
			return;
		}
		showLoadingDialog("正在生成文件,请稍后",true);
		exportTask = new WeakAsyncTask<>(this);
		exportTask.execute();
	}
}
