/*
 * Holds the HTTP settings that requests share: the context, an OkHttpClient, a copy of it with
 * longer timeouts, and memory and disk cache sizes. A Builder collects the values, and build
 * passes the builder to the constructor, which creates a default client when none was set.
 * getInstance lazily builds one shared configuration from the application context.
 */
package app.net.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 请求配置类
 */
public class HttpConfig2 {

   private static HttpConfig2 instance;
   public final Context context;
   public final OkHttpClient client;
   final OkHttpClient timedClient;
   public final int memoryCacheSize;
   public final int diskCacheSize;

   public HttpConfig2(Builder builder) {
      this.context = builder.context;

      //请求 client
      if (builder.client == null) {
         // With no client supplied, a default client with 15 s connect and 20 s read and write
         // timeouts and dispatcher limits is created.
         this.client = createDefaultClient();
      } else {
         this.client = builder.client;
      }
      // newBuilder derives a client that shares the base client's dispatcher and connection pool,
      // so only the timeouts differ: 15 s connect, 60 s read and write; RequestManager uses it for
      // multipart uploads.
      timedClient = this.client.newBuilder()
              .connectTimeout(15, TimeUnit.SECONDS)
              .readTimeout(60, TimeUnit.SECONDS)
              .writeTimeout(60, TimeUnit.SECONDS)
              .build();

      this.memoryCacheSize = builder.memoryCacheSize;
      this.diskCacheSize = builder.diskCacheSize;
   }

   /**
    * Synchronized so that concurrent first calls build a single instance; once built, later calls
    * ignore their context argument.
    */
   public synchronized static HttpConfig2 getInstance(Context context) {
      if (instance == null) {
         instance = new Builder(context.getApplicationContext()).build();
      }
      return instance;
   }

   private static OkHttpClient createDefaultClient() {
      OkHttpClient client = new OkHttpClient.Builder()
              .connectTimeout(15, TimeUnit.SECONDS)
              .readTimeout(20, TimeUnit.SECONDS)
              .writeTimeout(20, TimeUnit.SECONDS)
              .build();
      //设置调度器的请求数上限
      client.dispatcher().setMaxRequests(64);
      // At most 64 requests run at once in total and 5 per host; further calls wait in the
      // dispatcher's queue.
      client.dispatcher().setMaxRequestsPerHost(5);
      return client;
   }

   public static final class Builder {

      private Context context = null;
      private OkHttpClient client = null;
      /**
       * Default sizes are 10 MiB of memory (10485760 bytes) and 100 MiB of disk (104857600 bytes).
       */
      private int memoryCacheSize = 10 * 1024 * 1024;
      private int diskCacheSize = 100 * 1024 * 1024;

      public Builder(Context context) {
         this.context = context;
      }

      public HttpConfig2 build() {
         return new HttpConfig2(this);
      }

      public Builder setClient(OkHttpClient client) {
         this.client = client;
         return this;
      }
   }
}
