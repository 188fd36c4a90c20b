/*
 * Routes module logs to per-name file settings and can hook up crash logging. A single lazily
 * created instance must first receive initWithOptions, which stores the Application and creates
 * the shared writer. registerLog then saves a CacheConfig per log name, and writeLog finds that
 * config through the item's module and passes both to the writer. writeException turns a stack
 * trace into text and sends it down the same path.
 */
package app.log;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.storage3.CacheConfig;

import app.util.arraymap.ArrayMap2;

import com.obratec.ting.android.im.galnoren.data.LogItemModule;

import galnoren.crash.CrashHandler;
import galnoren.writer.CrashLogWriter;
import galnoren.writer.LogSink;
import galnoren.writer.LogWriter;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class LogManager {


	/**
	 * The holder class is loaded only on the first getInstance call, so the instance is created
	 * then, once, by JVM class initialization.
	 */
	private static class InstanceHolder {
		private static final LogManager instance = new LogManager();
	}

	public static LogManager getInstance() {
		return InstanceHolder.instance;
	}

	/**
	 * Set by initWithOptions, even when crash logging is off.
	 */
	private boolean initialized = false;

	private Application application;
	private ArrayMap2<String, CacheConfig> logConfigs = new ArrayMap2<>();
	private LogSink logWriter;
	private String logFilePath;


	private LogManager() {

	}

	//设置指定路径
	private void initCrashLog() {
		logFilePath = getLogDirectory(application) + "/XmIM_CrashLog.txt";

		File logFile = new File(logFilePath);


		// The crash writer is registered only when the file already exists or was just created; if
		// creation returns false or throws, crash logging stays unregistered.
		if (!logFile.exists()) {
			try {
				if (logFile.createNewFile()) {
					CrashHandler.getInstance().register(logWriter, logFile);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else {
			CrashHandler.getInstance().register(logWriter, logFile);
		}
	}



	/**
	 * Returns 0 on success, or -1 when init has not run or the name is empty. The config is stored
	 * under the log name, which writeLog later looks up as the item's module.
	 */
	public int registerLog(String logName, String dir, long maxCacheSize, long maxEntrySize){
		if(application == null){
			return -1;
		}


        CacheConfig cacheConfig = new CacheConfig();
        if(TextUtils.isEmpty(logName)){
        	return -1;
		}

        cacheConfig.name = logName;

		long defCacheSize = (10 *1024 *1024);  //默认缓存大小为10M
		long defEntrySize = (5 * 1024 * 1024); //默认缓存每条日志大小为5M

		// Sizes under 1024 bytes fall back to the defaults: registerLog("im", null, 512, 0) gives
		// 10485760 bytes for the cache and 5242880 bytes for each entry.
		if(maxCacheSize >= 1024){   // not less than 1KB
			cacheConfig.maxCacheBytes = maxCacheSize;
		}
		else {
			cacheConfig.maxCacheBytes = defCacheSize;
		}
		if(maxEntrySize >= 1024){  // not less than 1KB
			cacheConfig.maxEntryBytes = maxEntrySize;
		}
		else {
			cacheConfig.maxEntryBytes = defEntrySize;
		}

        // A missing directory is created. If creation fails, as with an empty or null dir, the
        // logs go under the app's log directory instead.
        if(!TextUtils.isEmpty(dir)){

        	File dirFile = new File(dir);

        	if(! dirFile.exists()){
        		if(dirFile.mkdirs()){
        			cacheConfig.prefix = dir;
				}
				else {
					cacheConfig.prefix = getLogDirectory(application) + "/";
				}
			}
        	else {
        		cacheConfig.prefix = dir;
			}
		}
        else {
        	cacheConfig.prefix = getLogDirectory(application) + "/";
		}

        // Daily files go in a folder named after the log inside the prefix, for example
        // "<prefix>/im_DailyLogs/" for a log named im.
        cacheConfig.suffix = cacheConfig.prefix + "/" + cacheConfig.name + "_DailyLogs/";

		logConfigs.put(cacheConfig.name, cacheConfig);

        return 0;
	}


	public CacheConfig getLogConfig(String logName){
		CacheConfig cacheConfig = null;
		if(logConfigs != null){
			cacheConfig = logConfigs.get(logName);
		}
		return cacheConfig;
	}

	public String getLogDirectory(Context context) {

		// External app storage is used when mounted or when it cannot be removed; otherwise the
		// internal files directory is used.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable()) {
			return context.getExternalFilesDir(null).getAbsolutePath();
		} else {
			return context.getFilesDir().getAbsolutePath();
		}

	}

	public void init(@NonNull Application application) {
		initWithOptions(application, false);
	}

	/**
	 * The application and writer are set before initCrashLog, which reads both. A later call
	 * replaces the writer and can register crash logging again.
	 */
	public void initWithOptions(@NonNull Application application, boolean crash) {
		this.application = application;

		logWriter = new CrashLogWriter(application);

		if (crash) {
			initCrashLog();
		}

		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}



	public void writeLog(@NonNull LogItemModule logItem) {

		// Items are dropped without error when init has not run, when content or module is empty,
		// or when the module was never registered.
		if (logWriter == null || logConfigs == null) return;

		if (TextUtils.isEmpty(logItem.content) || TextUtils.isEmpty(logItem.module)) {

			return;
		}

		CacheConfig cacheConfig = logConfigs.get(logItem.module);
		if (cacheConfig == null) return;

		// A missing or non-positive timestamp is replaced with the current time, and the old text
		// is cleared so that it is formatted again from the new value.
		if (logItem.timeStamp <= 0) {
			logItem.timeStamp = System.currentTimeMillis();
			logItem.timeTxt = null;
		}
		if (TextUtils.isEmpty(logItem.timeTxt)) {
			logItem.timeTxt = LogWriter.DATE_FORMAT.format(new Date(logItem.timeStamp));
		}




		logWriter.write(cacheConfig, logItem);
	}

	/**
	 * Writes e's stack trace followed by the trace of each cause in its chain, then sends the item
	 * through writeLog with the same filters.
	 */
	public void writeException(@NonNull LogItemModule logItem, Throwable e){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);

		e.printStackTrace(pw);
		Throwable mCause = e.getCause();
		while (mCause != null) {
			mCause.printStackTrace(pw);
			mCause = mCause.getCause();
		}

		pw.close();
		String exceptionStr = sw.toString();

		String postfix = " Get Exception:\n"+exceptionStr;
		// Changes the caller's item in place, so its content keeps the appended trace after this
		// call.
		logItem.content = logItem.content + postfix;
		writeLog(logItem);
	}

}
