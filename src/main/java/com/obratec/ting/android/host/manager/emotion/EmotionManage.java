package com.obratec.ting.android.host.manager.emotion;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support2.EncryptProxy;
import app.util3.TingDataStore;

/**
 * Emotion (sticker and GIF) support of the host. The search, trending and hot-tag requests carry
 * parameters signed by the app's signer.
 */
public class EmotionManage {

    /**
     * Returns a signed copy of params for a request to url; the caller's map is left as it was.
     */
    public static Map<String, String> signRequestParams(String url, Map<String, String> params) {
        Map<String, String> signed = new HashMap<>();
        if (params != null) {
            signed.putAll(params);
        }
        EncryptProxy.signParams(signed);
        return signed;
    }

    /**
     * The parameters of a request to url that has none of its own beyond params: signed the same
     * way.
     */
    public static Map<String, String> buildRequestParams(String url, Map<String, String> params) {
        return signRequestParams(url, params);
    }

    private static final EmotionManage INSTANCE = new EmotionManage();

    public static EmotionManage getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps an emotion the user collected from a chat message on this device, newest first, as its
     * JSON under "key_collected_emotions"; the same main URL is kept once.
     */
    public void addToCollected(EmotionM.Emotion emotion) {
        if (emotion == null || emotion.main == null) {
            return;
        }
        emotion.isMyCollect = true;
        Gson gson = new Gson();
        TingDataStore store = TingDataStore.getInstance(BaseApplication.getMyApplicationContext());
        ArrayList<String> list = store.getStringList("key_collected_emotions");
        ArrayList<String> kept = new ArrayList<>();
        kept.add(gson.toJson(emotion));
        if (list != null) {
            for (String json : list) {
                EmotionM.Emotion old = null;
                try {
                    old = gson.fromJson(json, EmotionM.Emotion.class);
                } catch (RuntimeException ignored) {
                }
                if (old == null || !emotion.main.equals(old.main)) {
                    kept.add(json);
                }
            }
        }
        store.putStringList("key_collected_emotions", kept);
    }

    /** The emotions collected on this device, newest first. */
    public List<EmotionM.Emotion> getFavoriteEmotions() {
        List<EmotionM.Emotion> emotions = new ArrayList<>();
        ArrayList<String> list = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
                .getStringList("key_collected_emotions");
        if (list == null) {
            return emotions;
        }
        Gson gson = new Gson();
        for (String json : list) {
            try {
                EmotionM.Emotion emotion = gson.fromJson(json, EmotionM.Emotion.class);
                if (emotion != null) {
                    emotions.add(emotion);
                }
            } catch (RuntimeException ignored) {
            }
        }
        return emotions;
    }

    /** Collects each emotion in turn, so the last of the list ends up first. */
    public void addCollectedEmotions(List<EmotionM.Emotion> emotions) {
        if (emotions == null) {
            return;
        }
        for (EmotionM.Emotion emotion : emotions) {
            addToCollected(emotion);
        }
    }

    /** Drops the collected emotions with the same main URL as any of the given ones. */
    public void removeCollectedEmotions(List<EmotionM.Emotion> emotions) {
        if (emotions == null || emotions.isEmpty()) {
            return;
        }
        List<EmotionM.Emotion> kept = getFavoriteEmotions();
        Gson gson = new Gson();
        ArrayList<String> list = new ArrayList<>();
        for (EmotionM.Emotion old : kept) {
            boolean removed = false;
            for (EmotionM.Emotion emotion : emotions) {
                if (emotion != null && old.main != null && old.main.equals(emotion.main)) {
                    removed = true;
                    break;
                }
            }
            if (!removed) {
                list.add(gson.toJson(old));
            }
        }
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putStringList("key_collected_emotions", list);
    }
}
