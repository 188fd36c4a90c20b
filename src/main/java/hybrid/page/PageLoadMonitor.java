/*
 * Times how long a hybrid page takes to load and reports the time to CalreLixUploader. onPageStart
 * or setStartTime marks the start and onPageLoaded marks the end. report then sends the elapsed
 * milliseconds with the page id, component id and version, the direct-load flag and the HybridAPI
 * version. Both timestamps are reset to -1 after each load, so a second load needs a new start.
 */
package hybrid.page;

import android.text.TextUtils;

import app.calrelix.HybridLogger;
import app.calrelix.CalreLixUploader;

import com.obratec.ting.android.hybridview.HybridAPI;
import com.obratec.ting.android.hybridview.HybridEnv;
import com.obratec.ting.android.hybridview.component.Component;

import java.util.HashMap;

/**
 * 页面加载耗时监控
 */
public class PageLoadMonitor {

  /**
   * The construction time counts as the start if onPageStart is never called.
   */
  private long startTime = System.currentTimeMillis();
  private long loadEndTime;
  private boolean directLoad = true;
  private Component component;
  private String pageId;

  /**
   * Skips unless a component or page id is set and both times are positive; e.g. start 1000 and
   * end 1350 give runloop 350.
   */
  private void report() {
    if ((component == null && TextUtils.isEmpty(pageId))
        || startTime <= 0 || loadEndTime <= 0) {
      return;
    }
    HashMap<String, Object> params = new HashMap<>();
    if (component != null) {
      params.put("compid", component.getCompId());
      params.put("compv", component.getVersion());
    }
    params.put("pageid", pageId);
    params.put("directload", directLoad);
    params.put("jsv", HybridAPI.getVersion());
    params.put("runloop", (loadEndTime - startTime));
    CalreLixUploader.getInstance().reportOpenPage(pageId, params);
  }

  public void onPageLoaded() {
    loadEndTime = System.currentTimeMillis();
    HybridLogger.debug("comp_monitor", "page load success");
    // Reports only when the zip cache is disabled; the reset below happens either way.
    if (!HybridEnv.isZipCacheEnabled()) {
      report();
    }
    startTime = -1L;
    loadEndTime = -1L;
    directLoad = true;
  }

  public void onPageStart() {
    this.startTime = System.currentTimeMillis();
    this.loadEndTime = -1;
    this.directLoad = true;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setDirectLoad(boolean directLoad) {
    this.directLoad = directLoad;
  }

  /**
   * When both are empty the call is ignored and the previous page stays in place.
   */
  public void setPage(Component component, String pageId) {
    if (component == null && TextUtils.isEmpty(pageId)) {
      return;
    }
    this.component = component;
    this.pageId = pageId;
  }
}
