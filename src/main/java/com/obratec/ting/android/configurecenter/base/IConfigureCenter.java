package com.obratec.ting.android.configurecenter.base;

/**
 * 功能描述： 配置中心接口
 **/
public interface IConfigureCenter {

    /** The file the fetched configuration is cached in. */
    java.io.File getCacheFile();

    /**
     * 配置更新回调
     */
    @Deprecated
    public interface UpdateCallback {

        /**
         * Called when a configuration update has been fetched and applied.
         */
        public void onUpdateSuccess();

        public void onRequestError();
    }

    /**
     * 操作结果回调
     */
    public interface ResultListener {

        /**
         * @param isSuccess 操作是否成功
         */
        public void onResult(boolean isSuccess);
    }


    /**
     * Environment codes; the values are 1, 4 and 6 rather than consecutive, so compare against
     * these constants instead of using ordinals.
     */
    public @interface Environment {
        /**
         * 正式环境
         */
        public int ENVIRONMENT_ON_LINE = 1;

        /**
         * 测试环境
         */
        public int ENVIRONMENT_TEST = 4;

        public int ENVIRONMENT_UAT = 6;
    }

    /**
     * 配置值的监听回调
     *
     **/
    public interface ValueChangeListener {
        /**
         * 值变化时的回调
         *
         * @param group 所属的组
         * @param key   修改的key
         * @param value 修改后的值
         */
        public void onValueChanged(String group, String key, Object value);
    }


}
