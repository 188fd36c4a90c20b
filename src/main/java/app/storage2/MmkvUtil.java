/*
 * Hands out one MmkvUtil wrapper per MMKV store name, each bound to the MmkvStore that the base
 * class caches under the same name. initialize must run first: it stores the application context
 * and sets up EncryptUtil, and every lookup throws MmkvException until then. All lookups go
 * through getOrCreateStore, which registers the store with its encryption key on first use and
 * afterwards returns the cached wrapper.
 */
package app.storage2;

import android.content.Context;

import app.mmkv2.MmkvException;
import app.mmkv2.MmkvStore;

import com.obratec.ting.android.encryptservice.EncryptUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvUtil extends MmkvRegistryBase {
    private static Context appContext;

    /**
     * 存储MmkvUtil(用于Mmkv文件操作的工具类)对象的map列表，保证同一个mmkv，在内部只会被封装成一个MMKVUtil对象
     * 此处的MmkvUtil对象与Mmkv仓库一一对应
     */
    protected static Map<String, MmkvUtil> instances = new ConcurrentHashMap<>();

    /**
     * 构造函数
     * @param context 安卓的上下文
     */
    private MmkvUtil(Context context){
        super(context);
    }

    /**
     * 初始化函数，初始化安卓的上下文，并初始化加密工具类用于mmkv加密与解密
     * @param context 安卓的上下文
     */
    public static void initialize(Context context){
        if (context==null){
            throw new MmkvException("MMKVUtil hasn't been initialized, the context in method \"initialize\" is null.");
        }
        // 初始化context
        if (appContext==null|| !appContext.equals(context.getApplicationContext())){
            if (context.getApplicationContext()!=null){
                appContext=context.getApplicationContext();
            }else{
                appContext=context;
            }
        }
        // 初始化加密类
        EncryptUtil.getInstance(appContext).init(appContext);
    }

    /**
     * 搜索一级map，根据mmkv的实例名(分类)，来创建mmkv的操作工具类MMKVUtil对象
     * @param mmkvName mmkv的实例名(分类)
     * @param mmkvKey mmkv加密用的key
     * @return 传入的mmkv对应的封装对象mmkvUtil
     */
    private static MmkvUtil getOrCreateStore(String mmkvName, String mmkvKey){
        // 判断context是否初始化
        if (appContext==null){
            throw new MmkvException("MMKVUtil hasn't been initialized, call MMKVUtil.initialize() first!");
        }
        // The key counts only on first creation: after getStoreNoKey("a"), a later getStore("a")
        // returns the same unkeyed wrapper.
        if (!instances.containsKey(mmkvName)){
            // 保证只在mmkvCache里面被注册一次，且必须为非空
            if (!mmkvCache.containsKey(mmkvName)||mmkvCache.get(mmkvName)==null) {
                registerStore(appContext, mmkvName, mmkvKey);
            }
            if (appContext==null){
                throw new MmkvException("MMKVUtil hasn't been initialized, call MMKVUtil.initialize() first!");
            }
            // When appContext is the application context, the base constructor registers the
            // control receiver once for each new wrapper.
            MmkvUtil util = new MmkvUtil(appContext);
            util.setMmkv(mmkvCache.get(mmkvName));
            instances.put(mmkvName,util);
        }
        return instances.get(mmkvName);
    }


    /**
     * 根据默认mmkv的实例名，创建mmkv的操作工具类MmkvUtil对象，保证一个mmkv实例只会被封装一次
     * 此处的MmkvUtil对象与Mmkv仓库相对应，一级map查找
     * @return 默认mmkv的封装对象mmkvUtil
     */
    public static MmkvUtil getDefaultStore(){
        return MmkvUtil.getStoreNoKey("mDefault_ting_data");
    }

    /**
     * 根据自定义mmkv的实例名，创建mmkv的操作工具类MmkvUtil对象，保证一个mmkv实例只会被封装一次
     * 此处的MmkvUtil对象与Mmkv仓库相对应，一级map查找
     * @param mmkvName 自定义mmkv的实例名
     * @return 自定义mmkv的封装对象mmkvUtil
     */
    public static MmkvUtil getStoreNoKey(String mmkvName){
        return getOrCreateStore(mmkvName,null);
    }

    /**
     * 根据自定义mmkv的实例名及加密key，创建mmkv的操作工具类MmkvUtil对象，保证一个mmkv实例只会被封装一次
     * 此处的MmkvUtil对象与Mmkv仓库相对应，一级map查找
     * @param mmkvName 自定义mmkv的实例名
     * @return 自定义mmkv的封装对象mmkvUtil
     */
    public static MmkvUtil getStore(String mmkvName){
        // Every store obtained through this method is registered with this same fixed key string.
        return getOrCreateStore(mmkvName,"mmkv_key");
    }

    /**
     * 获取第二个默认mmkv（带加密key）的工具类
     */
    public static MmkvUtil getSecondaryStore() {
        return getStore("mDefault_ting_data2");
    }

    private void setMmkv(MmkvStore mmkv) {
        this.mmkv = mmkv;
    }
}
