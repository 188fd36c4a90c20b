package app.push4;

import android.content.Context;

import com.obratec.ting.android.xmpushservice.IPushParamsSupplier;
import com.obratec.ting.android.xmutil.BaseDeviceUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * The push service's own params supplier, used when the config brings none: the device's
 * manufacturer and the apk channel as common params, no extra headers.
 */
class PushParamsProvider implements IPushParamsSupplier {
    private final Context context;

    PushParamsProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Map<String, String> getSignatureCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("manufacturer", BaseDeviceUtil.getManufacturer());
        params.put("channel", BaseDeviceUtil.getChannelInApk(context));
        return params;
    }

    @Override
    public Request.Builder addCommonHeader(Request.Builder builder, String originTraceId) {
        return builder;
    }
}
