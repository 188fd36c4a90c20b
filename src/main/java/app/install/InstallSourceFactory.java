package app.install;

import risk.collect.RiskItem;

import java.util.List;

public interface InstallSourceFactory {

    /**
     * 根据参数创建安装来源
     *
     * @param filePath 文件路径
     * @param descPath 描述文件路径
     * @param hasDescFile 是否存在描述文件
     * @param installers 处理器列表
     */
    RiskItem createSource(String filePath, String descPath, boolean hasDescFile, List<PluginHandler> installers);
}
