/*
 * Writes one formatted log line to a dated text file, as a task that carries the priority, source,
 * suffix and calling thread. run() formats the time once and builds a base name from the
 * LogUtils.Sudfor settings, the date and the process name. It then picks the first free or
 * under-limit file index and asks LogUtils.Renronia to prepare that file before writing the line.
 */
package app.logging;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tech.renlefen.logger.LogUtils;

public final class LogEntryWriter implements Runnable {
	public final int priority;
	public final LogSource source;
	public final String suffix;
	public final long threadId;
	public final String threadName;
	
	public LogEntryWriter(
		int priority,
		LogSource source,
		String suffix,
		long threadId,
		String threadName
	) {
		this.priority = priority;
		this.source = source;
		this.suffix = suffix;
		this.threadId = threadId;
		this.threadName = threadName;
	}
	
	@Override
	public void run()
	 {
		String tag = source.tag;
		String message = source.prefix + suffix;
		Date now = new Date();
		if (LogUtils.Sudnew == null) {
			LogUtils.Sudnew = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.US);
		}
		String formattedNow = LogUtils.Sudnew.format(now);
		// Characters 0-9 of the formatted time are the yyyy_MM_dd date, and from index 11 on is
		// the time with its trailing space.
		String datePart = formattedNow.substring(0, 10);
		if (LogUtils.Sudnew == null) {
			LogUtils.Sudnew = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.US);
		}
		String fileDate = LogUtils.Sudnew.format(now).substring(0, 10);
		
		String name = (LogUtils.Sudfor.name == null ? LogUtils.Sudfor.defaultName : LogUtils.Sudfor.name);
		// Colons in the process name become underscores, so a process named "app:remote" gives a
		// name ending in "_app_remote".
		String baseName = name + LogUtils.Sudfor.suffix + "_" + fileDate + "_" + (LogUtils.Sudfor.processName == null ? "" : LogUtils.Sudfor.processName.replace(":", "_"));
		
		// Pick the first file that does not exist yet or is still below the size limit.
		String filePath = baseName + ".txt";
		int index = 0;
		// Tries the base name, then _1 to _100; after that filePath becomes null and the entry
		// goes to whatever LogUtils.Renronia does with null.
		while (true) {
			if (filePath != null && !"".equals(filePath)) {
				File file = new File(filePath);
				if (!file.exists()) {
					break;
				}
				if (file.isFile()) {
					long maxSize = LogUtils.Sudfor.maxFileSize;
					// A limit of 1024 bytes or less turns the size check off, so any existing
					// regular file is reused.
					if (maxSize <= 1024L || file.length() <= maxSize) {
						break;
					}
				}
			}
			index++;
			filePath = baseName + "_" + index + ".txt";
			if (index > 100) {
				filePath = null;
				break;
			}
		}
		
		try {
			if (!LogUtils.Renronia(filePath, datePart)) {
				Log.e("LogUtils", "create " + filePath + " failed!");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		TimeZone tz = TimeZone.getDefault();
		String ss = null;
		if (tz != null) {
			// This uses the raw offset, which leaves out daylight saving: 19800000 ms gives
			// offHour 5 and offMinute 330 % 60 = 30, so the text is "UTC+5:30 ".
			int offset = tz.getRawOffset();
			int offHour = offset / (1000 * 60 * 60);
			int offMinute = Math.abs((offset / (1000 * 60)) % 60);
			String utc = "UTC";
			utc += (offHour >= 0 ? "+" : "-") + Math.abs(offHour) + ":";
			utc += (offMinute < 10 ? "0" : "") + offMinute + " ";
			ss = utc;
		}
		
		String threadInfo = "(" + LogUtils.Sudtry + ":" + threadId + ":" + threadName + ")";
		// priority - 2 indexes the label table, so android.util.Log.VERBOSE (2) maps to slot 0,
		// and any lower priority throws.
		String logStr = formattedNow.substring(11) + ss + LogUtils.Renronia[priority - 2] + "/" + tag + threadInfo + message + LogUtils.LINE_SEP;
		try {
			LogUtils.Renronia(filePath, logStr, false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
