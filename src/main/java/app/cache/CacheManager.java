/*
 * Lazily created singleton that saves TimedText entries and checks paths through a CacheStore,
 * using a writable SQLite database opened via BaseStore. save and exists are synchronized and call
 * ensureInitialized first, which runs init with the context from g_2.E() while no store exists.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import errors.ErrorReporter;

import cache.model.TimedText;

import com.apm.insight.g_2;

import store.CacheStore;

public class CacheManager {
    private CacheStore store;
    private SQLiteDatabase database;
    private static volatile CacheManager instance;

    private CacheManager() {

    }
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }
    private void ensureInitialized(){
        if(store==null){
            init(g_2.E());
        }
    }
    /**
     * A failed open is reported and the store is still created, so ensureInitialized will not
     * retry; database keeps its previous value.
     */
    public synchronized void init(Context context) {
        try{
            BaseStore helper=new BaseStore(context);
            database=helper.getWritableDatabase();
        }catch (Throwable e){
            ErrorReporter.report(e);
        }
        this.store = new CacheStore();
    }
    public synchronized void save(TimedText entity){
        ensureInitialized();
        if(store!=null){
            store.insert(database,entity);
        }
    }
    public synchronized boolean exists(String path){
        ensureInitialized();
        if(store!=null){
            return store.contains(database,path);
        }
        return false;
    }

}
