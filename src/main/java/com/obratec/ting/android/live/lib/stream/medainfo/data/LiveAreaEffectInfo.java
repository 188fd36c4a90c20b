package com.obratec.ting.android.live.lib.stream.medainfo.data;

import androidx.annotation.Keep;

/**
 * Media side info that tells the room which area effect plays: type names the kind of info (the
 * sound effect panel sends 7), content names the effect (its id and its own type, 1 = sound
 * effect). Sent as JSON through the mic service.
 */
@Keep
public class LiveAreaEffectInfo {

    private int type;
    private ContentBean content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    @Keep
    public static class ContentBean {
        private int id;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
