/*
 * Declares the live creation steps implemented by LiveCreateController: room info and SDK setup,
 * category and tag loading, permission checks, and creating or updating a live record. Most
 * results arrive asynchronously through ResultCallback, while needsPermission answers at once and
 * getCategoryList and getCategoryTags return what was loaded earlier, which in
 * LiveCreateController may be null.
 */
package live.host.create;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.host.data.category.LiveCategoryListM;
import com.obratec.ting.android.live.host.data.create.CreateLiveInputData;
import com.obratec.ting.android.live.host.data.create.CreateLiveResponse;
import com.obratec.ting.android.live.host.data.detail.PersonalLiveNew;
import com.obratec.ting.android.live.host.data.stream.ZegoRoomInfo;

import app.cylenia.CyleNiaService;

import java.util.List;
import java.util.Map;

import callback.ResultCallback;

// 直播创建整体流程
public interface LiveCreateService {
    void requestRoomInfo(ResultCallback<ZegoRoomInfo> callback);

    CyleNiaService initAvSdk(String sdkAppId, String sdkAppKey, int appType, @NonNull ResultCallback<Integer> callback);

    LiveCategoryListM getCategoryList();

    Map<String, List<String>> getCategoryTags();

    void loadCategoryTags();

    boolean needsPermission();

    void loadCategoryList(int type, ResultCallback<LiveCategoryListM> callback);

    void updateLive(PersonalLiveNew.LiveRecord record, CreateLiveInputData data, ResultCallback<Integer> callback);

    void createLive(int mediaType, CreateLiveInputData data, boolean closeCurrentFlag, boolean usePreview, long backgroundId, boolean skipPhotoWithTrafficCard, ResultCallback<CreateLiveResponse> callback);
}
