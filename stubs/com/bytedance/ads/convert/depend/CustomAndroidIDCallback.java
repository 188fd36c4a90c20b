// Stand-in for ByteDance's Ocean Engine (BDConvert) ad-conversion SDK, which no public registry serves.
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
