package app.guard;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.common.lib.icons.model.FansGroupIconInfo;
import com.obratec.ting.android.live.common.lib.icons.model.LiveWealthLevel;
import com.obratec.ting.android.live.common.lib.icons.model.MedalInfo;
import com.obratec.ting.android.live.common.lib.icons.model.PkGradeInfoList;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.icon.api.IconApi;
import kotlin.Pair;
import callback.ResultCallback;

/**
 * The live rooms' icon configs, fetched through {@link IconApi} and kept in memory: medals (by
 * medal id, global and per room), wealth grade icons, fans-group icons (by grade), guard icons (by
 * guard type and level, in {@link GuardConfig}) and the PK grade list. Each "all" response is
 * {"ret":0,"data":{key:{entry}}}, an entry being the JSON the model classes parse.
 */
public class MedalManager {

    private static volatile MedalManager sInstance;

    public static MedalManager getInstance() {
        if (sInstance == null) {
            synchronized (MedalManager.class) {
                if (sInstance == null) {
                    sInstance = new MedalManager();
                }
            }
        }
        return sInstance;
    }

    public interface MedalInfoCallback {
        void onMedalInfo(@Nullable MedalInfo info);
    }

    private final GuardConfig guardConfig = new GuardConfig();
    private final Map<Integer, MedalInfo> medals = new ConcurrentHashMap<>();
    private final Set<Long> loadedRoomMedals = ConcurrentHashMap.newKeySet();
    @Nullable
    private volatile JSONObject fansIcons;
    @Nullable
    private volatile JSONObject wealthLevels;
    @Nullable
    private volatile PkGradeInfoList pkGradeInfoList;

    private MedalManager() {
    }

    /** The app-wide configs: medals, fans-group, guard and wealth icons, PK grades. */
    public void loadConfig(Context context) {
        requestMedals(0);
        IconApi.fetchFansGroupIcons(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                JSONObject json = parseData(data);
                if (json != null) {
                    fansIcons = json;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
        guardConfig.load(context);
        IconApi.fetchWealthCoverPath(new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                JSONObject json = parseData(data);
                if (json != null) {
                    wealthLevels = json;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
        refreshPkGrade(context);
    }

    /** A room's own medals, added to the app-wide ones. */
    public void loadRoomConfig(Context context, long roomId) {
        loadMedal(roomId);
    }

    /** Reloads a room's medals (a medal was granted or changed there). */
    public void loadMedal(long roomId) {
        if (roomId > 0) {
            loadedRoomMedals.add(roomId);
        }
        requestMedals(roomId);
    }

    /** Loads a room's medals once; later calls for the same room do nothing. */
    public void loadRoomMedals(long roomId) {
        if (roomId <= 0 || loadedRoomMedals.contains(roomId)) {
            return;
        }
        loadMedal(roomId);
    }

    private void requestMedals(long roomId) {
        Map<String, String> params = new HashMap<>();
        if (roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
        IconApi.fetchMedalAll(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(@Nullable String data) {
                JSONObject json = parseData(data);
                if (json == null) {
                    return;
                }
                java.util.Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        medals.put(Integer.parseInt(key), new MedalInfo(json.optString(key)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (roomId > 0) {
                    loadedRoomMedals.remove(roomId);
                }
            }
        });
    }

    /** A medal's info: the cached one at once, else fetched; the callback gets null when none. */
    public void loadMedalInfo(int medalId, final MedalInfoCallback callback) {
        MedalInfo cached = medals.get(medalId);
        if (cached != null) {
            callback.onMedalInfo(cached);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(medalId));
        IconApi.fetchMedalDetail(params, new ResultCallback<MedalInfo>() {
            @Override
            public void onSuccess(@Nullable MedalInfo info) {
                if (info != null) {
                    medals.put(medalId, info);
                }
                callback.onMedalInfo(info);
            }

            @Override
            public void onError(int code, String errorMsg) {
                callback.onMedalInfo(null);
            }
        });
    }

    @Nullable
    public String getMedalIconUrl(int medalId) {
        MedalInfo info = medals.get(medalId);
        return info != null ? info.coverPath : null;
    }

    /** (width, height) of a medal's icon, or null when the medal is not known. */
    @Nullable
    public Pair<Integer, Integer> getMedalIconSize(int medalId) {
        MedalInfo info = medals.get(medalId);
        return info != null ? new Pair<>(info.width, info.height) : null;
    }

    @Nullable
    private LiveWealthLevel getWealthLevel(int grade) {
        JSONObject json = wealthLevels;
        if (json == null || !json.has(String.valueOf(grade))) {
            return null;
        }
        return LiveWealthLevel.parseLiveWealthLevel(json.optString(String.valueOf(grade)));
    }

    @Nullable
    public String getWealthIconUrl(int grade) {
        LiveWealthLevel level = getWealthLevel(grade);
        return level != null ? level.getPath() : null;
    }

    /** (width, height) of a wealth grade's icon, or null when the grade is not known. */
    @Nullable
    public Pair<Integer, Integer> getWealthIconSize(int grade) {
        LiveWealthLevel level = getWealthLevel(grade);
        return level != null ? new Pair<>(level.getWidth(), level.getHeight()) : null;
    }

    /** The wealth grade's icon (mic lists show it as the user's level). */
    @Nullable
    public String getWealthLevelIconUrl(int grade) {
        return getWealthIconUrl(grade);
    }

    /** The wealth grade's medal (the user card shows it). */
    @Nullable
    public String getMedalUrl(int grade) {
        return getWealthIconUrl(grade);
    }

    @Nullable
    public Pair<Integer, Integer> getMedalSize(int grade) {
        return getWealthIconSize(grade);
    }

    /** The wealth grade's name, or null when the grade is not known. */
    @Nullable
    public String getGradeName(int grade) {
        JSONObject json = wealthLevels;
        if (json == null) {
            return null;
        }
        JSONObject entry = json.optJSONObject(String.valueOf(grade));
        return entry != null ? entry.optString("name") : null;
    }

    /** The fans-group icon of a grade, or null when the grade is not known. */
    @Nullable
    public FansGroupIconInfo getIconByGrade(int grade) {
        JSONObject json = fansIcons;
        if (json == null || !json.has(String.valueOf(grade))) {
            return null;
        }
        return new FansGroupIconInfo(json.optString(String.valueOf(grade)));
    }

    /** The guard fans-group icon of a guard type and level, or null when not known. */
    @Nullable
    public FansGroupIconInfo getGuardIcon(int guardType, int guardLevel) {
        String value = guardConfig.getGuardValue(guardType, guardLevel);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new FansGroupIconInfo(value);
    }

    @Nullable
    public PkGradeInfoList.PkGradeInfo getPkGradeInfo(int grade) {
        PkGradeInfoList list = pkGradeInfoList;
        return list != null ? list.getInfoByGrade(grade) : null;
    }

    public void refreshPkGrade(Context context) {
        IconApi.fetchPkGradeList(new ResultCallback<PkGradeInfoList>() {
            @Override
            public void onSuccess(@Nullable PkGradeInfoList data) {
                if (data != null) {
                    pkGradeInfoList = data;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    /**
     * The "data" object of a response, as GuardConfig reads it: null unless ret == 0 and data is
     * a non-empty object.
     */
    @Nullable
    private static JSONObject parseData(@Nullable String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject res = new JSONObject(response);
            if (!res.has("ret") || res.optInt("ret") != 0 || !res.has("data")) {
                return null;
            }
            String data = res.optString("data");
            if (TextUtils.isEmpty(data) || "{}".equals(data)) {
                return null;
            }
            return new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
