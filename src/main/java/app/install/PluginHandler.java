package app.install;

import android.content.Context;

import java.util.Map;

public interface PluginHandler {

    /**
     * 判断是否可以处理指定路径
     */
    boolean canHandle(Context context, String filePath);

    /**
     * 处理指定路径并返回结果条目
     *
     * @param context 上下文
     * @param sourcePath 源文件路径
     */
    Map<String, Object> extractEntries(Context context, String sourcePath) throws Exception;
}
