/*
 * Holds the shared configuration and failure state read by the two cookie interceptors through the
 * static INSTANCE. Builder creates a manager, wires its interceptors and can register them on an
 * OkHttp builder. Building does not install the manager, so setInstance must be called; until then
 * the interceptors see no instance and pass requests through unchanged. Failures are tracked in
 * two ways: exact URLs are blacklisted in failedCookies, and per-host counts limit how often the
 * listener hears of errors.
 */
package net.garvevia;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CookieHookManager {

  /**
   * Starts as a plain pass-through. build() replaces it with the HTTP/2 cookie splitter. A manager
   * obtained from getInstance() keeps the pass-through and has no optimize interceptor.
   */
  private  Interceptor passThroughInterceptor = new PassThroughInterceptor();
  private  Interceptor optimizeInterceptor;
  private CookieLogger logger = new AndroidLogger();

  public  boolean isEnabled() {
    return enabled;
  }

  private boolean enabled = true;

  public boolean isVerbose() {
    return verbose;
  }

  private int maxFailures = 5;
  /**
   * Blacklist keyed by the full URL string, query included, with the failure message as the value.
   */
  private Map<String,String> failedCookies = new ConcurrentHashMap<>();
  /**
   * Per-host count of failures reported to the listener, capped at maxFailures.
   */
  private Map<String,Integer> hostFailureCounts = new HashMap<>();
  private boolean filterEnabled = true;
  private boolean verbose = false;
  private boolean reportEnabled;

  public boolean isHookOpen() {
    return hookOpen;
  }

  private boolean hookOpen;
  private boolean optimizeOn;

  public Interceptor getOptimizeInterceptor() {
    return optimizeInterceptor;
  }

  public CookieLogger getLogger() {
    return logger;
  }

  public boolean isReportEnabled() {
    return reportEnabled;
  }

  /**
   * volatile lets the double-checked lock in getInstance publish a fully built manager to other
   * threads.
   */
  static volatile CookieHookManager INSTANCE = null;

  public static CookieHookManager getInstance() {
    if (INSTANCE == null) {
      synchronized (CookieHookManager.class) {
        if(INSTANCE == null){
          INSTANCE = new CookieHookManager();
        }
      }
    }
    return INSTANCE;
  }

  public static void setInstance(CookieHookManager instance) {
    synchronized (CookieHookManager.class) {
      INSTANCE = instance;
    }
  }

  private CookieCallback listener;
  private CookieSplitter cookieSplitter;
  private UrlFilter urlFilter;

  private CookieHookManager() {
  }

  public void setReportEnabled(boolean reportEnabled){
    this.reportEnabled = reportEnabled;
  }

  public void notifySuccess(String shopUrl,String oriCookie,String targetCookie){
    if(this.listener != null){
      this.listener.onCookie(shopUrl,oriCookie,targetCookie);
    }
  }

  public CookieSplitter getCookieSplitter() {
    return cookieSplitter;
  }

  public Interceptor getPassThroughInterceptor() {
    return passThroughInterceptor;
  }

  public static final class Builder {
    private CookieCallback listener;
    private CookieSplitter cookieSplitter;
    private CookieFilter storage;
    private OkHttpClient.Builder interceptorBuilder;
    private int maxFailures = 5;
    private CookieLogger logger ;
    private UrlFilter urlFilter;
    private boolean filterEnabled = true;
    private boolean verbose = false;
    private boolean reportEnabled;
    private boolean filterOn = true;
    private boolean hookOpen;
    private boolean optimizeOn = false;



    public Builder() {


    }

    public CookieHookManager build() {
      CookieHookManager manager = new CookieHookManager();
      manager.listener = listener;
      manager.optimizeOn = optimizeOn;
      manager.setCookieSplitter(cookieSplitter);
      manager.setHookOpen(hookOpen);
      manager.setReportEnabled(reportEnabled);
      manager.setFilterEnabled(filterEnabled);
      manager.setVerbose(verbose);
      manager.setUrlFilter(urlFilter);
      if(logger != null){
        manager.logger = logger;
      }
      // A null storage still gives an interceptor; that interceptor passes every request through
      // because its filter is null.
      manager.optimizeInterceptor = new CookieOptimizeInterceptor(storage);
      manager.passThroughInterceptor = new Http2CookieInterceptor();
      manager.maxFailures = this.maxFailures;
      if (interceptorBuilder != null) {
        // The optimizer runs as an application interceptor, ahead of the connection. The splitter
        // must be a network interceptor, because in OkHttp only network interceptors see a
        // non-null connection and therefore its HTTP/2 protocol.
        interceptorBuilder
            .addInterceptor(manager.optimizeInterceptor)
            .addNetworkInterceptor(manager.passThroughInterceptor)
        ;
      }
      return manager;
    }



    public Builder withCookieSplitter(CookieSplitter cookieSplitter) {
      this.cookieSplitter = cookieSplitter;
      return this;
    }


    public Builder withListener(CookieCallback callback) {
      this.listener = callback;
      return this;
    }

    public Builder withStorage(String confDir, Context context) {
      this.storage = new RemoveUselessCookieStrategy(confDir,context);
      return this;
    }

    public Builder withLogger(CookieLogger logger) {
      this.logger = logger;
      return this;
    }

    public Builder withVerbose(boolean verbose) {
      this.verbose = verbose;
      return this;
    }

  }

  public void setFilterEnabled(boolean filterEnabled){
    this.filterEnabled = filterEnabled;
  }

  public void setCookieSplitter(CookieSplitter cookieSplitter) {
    this.cookieSplitter = cookieSplitter;
  }

  public void setUrlFilter(UrlFilter urlFilter) {
    this.urlFilter = urlFilter;
  }

  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }

  /**
   * The custom urlFilter is checked before the filterEnabled switch, so URLs it rejects are
   * skipped even when the failure blacklist is off. Matching is by exact URL string.
   */
  public boolean isBlacklisted(String tempShopUrl) {
    if(urlFilter != null && urlFilter.intercept(tempShopUrl)){
      return true;
    }
    if(!filterEnabled)return false;
    return  failedCookies.containsKey(tempShopUrl);
  }

  public void logDebug(String tag,String msg){
    getLogger().log(tag,msg);
  }

  /**
   * IOExceptions return early, so network errors neither blacklist the URL nor count against the
   * host. Any other failure blacklists the exact URL when filtering is on and is then counted per
   * host.
   */
  public void reportFailure(Request request, Exception e) {
    if(request == null){
      return;
    }
    if( e instanceof IOException )return;
    String tempShopUrl = request.url().toString();
    String msg = "url:"+tempShopUrl+","
        + "cookie:"+request.headers("cookie").toString()+","
        + "exception:"+e.getMessage()
        ;
    if(filterEnabled) {
      failedCookies.put(tempShopUrl, msg);
    }
    recordFailure(tempShopUrl,new Exception(msg,e));
  }

  private void notifyError(Exception e) {
    if(this.listener != null){
      this.listener.onError(e);
    }
  }

  /**
   * With maxFailures 5, failures one through five for a host are passed to the listener, with the
   * count going 1, 2, 3, 4, 5. From the sixth failure on, they are only logged. URLs without a
   * host are ignored.
   */
  private void recordFailure(String tempShopUrl, Exception exception) {
    Uri uri = Uri.parse(tempShopUrl);
    String host = uri != null ? uri.getHost() : null;
    if(TextUtils.isEmpty(host))return;

    Integer failures = hostFailureCounts.get(host);
    if(failures == null){
      hostFailureCounts.put(host, 1);
      notifyError(exception);
    }else{
      if(failures < maxFailures){
        hostFailureCounts.put(host,failures + 1);
        notifyError(exception);
      }else{
        getLogger().error(TAG,exception);
      }
    }
  }

  public void setHookOpen(boolean hookOpen) {
    this.hookOpen = hookOpen;
  }

  private static final String TAG = "e";
}
