/*
 * Integer log-level constants; the collector view drops messages above its threshold.
 */
package com.obratec.privacy.risk.log;

public @interface LogLevel {
    int ERROR = 0;
    int WARN = 1;
    int DEBUG = 2;
    int INFO = 3;
}
