/*
 * Error report that can be sent across Android processes, covering either the chat module or the
 * IM core. A report is built through Builder. The builder folds any extra key/value details into
 * the description text, so writeToParcel and the Parcel constructor only need to carry the six
 * plain fields. toString renders one log line and adds the HTTP error code only when isHttpErrInfo
 * is set.
 */
package com.obratec.ting.android.im.base.model.errinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常上报的 bean，包括 DrameRo 使用模块和 IMCore 两个模块
 *
 */
public class IMErrUploadInfo implements Parcelable {
    ///////////////////////////////////////////////////////////////////////////
    // attrs
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 模块分类
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrModule {
        /**
         * ErrModule and ErrProcess have SOURCE retention, so they only group the allowed string
         * constants; nothing checks the fields against them at runtime.
         */
        String DRAMERO = "IMXChat"; // 属于 DrameRo
        String IMCORE = "IMCore";
    }

    /**
     * Holds one of the ErrModule strings, or null if the builder never set it.
     */
    public String errModule; // 标识 @ErrModule
    /**
     * 发生错误的流程
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrProcess {
        String IMLOGIN = "IM_Login"; // 登录
        String IMSEND = "IM_SendMsg"; // 消息发送
        String IMREC = "IM_GetMsg"; // 接收消息
    }

    public String errProcess; // 同 @ErrProcess
    public int errCode; // 造成异常的错误码
    public String errDescrible; // 造成异常的具体描述
    /**
     * Also decides whether toString prints httpErrCode; the code itself is parceled either way.
     */
    public boolean isHttpErrInfo; // 是否需要上传接口调用异常
    // 下面的属性只有当 isHttpErrInfo 为 true 时有效
    public int httpErrCode; // 接口调用异常的错误码

    /**
     * Fields left unset keep Java defaults: null strings, 0 codes and false for the HTTP flag.
     */
    public static class Builder {
        private String errModule;
        private String errProcess;
        private int errCode;
        private boolean isHttpErrInfo;
        private int httpErrCode;
        private String errDescrible;

        /**
         * Created lazily on the first setErrElement call, so it stays null when no extra details
         * are added.
         */
        private Map<String, String> errInfoMap; // 其他额外的错误信息

        /**
         * 通过 {@link IMErrUploadInfo.Builder} 完成创建
         * @return
         */
        public IMErrUploadInfo build() {
            // Built through the no-arg constructor, with each field copied from the builder.
            IMErrUploadInfo errUploadInfo = new IMErrUploadInfo();
            errUploadInfo.errModule = this.errModule;
            errUploadInfo.errProcess = this.errProcess;
            errUploadInfo.errCode = this.errCode;
            errUploadInfo.isHttpErrInfo = this.isHttpErrInfo;
            errUploadInfo.httpErrCode = this.httpErrCode;
            // A null description becomes "" so the extra-field text below can be appended without
            // producing "null".
            errUploadInfo.errDescrible = (this.errDescrible != null) ? this.errDescrible : "";

            // Example: description "timeout" plus element host=a gives "timeout | host:a | ". With
            // several keys the order follows HashMap iteration, which is not defined.
            if (null != errInfoMap && !errInfoMap.isEmpty()) {
                // add extra field
                StringBuilder stringBuilder = new StringBuilder(" | ");
                for (String key : errInfoMap.keySet()) {
                    stringBuilder.append(key).append(":").append(errInfoMap.get(key)).append(" | ");
                }
                errUploadInfo.errDescrible += stringBuilder.toString();
            }

            return errUploadInfo;
        }

        public Builder setErrModule(String errModule) {
            this.errModule = errModule;
            return this;
        }

        public Builder setErrProcess(String errProcess) {
            this.errProcess = errProcess;
            return this;
        }

        public Builder setErrCode(int errCode) {
            this.errCode = errCode;
            return this;
        }

        public Builder setIsHttpErrInfo(boolean isHttpErrInfo) {
            this.isHttpErrInfo = isHttpErrInfo;
            return this;
        }

        public Builder setHttpErrCode(int httpErrCode) {
            this.httpErrCode = httpErrCode;
            return this;
        }

        public Builder setErrDescrible(String errDescrible) {
            this.errDescrible = errDescrible;
            return this;
        }

        public Builder setErrElement(String key, String value) {
            // Calling this again with the same key replaces the earlier value, since it is a map
            // put.
            if (null == errInfoMap) {
                errInfoMap = new HashMap<>();
            }

            errInfoMap.put(key, value);
            return this;
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////

    public IMErrUploadInfo() {
    }
    ///////////////////////////////////////////////////////////////////////////
    // public method
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public String toString() {
        // Example with the flag off: "IM Error Happen!
        // errModule:IMCore|errProcess:IM_Login|errCode:5|errDescrible:...".
        StringBuilder infoInString = new StringBuilder("IM Error Happen! ");
        infoInString.append("errModule:").append(errModule).append("|");
        infoInString.append("errProcess:").append(errProcess).append("|");
        infoInString.append("errCode:").append(errCode).append("|");
        if (isHttpErrInfo) {
            infoInString.append("HttpErrorCode:").append(httpErrCode).append("|");
        }
        infoInString.append("errDescrible:").append(errDescrible);

        return infoInString.toString();
    }
    ///////////////////////////////////////////////////////////////////////////
    // override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public int describeContents() {
        // Returns 0 because the report holds only strings and ints and no special objects such as
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly; reordering
        // either side shifts every later field.
        dest.writeString(this.errModule);
        dest.writeString(this.errProcess);
        dest.writeInt(this.errCode);
        dest.writeString(this.errDescrible);
        // Parcel has no direct boolean write here, so the flag goes out as a byte 1 or 0, and any
        // nonzero byte reads back as true.
        dest.writeByte(this.isHttpErrInfo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.httpErrCode);
    }

    protected IMErrUploadInfo(Parcel in) {
        this.errModule = in.readString();
        this.errProcess = in.readString();
        this.errCode = in.readInt();
        this.errDescrible = in.readString();
        this.isHttpErrInfo = in.readByte() != 0;
        this.httpErrCode = in.readInt();
    }

    /**
     * Standard Parcelable factory that Android uses to rebuild single reports and arrays of
     * reports from a Parcel.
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
}
