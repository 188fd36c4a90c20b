/*
 * Clears or trims the shared image cache, and, when SchemeConfig.debugMode is set, sends throttled
 * memory reports built from runtime and Debug.MemoryInfo figures to the log and to
 * XDCSCollectUtil. The report path passes three gates in order: debug mode, a one-second throttle
 * held in a static field, then a remote config flag.
 */
package app.stats2;

import android.content.Context;
import android.os.Debug;
import android.util.Log;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.config3.SchemeConfig;
import app.abtest.ConfigCenterImpl;

public class MemoryUtil {
     /*** byte 转换成 Mb */
     private static double bytesToMb(long bytes){
          // Example: 268435456 bytes gives 256.0.
          return 1.0f * bytes/1024/1024;
     }

     /*** byte 转换成 Kb */
     private static double bytesToKb(long bytes){
          return 1.0f * bytes/1024;
     }

     public static void clearImageCache(final Context ctx) {
          if (ctx == null || ImageManager.getInstance(ctx) == null) {
               return;
          }
          ImageManager.getInstance(ctx).clearMemoryCache();
     }

     /**
      * Static and shared by every caller; holds the time of the last call that passed the
      * throttle.
      */
     private static long lastReportTime = 0;

     public static void reportMemoryForDebug(String tip) {
          if(!SchemeConfig.debugMode) {
               Log.d("z_memory", "reportMemoryForDebug return s1");
               return;
          }
          long currentTimeMillis = System.currentTimeMillis();
          // Calls within one second of the last accepted one are dropped; the time is stored
          // before the config flag is read, so a call that the disabled flag turns away still
          // starts a new one-second window.
          if(currentTimeMillis - lastReportTime < 1000) {
               Log.d("z_memory", "reportMemoryForDebug return s2");
               return;
          }
          lastReportTime = currentTimeMillis;

          boolean open = ConfigCenterImpl.getInstance().getBoolOrDefault("android", "report_memory_for_debug_7", false);
          Log.d("z_memory", "reportMemoryForDebug open:" + open);
          if(!open) {
               return;
          }
          // Any Throwable while gathering or sending the figures is swallowed, so reporting never
          // breaks the caller.
          try{
               final Debug.MemoryInfo info = new Debug.MemoryInfo();
               Debug.getMemoryInfo(info);
               //Java内存
               String javaMemory = "max = " + bytesToMb(Runtime.getRuntime().maxMemory())
                   + ", total = " + bytesToMb(Runtime.getRuntime().totalMemory())
                       + ", free = " + bytesToMb(Runtime.getRuntime().freeMemory());
               javaMemory +=" >>> " + info.getMemoryStats();

               // The report is the tip, then the PSS figures each divided by 1024 through
               // bytesToKb, then the Java heap figures in MB and the memory stats.
               String result = tip + " : TotalPss = " + bytesToKb(info.getTotalPss())
                   + ", nativePss = " + bytesToKb(info.nativePss)
                   + ", dalvikPss = " + bytesToKb(info.dalvikPss)
                   + "（JavaMemory: " + javaMemory;
               Logger.d("z_memory", result);
               XDCSCollectUtil.statErrorToXDCS("memory_debug_oom", result);
          }catch (Throwable e){
          }

     }

    /**
     * 按内存级别裁剪图片缓存
     */
    public static void trimImageCache(final Context ctx, final int level) {
        if (ctx == null || ImageManager.getInstance(ctx) == null) {
            return;
        }
        // The level is passed unchanged to ImageManager.onLowMemory.
        ImageManager.getInstance(ctx).onLowMemory(level);
    }
}
