package app.abtest;

import android.text.TextUtils;

import java.util.List;

/**
 * Joins the group names of a batch request into the comma-separated "groupNames" parameter.
 */
class GroupNameJoiner {

    static String join(List<String> names) {
        if (names == null || names.isEmpty()) {
            return null;
        }
        return TextUtils.join(",", names);
    }
}
