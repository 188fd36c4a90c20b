package app.abtest;

import java.util.Map;

/**
 * 配置中心输出日志监听
 */
public interface ConfigLogListener {

  /**
   * 配置中心对外日志输出监听
   */
  void log(String type, String subType, Map<String, Object> logInfo);
}
