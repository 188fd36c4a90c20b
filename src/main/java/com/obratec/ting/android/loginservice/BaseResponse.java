/*
 * Carries the return code and server message that every request result includes, and makes them
 * Parcelable so they can travel in an Android Parcel. The code is written before the message, and
 * both read paths read them back in that same order.
 */
package com.obratec.ting.android.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求失败或成功，都会包含的一个基本response
 *
 */

    public class BaseResponse implements Parcelable {

        private int ret;
        private String msg;

        public BaseResponse() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR is the factory Android's Parcelable machinery looks up to rebuild instances and
         * arrays.
         */
        public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
            public BaseResponse createFromParcel(Parcel parcel) {
                return new BaseResponse(parcel);
            }

            public BaseResponse[] newArray(int size) {
                return new BaseResponse[size];
            }
        };

        /**
         * @return 返回码
         */
        public int getRet() {
            return ret;
        }

        /**
         * @return 服务端，提示信息
         */
        public String getMsg() {
            return msg;
        }

        public void readFromParcel(Parcel parcel) {
            this.ret = parcel.readInt();
            this.msg = parcel.readString();
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }

        /**
         * The field order here must match readFromParcel and the Parcel constructor; a mismatch
         * would read the message bytes as the int.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ret);
            dest.writeString(msg);
        }

        protected BaseResponse(Parcel in) {
            this.ret = in.readInt();
            this.msg = in.readString();
        }

    }
