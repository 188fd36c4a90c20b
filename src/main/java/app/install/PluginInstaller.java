package app.install;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface PluginInstaller {

    /**
     * 判断当前安装器是否可以处理指定的文件
     *
     * @param context 上下文
     * @param source 安装来源文件
     * @return 是否支持
     */
    boolean canInstall(Context context, File source);

    /**
     * 执行安装逻辑
     *
     * @param context 上下文
     * @param source 待安装的文件
     * @param handlers 可用的处理器列表
     * @return 安装结果数据
     */
    Map<String, Object> install(Context context, File source, List<PluginHandler> handlers) throws Exception;
}
