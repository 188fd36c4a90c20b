/*
 * Contract for log sinks: append one message, and delete or build the zipped log archive.
 */
package com.obratec.ting.android.xmutil.logger;

import java.io.File;
import java.io.FileNotFoundException;

public interface LoggerKeeper {
    boolean logToSd(String msg) throws Throwable;
    boolean delLogZipFile();
    File getLogZipFile() throws FileNotFoundException;
}
