/*
 * Carries an error report (module, process, code, description and an optional HTTP status) that
 * can cross processes as a Parcelable. ErrUploadInfoBuilder gathers the values and builds the
 * object, folding any extras map into the description. toString renders one pipe-separated line.
 * writeToParcel and the Parcel constructor must keep the same field order, since the values are
 * read back by position.
 */
package com.obratec.ting.android.im.core.model.errinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class IMErrUploadInfo implements Parcelable {

    /**
     * IM Module ID
     */
    public String module;

    /**
     * IM Process ID
     */
    public String process;

    /**
     * IM Error Code
     */
    public int code;

    /**
     * IM Error Describe
     */
    public String description;

    /**
     * When true, toString adds httpErrorCode; across a parcel it travels as a single byte.
     */
    public boolean hasHttpError;

    /**
     * if there is a http error during im process, store the http code
     */
    public int httpErrorCode;

    /**
     * E.g. module "IMCore", process "IM_Login", code 5, no HTTP error and description "x" give "IM
     * Error Happen! errModule:IMCore|errProcess:IM_Login|errCode:5|errDescrible:x".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("IM Error Happen! ");
        builder.append("errModule:")
                .append(module).append("|")
                .append("errProcess:")
                .append(process).append("|")
                .append("errCode:").
                append(code).append("|");
        if (hasHttpError) {
            builder.append("HttpErrorCode:")
                    .append(httpErrorCode)
                    .append("|");
        }
        builder.append("errDescrible:")
                .append(description);
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor exactly, since values are read back by
     * position; the boolean goes out as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.module);
        dest.writeString(this.process);
        dest.writeInt(this.code);
        dest.writeString(this.description);
        dest.writeByte(this.hasHttpError ? (byte) 1 : (byte) 0);
        dest.writeInt(this.httpErrorCode);
    }

    /**
     * Android's Parcelable contract needs this static CREATOR; it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<IMErrUploadInfo> CREATOR = new Creator<IMErrUploadInfo>() {
        @Override
        public IMErrUploadInfo createFromParcel(Parcel source) {
            return new IMErrUploadInfo(source);
        }

        @Override
        public IMErrUploadInfo[] newArray(int size) {
            return new IMErrUploadInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote; any nonzero byte counts as hasHttpError.
     */
    protected IMErrUploadInfo(Parcel in) {
        this.module = in.readString();
        this.process = in.readString();
        this.code = in.readInt();
        this.description = in.readString();
        this.hasHttpError = in.readByte() != 0;
        this.httpErrorCode = in.readInt();
    }

    public IMErrUploadInfo() {
    }

    /**
     * String constants for the module field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrModule {
        String DRAMERO = "IMXChat";
        String IMCORE = "IMCore";
    }

    /**
     * String constants for the process field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrProcess {
        String IMLOGIN = "IM_Login";
        String IMSEND = "IM_SendMsg";
        String IMREC = "IM_GetMsg";
    }

    /**
     * Collects values through chained setters that each return this; build copies them into a new
     * IMErrUploadInfo, so later setter calls don't change objects already built.
     */
    public static class ErrUploadInfoBuilder {
        private String module;
        private String process;
        private int code;
        private Map<String, String> extras;
        private String description;

        private boolean hasHttpError;
        private int httpErrorCode;

        public IMErrUploadInfo build() {
            IMErrUploadInfo errUploadInfo = new IMErrUploadInfo();
            errUploadInfo.module = this.module;
            errUploadInfo.process = this.process;
            errUploadInfo.code = this.code;

            errUploadInfo.hasHttpError = this.hasHttpError;
            errUploadInfo.httpErrorCode = this.httpErrorCode;

            // A null description becomes empty so the extras suffix below never follows a "null"
            // prefix.
            errUploadInfo.description = this.description == null ? "" : this.description;

            // Each extra is appended as "key:value | " after a leading " | "; e.g. description "x"
            // with extras {a=1} gives "x | a:1 | ".
            if (this.extras != null && !this.extras.isEmpty()) {
                StringBuilder builder = new StringBuilder(" | ");
                for (String key : extras.keySet()) {
                    builder.append(key).append(":")
                            .append(extras.get(key)).append(" | ");
                }
                errUploadInfo.description += builder.toString();

            }
            return errUploadInfo;
        }

        public ErrUploadInfoBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public ErrUploadInfoBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ErrUploadInfoBuilder setModule(String module) {
            this.module = module;
            return this;
        }

        public ErrUploadInfoBuilder setProcess(String process) {
            this.process = process;
            return this;
        }

        public ErrUploadInfoBuilder setHasHttpError(boolean hasHttpError) {
            this.hasHttpError = hasHttpError;
            return this;
        }
    }
}
