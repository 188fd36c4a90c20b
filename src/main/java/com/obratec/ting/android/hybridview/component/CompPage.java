/*
 * Describes one page of a component: its name, the file it loads relative to a base directory,
 * whether it needs login, and a numeric page type. getUrl and getFilePath join the base directory
 * and the file lazily and cache the result in fields that are also parceled, so an unparceled page
 * keeps any path already computed. WebPage is a subclass that answers getName from its own field
 * instead of the parent's name.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面描述对象
 */
@SuppressWarnings("unused")
public class CompPage implements Parcelable {

    /**
     * 如果是url页面，请参见此类型的定义
     */
    public static class WebPage extends CompPage {
        private String pageName;

        @Override
        public String getName() {
            return pageName;
        }

        protected WebPage() {
            super();
        }
    }

    /**
     * Only the nested WebPage reaches this constructor, through super(); other pages come from
     * JSON or from a Parcel.
     */
    private CompPage() {
    }

    private String name;

    /**
     * 页面文件路径，与baseDir拼接
     */
    private String file;

    private boolean login;

    private String baseDir;

    private String url;

    private String filePath;

    /**
     * 页面类型
     */
    private int pageType = 1;

    public String getUrl() {
        if (TextUtils.isEmpty(url)) {
            String dir = baseDir;
            if (dir != null && !dir.endsWith(File.separator) && file != null
                    && !file.startsWith(File.separator)) {
                dir += File.separator;
            }
            url = "file://" + dir + file;
        }
        return url;
    }

    public String getFilePath() {
        if (TextUtils.isEmpty(filePath)) {
            String dir = baseDir;
            if (dir != null && !dir.endsWith(File.separator) && file != null
                    && !file.startsWith(File.separator)) {
                dir += File.separator;
            }
            filePath = dir + file;
        }
        return filePath;
    }

    private static final String DISCARD_FILE_ANDROID = "fileAndroid";

    private static final String KEY_COMP_FILE = "file";

    /**
     * Field order must match writeToParcel.
     */
    protected CompPage(Parcel in) {
        name = in.readString();
        file = in.readString();
        login = in.readInt() == 0;
        baseDir = in.readString();
        url = in.readString();
        filePath = in.readString();
        pageType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public boolean isLogin() {
        return login;
    }

    /**
     * True only for an existing regular file, so a directory at that path counts as missing.
     */
    public boolean isFileExists() {
        File f = new File(getFilePath());
        return f.exists() && f.isFile();
    }

    private static final String KEY_COMP_PAGE_NAME = "name";

    private static final String KEY_COMP_PAGE_LOGIN = "login";

    private static final String KEY_COMP_PAGE_TYPE = "pageType";

    public CompPage(JSONObject pageJson, String rootDir) throws JSONException {
        // name is required and getString throws without it; the other fields are optional, with
        // login defaulting to false and pageType to 1, and rootDir becomes the base for path
        // building.
        name = pageJson.getString(KEY_COMP_PAGE_NAME);

        // 优先使用fileAndroid，没有时再取file
        file = pageJson.optString(DISCARD_FILE_ANDROID);
        if (TextUtils.isEmpty(file)) {
            file = pageJson.optString(KEY_COMP_FILE);
        }
        login = pageJson.optBoolean(KEY_COMP_PAGE_LOGIN);
        pageType = pageJson.optInt(KEY_COMP_PAGE_TYPE, 1);
        baseDir = rootDir;
    }

    @Override
    public String toString() {
        String desc = "{" + KEY_COMP_PAGE_NAME + ":" + name + ", file:" + file
                + ", " + KEY_COMP_PAGE_TYPE + ":" + pageType + ", "
                + KEY_COMP_PAGE_LOGIN + ":" + login + "}";

        return desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(file);
        // login为true时写0，读取时与之对应
        dest.writeInt(login ? 0 : 1);
        dest.writeString(baseDir);
        dest.writeString(url);
        dest.writeString(filePath);
        dest.writeInt(pageType);
    }

    public static final Creator<CompPage> CREATOR = new Creator<CompPage>() {
        @Override
        public CompPage createFromParcel(Parcel in) {
            return new CompPage(in);
        }

        @Override
        public CompPage[] newArray(int size) {
            return new CompPage[size];
        }
    };

}
