/*
 * Runs Gson conversion on a BackgroundExecutor in either direction and reports the outcome to a
 * ResultCallback. parseJson and parseJsonWithType check their input, store the listener and
 * execute with two arguments, a JSON string plus a Class or Type, which doInBackground turns into
 * an object. toJsonAsync executes with one argument, which doInBackground serializes to a string.
 * doInBackground returns either the result or an Exception instead of throwing, and onPostExecute
 * tells the two apart by type to call onError or onSuccess on the stored listener. Calling a
 * second entry point on the same instance replaces the listener stored by the first.
 */
package app.util3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonParseTask<T> extends BackgroundExecutor<Object, Void, Object> {
    /**
     * Set by the three public entry points and read in onPostExecute. toJsonAsync stores its
     * String callback here through a raw cast.
     */
    private ResultCallback<T> jsonListener;

    @Override
    protected Object doInBackground(Object... params) {
        // One argument means serialize and two mean deserialize. Any other count falls through to
        // a returned Exception.
        if (params.length == 1) {
            // Used only to name the type in the out-of-memory message: the object's own class, or
            // for a non-empty list the class of its first element, so a list of Foo reports Foo.
            Class clazz = null;
            if (params[0] != null) {
                if (!(params[0] instanceof List)) {
                    clazz = params[0].getClass();
                } else {
                    List list = (List) params[0];
                    try {
                        if (list.size() > 0 && list.get(0) != null) {
                            clazz = list.get(0).getClass();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return new Exception("params is error :" + e.getLocalizedMessage());

                    }
                }

            }
            try {
                Gson gson = new Gson();
                // checkSerializable runs only when GsonCheckUtil allows it. An exception it throws
                // lands in the generic catch below and is returned like any other failure.
                if (GsonCheckUtil.isAllowRunAtAnyEnvironment2()) {
                    GsonCheckUtil.checkSerializable(gson, params[0]);
                }
                String result = gson.toJson(params[0]);
                if (resultListener != null) {
                    resultListener.onSuccess((T) result);
                }
                return result;
            }catch (OutOfMemoryError memoryError){
                String msg = "造成内存溢出的类是 == "+clazz +"  内容是 = ";
                if(params !=null &&  params[0] !=null){
                    Object item = params[0];
                    if(item instanceof List){
                        List list = (List) item;
                        // For a list of at least two items, the size and the second-to-last
                        // element are added. For example, size 5 serializes the element at index
                        // 3.
                        if(list !=null && list.size()>1 && list.get(list.size()-2) !=null){
                            msg = msg + "list长度="+list.size() +"   "+ new Gson().toJson(list.get(list.size()-2));
                        }
                    }else if(item instanceof XdcsRecord){
                        XdcsRecord xdcsRecord = (XdcsRecord) item;
                        for(XdcsEvent event : xdcsRecord.events ){
                            Map<String,String> hashMap = event.getProps();
                            if(hashMap!=null){
                                boolean mHasBigInfo = false;
                                String mBigInfoKey = "";
                                for(Iterator<Map.Entry<String, String>> it = hashMap.entrySet().iterator();it.hasNext();){
                                    Map.Entry<String, String> entry = it.next();
                                    // For an XdcsRecord, the first props value longer than 10*1024
                                    // = 10240 characters ends the scan. The other entries of that
                                    // event are appended as key:value pairs, and the oversized
                                    // value is named only by its key.
                                    if(entry !=null && entry.getValue() !=null && entry.getValue().length() >10*1024 ){
                                        mHasBigInfo = true;
                                        mBigInfoKey = entry.getKey();
                                        break;
                                    }
                                }
                                if(mHasBigInfo){
                                    for(Iterator<Map.Entry<String, String>> it = hashMap.entrySet().iterator();it.hasNext();){
                                        Map.Entry<String, String> entry = it.next();
                                        if(entry != null && ! TextUtils.equals(entry.getKey() ,mBigInfoKey) ){
                                            msg = msg + entry.getKey()+":"+entry.getValue() +"; ";
                                        }
                                    }
                                    msg = msg + mBigInfoKey ;
                                    // Leaves the event loop after the first event that holds an
                                    // oversized value.
                                    break;
                                }
                            }
                        }
                    }
                }
                throw  new RuntimeException(msg);

            }  catch (Exception e) {
                e.printStackTrace();
                if (resultListener != null) {
                    resultListener.onError(e);
                }
                return e;
            }
        } else if (params.length == 2) {
            // java.lang.Class implements Type, so the Class passed by parseJson also takes this
            // branch. params[0] is cast to String in both branches.
            if (params[1] instanceof Type) {
                try {
                    return new Gson().fromJson((String) params[0], (Type) params[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            } else {
                try {
                    return new Gson().fromJson((String) params[0], (Class) params[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }
        }
        // Reached only with zero or three or more arguments. The message holds the array's default
        // toString, not its contents.
        return new Exception("params is error ----> end :" + params.toString());
    }

    /**
     * 将json转换为实体类对象
     *
     * @param jsonListener
     */
    public void parseJson(String jsonResult,Class<T> clazz, @NonNull ResultCallback<T> jsonListener) {
        this.jsonListener = jsonListener;
        // A null or empty string or a null class is rejected synchronously: onError runs on the
        // calling thread and nothing is executed.
        if (!TextUtils.isEmpty(jsonResult) && clazz!=null ) {
            execute(jsonResult, clazz);
        } else {
            jsonListener.onError(new Exception("IllegalArgument"));
        }
    }

    public void parseJsonWithType(String jsonResult,Type type, @NonNull ResultCallback<T> jsonListener) {
        this.jsonListener = jsonListener;
        if (!TextUtils.isEmpty(jsonResult) && type!=null ) {
            execute(jsonResult, type);
        } else {
            jsonListener.onError(new Exception("IllegalArgument"));
        }
    }

    /**
     * 将实体类对象转换为json
     *
     * @param jsonListener
     */
    public void toJsonAsync(Object jsonResult, @NonNull ResultCallback<String> jsonListener) {
        this.jsonListener = (ResultCallback) jsonListener;
        // Only null is rejected. Any other object, including an empty list, is serialized in the
        // background.
        if (jsonResult == null ) {
            jsonListener.onError(new Exception("IllegalArgument"));
            return;
        }
        execute(jsonResult);
    }

    @Override
    protected void onPostExecute(Object resultObj) {
        super.onPostExecute(resultObj);
        if (jsonListener != null) {
            // A returned Exception, not a thrown one, marks failure. Any other value, including a
            // null result from Gson, goes to onSuccess.
            if (resultObj instanceof Exception) {
                jsonListener.onError((Exception) resultObj);
            } else {
                jsonListener.onSuccess((T) resultObj);
            }
        }
    }

    private ResultCallback<T> resultListener;


    /**
     * One callback shape serves both directions. T is the parsed type, or String for toJsonAsync.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);
        void onError(Exception e);
    }
}
