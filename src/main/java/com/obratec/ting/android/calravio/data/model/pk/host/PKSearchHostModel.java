/*
 * Carries one searched host's profile and room ids, plus the PK duration options offered, each as
 * minutes with a title.
 */
package com.obratec.ting.android.calravio.data.model.pk.host;

import java.util.List;

public class PKSearchHostModel {
    /**
     * UserInfo is a non-static inner class, so creating one with new requires an enclosing
     * PKSearchHostModel instance; TimeConfig works the same way.
     */
    public class UserInfo {
        public String avatar;
        public String nickName;
        public long uid;
        public long fmId;
        public long roomId;
    }

    public class TimeConfig {
        public int minutes;
        public String title;
    }

    public UserInfo userInfo;
    public List<TimeConfig> timeConfigs;
}
