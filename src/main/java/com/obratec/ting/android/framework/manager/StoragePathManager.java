/*
 * Discovers writable download directories across internal and external storage, picks one as the
 * saved download location, and serves the image, cache and temp paths derived from it. init
 * schedules reloadPaths on a background executor, which scans under a lock, resolves the persisted
 * choice, then sets ready, runs queued callbacks and wakes threads blocked in the getters. The
 * path lists, the chosen path and the context are static, so all instances share them, while the
 * lock, condition and ready flag belong to each instance.
 */
package com.obratec.ting.android.framework.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.util3.BackgroundExecutor;
import app.util3.TingDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StoragePathManager implements IStoragePathManager
{
	/**
	 * Download location chosen by resolveSavedLocation and persisted under download_location.
	 */
	private static String selectedPath;

	private boolean enabled = false;
	private List<FinishCallback> finishCallbacks = new CopyOnWriteArrayList<FinishCallback>();
	/**
	 * Candidate download directories; index 0 is the default choice and the base for the images
	 * and saveimgs paths.
	 */
	private static ArrayList<String> downloadPaths = new ArrayList<String>();
	/**
	 * Volume roots already covered, used to avoid adding a second download directory on the same
	 * volume.
	 */
	private static ArrayList<String> storageRoots = new ArrayList<String>();
	private Lock lock = new ReentrantLock();
	private Condition notReady = this.lock.newCondition();
	private volatile boolean ready;

	private static Context appContext;
	private static String innerStoragePath;

	/**
	 * Acts only when the list is empty, so it gives the derived paths below an entry to rewrite;
	 * the path it adds ends in a slash.
	 */
	private void ensureDownloadDir(Context context) {
		if (context != null && context.getFilesDir() != null && (context.getFilesDir().getPath() != null)
				&& (downloadPaths.size() == 0)) {//加&&downloadPaths.size() == 0防止同一路径重复加
			String path = context.getFilesDir().getPath() + "/" + "download/";

			File file = new File(path);

			if (!file.exists()) {
				file.mkdirs();
			}

			downloadPaths.add(path);
		}
	}

	private String getImagesDir() {
		ensureDownloadDir(appContext);
		String rootPath = downloadPaths.size()>0?downloadPaths.get(0):"";
		// Swaps the download segment for images, so .../files/download/ becomes .../files/images/;
		// with no paths the result is an empty string.
		String imagesPath = rootPath.replace("download","images");
		return imagesPath;
	}

	private String getSelectedPath()
	{
		return selectedPath;
	}

	private String getSaveImgsDir() {
		ensureDownloadDir(appContext);
		String rootPath = downloadPaths.get(0);
		String imagesPath = rootPath.replace("download","saveimgs");
		return imagesPath;
	}

	/**
	 * 初始化内部存储器位置
	 */
	private void initInnerStoragePath(Context context){
		if(context.getFilesDir() != null){
			innerStoragePath = context.getFilesDir().getAbsolutePath();
			Logger.i("cf_test","内部存储器位置："+innerStoragePath);
		}
	}


	private boolean isExternalStorageMounted() {
		boolean mounted = false;
		String state=null;
		try {
			state = Environment.getExternalStorageState();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			mounted = true;
		}
		return mounted;
	}

	/**
	 * Runs on the init background thread. Holding the lock for the whole rebuild keeps the getters
	 * blocked until the lists and the selection agree, and callbacks run on this thread while the
	 * lock is still held.
	 */
	private void reloadPaths(Context context)
	{
		this.lock.lock();
		try
		{
			this.ready = false;
			storageRoots.clear();
			downloadPaths.clear();

			scanStoragePaths(context);

			resolveSavedLocation(appContext);

			this.ready = true;

			if (this.finishCallbacks != null && this.finishCallbacks.size() > 0)
			{

				for (FinishCallback callback : this.finishCallbacks)
				{
					callback.onFinish();
				}
			}
			this.finishCallbacks.clear();
			this.notReady.signalAll();
		}
		finally
		{
			this.lock.unlock();
		}
	}

	@SuppressLint("NewApi")
	private void scanStoragePaths(Context context) {

		// Nothing is scanned when paths are already present or no context is given.
		if ((downloadPaths.size() > 0) || (context == null)) {
		}
		else {
			initInnerStoragePath(context);
			if (isExternalStorageMounted())
			{
				File[] files = context.getExternalFilesDirs("download");
				String[] paths = null;

				if (files != null) {
					for (File elements : files)
					{
						if(elements != null && !TextUtils.isEmpty(elements.getPath())){
							// Splitting on /Android/ yields the volume root, so
							// /storage/emulated/0/Android/data/pkg/files/download gives
							// /storage/emulated/0, and each volume contributes at most one path.
							paths = elements.getPath().split("/Android/");

							if ((!TextUtils.isEmpty(paths[0])) && (!(storageRoots.contains(paths[0])))) {
								downloadPaths.add(elements.getPath());
								storageRoots.add(paths[0]);
							}
						}
					}
				}
				String[] sdPaths = SystemServiceManager.getStoragePath(context);

				if (sdPaths != null) {
					for (String sdPath : sdPaths)
					{
						// Extra volumes from SystemServiceManager are skipped when their path
						// contains usb or their root is already known; their download path is
						// built by hand in the app-specific Android/data layout.
						if ((sdPath != null) && (!(sdPath.contains("usb"))) && (!(storageRoots.contains(sdPath))))
						{
							storageRoots.add(sdPath);
							String downloadPath = sdPath + "/Android/data/" + context.getPackageName() + "/files/" + "download";
							downloadPaths.add(downloadPath);
						}
					}
				}
			}

			if (downloadPaths.size() == 0)
			{
				String downloadPath = context.getFilesDir().getPath() + "/" + "download";
				downloadPaths.add(downloadPath);
			}

			for (String downloadPath : downloadPaths) {
				File file = new File(downloadPath);
				if (!file.exists()) {
					file.mkdirs();
				}
			}

        // Probes each directory by creating and deleting a temp file. Entries that are not
        // writable directories, or whose probe throws, are dropped; a false return from
        // createNewFile does not drop the entry.
        Iterator<String> itDownload = downloadPaths.iterator();
        while (itDownload.hasNext()) {
            String downloadPath = itDownload.next();
            File file = new File(downloadPath);
            if(file!=null && file.exists() && file.isDirectory() && file.canWrite()) {
                try {
                    File file2 = new File(downloadPath + File.separator + "temp");
                    file2.createNewFile();
                    if (file2 != null && file2.exists()) {
                        file2.delete();
                    }
                } catch (Exception e) {
                    itDownload.remove();
                }
            } else {
                itDownload.remove();
            }
        }

        Iterator<String> itRoot;
        for(itRoot=storageRoots.iterator(); itRoot.hasNext();) {
            String storageRoot = itRoot.next();
            File file = new File(storageRoot);
            if(file!=null && file.exists() && file.isDirectory() && file.canWrite()) {
                try {
                    File file2 = new File(storageRoot + File.separator + "temp");
                    file2.createNewFile();
                    if (file2 != null && file2.exists()){
                        file2.delete();
                    }
                } catch (Exception e) {
                    itRoot.remove();
                }
            } else {
                itRoot.remove();
            }
        }

			//使用原来的
			if (downloadPaths.size() == 0 && context.getFilesDir() != null && !TextUtils.isEmpty(context.getFilesDir().getPath())){
				String downloadPath = context.getFilesDir().getPath() + File.separator + "download";
				File file = new File(downloadPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				downloadPaths.add(downloadPath);
			}
			// With no writable root left, the internal files directory stands in as the root.
			if (storageRoots.size()== 0 && context.getFilesDir() != null && !TextUtils.isEmpty(context.getFilesDir().getPath())){
				String parentPath = context.getFilesDir().getPath();
				storageRoots.add(parentPath);
			}

		}
	}

	/**
	 * Discards the persisted location and reports it when it lacks the package name or is absent
	 * from a non-empty download list. An empty result then falls back to the first download path,
	 * which is saved. The context argument is used only for its package name.
	 */
	private void resolveSavedLocation(Context context)
	{
		String selectPath;
		selectPath = TingDataStore.getInstance(appContext).getString("download_location");

		if(!TextUtils.isEmpty(selectPath) && !selectPath.contains(context.getPackageName())){
			XDCSCollectUtil.statErrorToXDCS("download", "save path null " +  selectPath);
			TingDataStore.getInstance(appContext).putString("download_location", "");
			selectPath = null;
		} else if(!TextUtils.isEmpty(selectPath) && (downloadPaths.size() > 0) && !downloadPaths.contains(selectPath)){
			XDCSCollectUtil.statErrorToXDCS("download", "save path null " +  selectPath);
			TingDataStore.getInstance(appContext).putString("download_location", "");
			selectPath = null;
		}

		if ((TextUtils.isEmpty(selectPath)) && (downloadPaths.size() > 0)) {
			selectPath = downloadPaths.get(0);
			saveLocation(selectPath);
		}

		this.selectedPath = selectPath;
	}

	/**
	 * Persists the choice and also sends it as an ERROR-type report through statErrorToXDCS.
	 */
	private void saveLocation(String path)
	{
		this.selectedPath = path;
		TingDataStore.getInstance(appContext).putString("download_location", this.selectedPath);
		XDCSCollectUtil.statErrorToXDCS("download", "save path " +  this.selectedPath);
	}

	@Override
	public void init(Context context) {
		// Storing the application context keeps an Activity out of the static field.
		appContext = context.getApplicationContext();
		BackgroundExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				reloadPaths(appContext);
			}
		});
	}

	@Override
	public void setStorageWritable(boolean writable) {
		this.enabled = writable;
	}

	@Override
	public ArrayList<String> getAllStoragePaths() {
		
		// Blocks until a reload finishes; if interrupted, it returns the list as it stands. The
		// shared static list itself is returned, not a copy.
		this.lock.lock();
		try {
			while (!this.ready)
			{
				this.notReady.await();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			this.lock.unlock();
		}
		
		return downloadPaths;
	}

	@Override
	public String getDownloadPath() {
		String path = null;

		// Waits for ready like getAllStoragePaths; an interrupt still returns the current
		// selection, which may be null before any reload.
		this.lock.lock();
		try {
			while (!this.ready)
			{
				this.notReady.await();
			}

			path = getSelectedPath();
		} catch (InterruptedException e) {
			e.printStackTrace();

			path = getSelectedPath();
		} finally {
			this.lock.unlock();
		}

		return path;
	}
	
	@Override
	public void requestStoragePath(final StoragePathCallback callback) {
		// If a reload is still pending, the callback is queued and later run on the reload thread
		// with the images directory; otherwise it runs at once on the caller's thread.
		if (callback != null) {
			if (ready) {
				callback.onSuccess(getImagesDir());
			}
			else {
				finishCallbacks.add(new FinishCallback(){
					
					@Override
					public void onFinish() {
						callback.onSuccess(getImagesDir());
					}
				});
			}
		}

	}

	@Override
	public String getTempPath() {
		// Does not wait for a reload: the internal files path is filled lazily from the
		// application context and may stay null if there is no files directory.
		if(TextUtils.isEmpty(innerStoragePath)){
			initInnerStoragePath(BaseApplication.getMyApplicationContext());
		}
        Logger.i("cf_test","getInnerStoragePath:__"+ innerStoragePath);
		return innerStoragePath;
	}

	/**
	 * Despite its name, this waits for ready and returns the images directory derived from
	 * download path 0.
	 */
	@Override
	public String getRootPath() {
		String path = null;

		this.lock.lock();
		try {
			while (!this.ready) {
				this.notReady.await();
			}
			path = getImagesDir();
		} catch (InterruptedException e) {
			e.printStackTrace();

			path = getImagesDir();
		} finally {
			this.lock.unlock();
		}

		return path;
	}

	@Override
	public String getCachePath() {
		String path = null;

		this.lock.lock();
		try {
			while (!this.ready)
			{
				this.notReady.await();
			}
			path = getSaveImgsDir();
		} catch (InterruptedException e) {
			e.printStackTrace();

			path = getSaveImgsDir();
		} finally {
			this.lock.unlock();
		}

		return path;
	}

	interface FinishCallback {
		void onFinish();
	}
}
