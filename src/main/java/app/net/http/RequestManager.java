/*
 * Turns HttpRequest objects into OkHttp calls and routes each outcome to the request's
 * ResponseHandler. send fires the start callback; enqueue then builds the call with buildCall and
 * queues it with a ResponseCallback, on a cached thread pool when called from the main thread. On
 * a response, the callback collects status, body and headers, and deliverResponse parses the body
 * into the handler's generic types and dispatches result, cached data or error, then finish.
 * Dispatches go through the request's CallbackExecutor when set; otherwise they run on the OkHttp
 * thread while holding the tag's lock. init must run first, since buildCall reads config.
 */
package app.net.http;

import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.cache.CacheManager;
import app.net.util.HttpMethodUtil;

/**
 * 请求执行操作类
 */
public class RequestManager<T extends HttpRequest> {

   private static final MediaType JSON_TYPE = MediaType.parse("application/json");
   /**
    * Every file and byte part is sent with this one media type, whatever the real content is.
    */
   private static final MediaType FORM_TYPE = MediaType.parse("multipart/form-data");

   private HttpConfig2 config;
   private CacheManager cacheStore;
   /**
    * Tags are weak keys, so a tag and its request set can be dropped once nothing else references
    * the tag; WeakHashMap itself is not thread-safe.
    */
   private final Map<Object, ConcurrentSet<T>> requestsByTag =
           new WeakHashMap<>();
   private final ConcurrentHashMap<HttpRequest, HttpRequest> activeRequests =
           new ConcurrentHashMap<>();
   /** 线程池 */
   private ExecutorService executor = Executors.newCachedThreadPool();

   private static final class SingletonHolder {
      /**
       * The instance is created on the first getInstance call, and JVM class initialisation makes
       * that creation thread-safe.
       */
      static final RequestManager INSTANCE = new RequestManager();
   }

   public static RequestManager getInstance() {
      return SingletonHolder.INSTANCE;
   }

   /**
    * A repeated init with the same config object returns early; a different config replaces the
    * old one and re-initialises the shared CacheManager with its cache sizes.
    */
   public synchronized void init(HttpConfig2 config) {
      if (this.config == config) {
         return;
      }
      this.config = config;
      CacheManager.getInstance().init(config.context,
              config.memoryCacheSize, config.diskCacheSize);
      cacheStore = CacheManager.getInstance();
   }

   /**
    * Builds the OkHttp call, registers the request under its tag and stamps its start time. The
    * body is multipart when any file or byte part exists, JSON when jsonBody is set, and
    * URL-encoded form fields otherwise.
    */
   private Call buildCall(T request) {

      Request.Builder requestBuilder = new Request.Builder();

      OkHttpClient timedClient = null;
      //设置超时时间
      if (request.timeout > 0) {
         // A positive per-request timeout overrides the connect and read timeouts for this call
         // only, while the write timeout keeps the base client's value; for example, timeout 5
         // gives 5 s connect and 5 s read.
         timedClient = config.client.newBuilder()
                 .connectTimeout(request.timeout, TimeUnit.SECONDS)
                 .readTimeout(request.timeout, TimeUnit.SECONDS)
                 .build();
      }

      // OkHttp's Request.Builder.method rejects a body for methods such as GET and requires one
      // for POST, so the body branch must follow what HttpMethodUtil reports.
      if (HttpMethodUtil.permitsRequestBody(request.method)) {
         if (request.fileParts.size() > 0 || request.byteParts.size() > 0) {

            //只要出现一个文件，就表示所有参数都要以 multi-part 方式传递
            MultipartBody.Builder multiPartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            // Process files
            for (Map.Entry<String, HttpRequest.FilePart> entry : request.fileParts.entrySet()) {
               HttpRequest.FilePart filePart = entry.getValue();
               RequestBody body = RequestBody.create(FORM_TYPE, filePart.file);
               multiPartBuilder.addFormDataPart(entry.getKey(), filePart.fileName, body);
            }

            // Process byte arrays
            for (Map.Entry<String, HttpRequest.BytesPart> entry : request.byteParts.entrySet()) {
               HttpRequest.BytesPart bytesPart = entry.getValue();
               RequestBody body = RequestBody.create(FORM_TYPE, bytesPart.bytes);
               multiPartBuilder.addFormDataPart(entry.getKey(), bytesPart.fileName, body);
            }

            // Plain params are added as text parts next to the files, and null values are sent as
            // empty strings.
            for (Map.Entry<String, Object> entry : request.params.entrySet()) {
               multiPartBuilder.addFormDataPart(entry.getKey(), stringOrEmpty(entry.getValue()));
            }

            requestBuilder.method(request.method, multiPartBuilder.build());

            //用上传文件时，采用长一点的超时时间
            if (timedClient == null) {
               // Uploads use the 60-second client unless the request set its own timeout.
               timedClient = config.timedClient;
            }
         } else if (request.jsonBody != null) {
            //json 方式，直接以 json 字符串作为请求体
            requestBuilder.method(request.method, RequestBody.create(JSON_TYPE, request.jsonBody));
         } else {
            //非上传文件，不需要添加 MultipartBody
            FormBody.Builder formBuilder = new FormBody.Builder();

            for (Map.Entry<String, Object> entry : request.params.entrySet()) {
               formBuilder.add(entry.getKey(), stringOrEmpty(entry.getValue()));
            }

            // With no params this still sends an empty form body, which meets OkHttp's rule that
            // POST and PUT carry a body.
            requestBuilder.method(request.method, formBuilder.build());
         }
      } else {
         //对于其它 Method，不需要添加 body
         requestBuilder.method(request.method, null);
      }

      //添加其它 Header
      Map<String, Object> headerMap = request.headers;
      // addHeader keeps repeated names instead of replacing them.
      if (headerMap != null) {
         for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), stringOrEmpty(entry.getValue()));
         }
      }

      // An invalid url makes this throw, before the request is added to any tag set.
      requestBuilder.url(request.url);

      //未设置超时时间时使用默认 client
      if (timedClient == null) {
         timedClient = config.client;
      }
      request.call = timedClient.newCall(requestBuilder.build());
      //当前发起请求集合中添加此请求
      ConcurrentSet<T> requestSet;
      // Lookup and creation run under the map lock so each tag keeps a single set.
      synchronized (requestsByTag) {
         requestSet = requestsByTag.get(request.tag);
         if (requestSet == null) {
            requestSet = new ConcurrentSet<T>();
            requestsByTag.put(request.tag, requestSet);
         }
      }
      // The set is already concurrent; this lock only serialises the add with other code that
      // locks the same set.
      synchronized (requestSet) {
         requestSet.add(request);
      }
      //记录时间
      request.startTime = System.currentTimeMillis();
      return request.call;
   }

   private void enqueue(final T request) {
      Call call = buildCall(request);
      // The call runs asynchronously on OkHttp's dispatcher, and ResponseCallback is invoked on an
      // OkHttp worker thread.
      call.enqueue(new ResponseCallback(request));
   }

   private class ResponseCallback implements Callback {

      T request;

      ResponseCallback(final T request) {
         this.request = request;
      }

      @Override
      public void onFailure(final Call call, final IOException e) {
         // A cancelled call gets neither an error nor a finish callback.
         if (!call.isCanceled()) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            final ResponseHandler respHandler = request.responseHandler;
            if (respHandler != null) {
               // The exception is stored on the handler before dispatch, so callbacks can read it.
               respHandler.setException(e);
               try {
                  //callback 执行
                  CallbackExecutor executor = request.callbackExecutor;
                  if (executor != null) {
                     executor.post(new CallbackTask(request,
                             new Runnable() {
                                @Override
                                public void run() {
                                   respHandler.dispatchError(e);
                                }
                             }));
                  } else {
                     // Without an executor, the handler runs on the OkHttp thread under the tag's
                     // monitor, so callbacks of requests with the same tag do not overlap; a null
                     // tag would throw NullPointerException here.
                     synchronized (request.tag) {
                        respHandler.dispatchError(e);
                     }
                  }
               } finally {
                  // Sending finish from a finally block means it follows the error even if
                  // dispatching the error throws.
                  CallbackExecutor executor = request.callbackExecutor;
                  if (executor != null) {
                     executor.post(new CallbackTask(request,
                             new Runnable() {
                                @Override
                                public void run() {
                                   respHandler.dispatchFinish();
                                }
                             }));
                  } else {
                     synchronized (request.tag) {
                        respHandler.dispatchFinish();
                     }
                  }
               }
            }
         }
      }

      @Override
      public void onResponse(final Call call, final Response resp)  {
         String body = null;
         try {
            // string() reads and closes the body stream, so it can be read only once; on an
            // IOException the body stays null and is still delivered.
            body = resp.body().string();
         } catch (IOException e) {
            e.printStackTrace();
         }
         final int statusCode = resp.code();
         Map<String, String> headerMap = new HashMap<String, String>();
         Headers headers = resp.headers();
         for (int i=0; i<headers.size(); i++) {
            // A header name that appears more than once keeps only its last value, because
            // HashMap.put replaces the earlier one.
            headerMap.put(headers.name(i), headers.value(i));
         }
         // Cancellation is checked after the body is read, so a call cancelled in the meantime
         // delivers nothing.
         if (!call.isCanceled() && request.responseHandler != null) {
            deliverResponse(request, statusCode, body, headerMap, false);
         }
      }
   };


   /**
    * Walks up raw superclasses until it finds a parameterized type with exactly two arguments, and
    * returns the second one, the F of ResponseHandler<T, F>. For H extends Base<User> where
    * Base<T> extends ResponseHandler<T, Err>, Base<User> has one argument, so it recurses to
    * ResponseHandler<T, Err> and returns Err. A supertype that is not parameterized throws
    * ClassCastException, which deliverResponse catches.
    */
   private static Type resolveTypeArgument(ParameterizedType parameterizedType) {
      Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
      if (actualTypeArguments.length == 2) {
         return actualTypeArguments[1];
      } else {
         return resolveTypeArgument((ParameterizedType) ((Class) parameterizedType
                 .getRawType()).getGenericSuperclass());
      }
   }

   /**
    * Fills the handler with url, code and headers, then parses and dispatches: a successful body,
    * parsed as T, goes to dispatchResult, or to dispatchSuccess when immediately is set; any other
    * body, parsed as F, goes to dispatchCached. At the only call here, immediately is false, so
    * finish always follows.
    */
   private void deliverResponse(final T request, final int statusCode,
                                final String body, Map<String, String> headers,
                                final boolean immediately) {
      final ResponseHandler responseHandler = request.responseHandler;
      if (responseHandler != null) {
         // Stores the request URL in url.
         responseHandler.setUrl(request.url);
         responseHandler.setCode(statusCode);
         // The code is read back through getCode, so a subclass that overrides it decides the
         // value passed to callbacks.
         final int code = responseHandler.getCode();
         //根据 responseHandler 的泛型参数确定返回数据的解析类型
         responseHandler.setHeaders(headers);
         final CallbackExecutor executor = request.callbackExecutor;
         try {

            // Skips plain classes up to the nearest parameterized superclass; for B extends A
            // where A extends ResponseHandler<User, Err>, it stops at ResponseHandler<User, Err>.
            // superType becomes null only if no parameterized type appears before Object.
            Type superType = responseHandler.getClass().getGenericSuperclass();
            while (superType instanceof Class) {
               superType = ((Class) superType).getGenericSuperclass();
            }
            Type parseType;
            Type cachedType;
            if (superType == null) {
               parseType = String.class;
               cachedType = String.class;
            } else {
               ParameterizedType parameterizedType = (ParameterizedType) superType;
               // If the first argument is still a type variable, its first bound is used instead;
               // an instance of Base<X> extends ResponseHandler<X, Err> created as new
               // Base<User>() yields Object, because erasure hides User.
               parseType = parameterizedType.getActualTypeArguments()[0];
               if (parseType instanceof TypeVariable) {
                  parseType = ((TypeVariable)parseType).getBounds()[0];
               }
               cachedType = resolveTypeArgument(parameterizedType);
            }
            // By default isSuccess checks the code set above for 2xx; the body is passed so that
            // subclasses can decide from its content.
            if (responseHandler.isSuccess(body)) {
               final Object result = parseResponse(body, parseType);
               responseHandler.setResult(result);
               if (immediately) {
                  responseHandler.fromCache = true;
                  if (executor != null) {
                     executor.post(new CallbackTask(request, new Runnable() {
                        @Override
                        public void run() {
                           responseHandler.dispatchSuccess(code, result);
                        }
                     }));
                  } else {
                     synchronized (request.tag) {
                        responseHandler.dispatchSuccess(code, result);
                     }
                  }
               } else {
                  if (executor != null) {
                     executor.post(new CallbackTask(request, new Runnable() {
                        @Override
                        public void run() {
                           responseHandler.dispatchResult(code, result);
                        }
                     }));
                  } else {
                     synchronized (request.tag) {
                        responseHandler.dispatchResult(code, result);
                     }
                  }
               }
            } else if (!immediately) {
               // A body that is not a success is parsed as F, so an error payload reaches onCached
               // as typed data.
               final Object result = parseResponse(body, cachedType);
               responseHandler.setCachedData(result);
               if (executor != null) {
                  executor.post(new CallbackTask(request, new Runnable() {
                     @Override
                     public void run() {
                        responseHandler.dispatchCached(code, result);
                     }
                  }));
               } else {
                  synchronized (request.tag) {
                     responseHandler.dispatchCached(code, result);
                  }
               }
            }
         } catch (final Exception e) {
            // Parse failures, such as a Gson syntax error or a ClassCastException from type
            // resolution, end here and become an error dispatch.
            responseHandler.setException(e);
            if (! immediately) {
               if (executor != null) {
                  executor.post(new CallbackTask(request, new Runnable() {
                     @Override
                     public void run() {
                        responseHandler.dispatchError(e);
                     }
                  }));
               } else {
                  synchronized (request.tag) {
                     responseHandler.dispatchError(e);
                  }
               }
            }
         } finally {
            // Finish is skipped when immediately is set, so only a delivery made with immediately
            // false ends the handler's lifecycle.
            if (! immediately) {
               if (executor != null) {
                  executor.post(new CallbackTask(request,
                          new Runnable() {
                             @Override
                             public void run() {
                                responseHandler.dispatchFinish();
                             }
                          }));
               } else {
                  synchronized (request.tag) {
                     responseHandler.dispatchFinish();
                  }
               }
            }
         }
      }
   }

   /**
    * Chooses by exact type: String returns the body unchanged, JSONObject parses it with org.json,
    * and any other type goes through a new Gson instance. A null body gives null for String and
    * for Gson.
    */
   static Object parseResponse(String body, Type type) {
      Object result = null;
      if (type == String.class) {
         result = body;
      } else if (type == JSONObject.class) {
         try {
            // A JSON syntax error here is printed and yields a null result, not an error dispatch.
            result = new JSONObject(body);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      } else {
         result = new Gson().fromJson(body, type);
      }
      return result;
   }



   /**
    * A request without a handler is still sent; both ResponseCallback paths then skip delivery
    * because of their null checks.
    */
   public void send(final T request) {
      final ResponseHandler handler = request.responseHandler;
      if (handler != null) {
         // Resets retries and fires start before any network work.
         request.retryCount = 0;
         handler.setRequest(request);
         handler.dispatchStart();
      }

      // Comparing loopers detects the Android main thread, so call building never runs there;
      // background callers build and enqueue directly.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         executor.execute(new Runnable() {
            @Override
            public void run() {
               RequestManager.this.enqueue(request);
            }
         });
      } else {
         enqueue(request);
      }
   }

   private static String stringOrEmpty(Object o) {
      // Null becomes an empty string, so a param whose value is null is still sent, with an empty
      // value.
      return (o == null) ? "" : o.toString();
   }

   public HttpRequest.HttpRequestBuilder newRequest(String url) {
      // Returns a builder bound to this manager with the url already set.
      return new HttpRequest.HttpRequestBuilder<>(this).url(url);
   }
}
