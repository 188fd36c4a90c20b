/*
 * Component that also carries a comma-separated list of files. It can be built from org.json or
 * Gson JSON and is carried through a Parcel with the list written after the superclass fields.
 */
package com.obratec.ting.android.hybridview.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.io.JsonFieldUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PresetComponent extends Component {

    private String files;

    public PresetComponent(JSONObject json, String rootDir) throws JSONException {
        super(json, rootDir);
        // getString throws JSONException when the key is missing, so a preset without files cannot
        // be built from org.json.
        files = json.getString("files");
    }

    public String[] getFiles() {
        // Splits on each comma, and Java drops trailing empty entries, so "a,b," gives two names
        // and an empty string gives one empty name.
        return files.split(",");
    }

    protected PresetComponent(Parcel in) {
        super(in);
        // Must read in the same order that writeToParcel writes: superclass fields first, then
        // files.
        files = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(files);
    }

    public static final Parcelable.Creator<PresetComponent> CREATOR = new Parcelable.Creator<PresetComponent>() {
        @Override
        public PresetComponent createFromParcel(Parcel in) {
            return new PresetComponent(in);
        }

        @Override
        public PresetComponent[] newArray(int size) {
            return new PresetComponent[size];
        }
    };

    public PresetComponent(JsonObject json, String rootDir) throws JsonParseException {
        super(json, rootDir);
        files = JsonFieldUtils.getString(json, "files");
    }

}
