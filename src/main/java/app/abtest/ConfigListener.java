package app.abtest;

/**
 * 配置中心增强监听器
 */
public interface ConfigListener {

    /**
     * 配置更新成功时回调
     */
    void onUpdated(ConfigCenterImpl center);

    /**
     * 配置请求失败时回调
     */
    void onRequestFailed(Exception e);


    /**
     * 老版本AB接口 请求成功时回调
     */
    void onAbTestSuccess();

    /**
     * 老版本AB集合 请求失败时回调
     */
    void onAbTestError(Exception e);

    /**
     * 配置项请求成功时回调
     */
    void onItemSuccess();

    /**
     * 配置项请求失败时回调
     */
    void onItemError(Exception e);
}
