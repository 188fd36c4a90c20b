/*
 * Represents one log entry with time, level, module, submodule, position and content, plus an
 * optional parent entry. reset() restores defaults so an instance can be reused, toLogString()
 * joins the fields with "||", and the Parcelable methods carry every field except parent across
 * processes.
 */
package com.obratec.ting.android.im.galnoren.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 单条日志内容
 */
public class LogItemModule implements Parcelable {

    public long timeStamp;
    public String timeTxt = "";
    public String level = LogLevel.INFO;
    public String module;
    public String submodule = "";
    public String position = "";
    public String content;
    /**
     * Not written to the parcel, so it is null on any instance recreated from a Parcel.
     */
    public LogItemModule parent;

    public LogItemModule() {
    }

    public void reset() {
        this.timeStamp = 0;
        this.timeTxt = "";
        this.level = LogLevel.INFO;
        // Module becomes the literal string "null", not the null a new instance starts with.
        this.module = "null";
        this.submodule = "";
        this.position = "";
        this.content = null;
        this.parent = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "LogItemModule{" +
            "timeStamp=" + timeStamp +
            ", timeTxt='" + timeTxt + '\'' +
            ", level='" + level + '\'' +
            ", module='" + module + '\'' +
            ", submodule='" + submodule + '\'' +
            ", position='" + position + '\'' +
            ", content='" + content + '\'' +
            '}';
    }

    /**
     * Joins fields in declaration order with "||"; nulls print as "null", so after reset() this
     * yields "0||||INFO||null||||||null".
     */
    public String toLogString() {
        return timeStamp + "||" +
            timeTxt + "||" +
            level + "||" +
            module + "||" +
            submodule + "||" +
            position + "||" +
            content;
    }

    @Nullable
    public LogItemModule getParent() {
        return parent;
    }

    public void setParent(LogItemModule parent) {
        this.parent = parent;
    }

    /**
     * Writes seven fields in the order the Parcel constructor reads them; parent is skipped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timeStamp);
        dest.writeString(this.timeTxt);
        dest.writeString(this.level);
        dest.writeString(this.module);
        dest.writeString(this.submodule);
        dest.writeString(this.position);
        dest.writeString(this.content);
    }

    /**
     * Must read in writeToParcel's order; the values read replace the field initializers'
     * defaults.
     */
    protected LogItemModule(Parcel in) {
        this.timeStamp = in.readLong();
        this.timeTxt = in.readString();
        this.level = in.readString();
        this.module = in.readString();
        this.submodule = in.readString();
        this.position = in.readString();
        this.content = in.readString();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<LogItemModule> CREATOR = new Creator<LogItemModule>() {
        @Override
        public LogItemModule createFromParcel(Parcel source) {
            return new LogItemModule(source);
        }

        @Override
        public LogItemModule[] newArray(int size) {
            return new LogItemModule[size];
        }
    };

    /**
     * String values for the level field; INFO is the default set by the initializer and reset().
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
        String INFO = "INFO";
        String DEBUG = "DEBUG";
        String WARN = "WARN";
        String ERROR = "ERROR";
        String VERB = "VERBOSE";
    }
}
