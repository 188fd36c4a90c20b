/*
 * Default log sink that writes each configuration-center log event through the platform Logger at
 * info level.
 */
package app.abtest;

import com.obratec.ting.android.xmutil.Logger;

import java.util.Map;

class DefaultConfigLog implements ConfigLogListener {
  @Override
  public void log(String type, String subType, Map<String, Object> logInfo) {
    Logger.i("DefaultConfigCenterLog", "onLog type:" + type + ", subType:" + subType + ", log:" + logInfo);
  }
}
