/*
 * Holds the item list behind a list-style view and answers count, item and id queries from it,
 * with calls to append, clear or replace that list. Both notify methods pass through to the base
 * class only on the main thread; on any other thread they log an error and drop the notification.
 */
package com.obratec.ting.android.framework.adapter;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于扩展{@link BaseAdapter}<p>
 * 此类没有异步设置listData方法,不为线程安全
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    protected LayoutInflater inflater;

    /**
     * A null context falls back to the top activity before the inflater is built from it.
     */
    public AbstractAdapter(Context context, List<T> listData) {
        this.context = context;
        if (this.context == null) {
            this.context = BaseApplication.getTopActivity();
        }
        this.data = listData;
        inflater = LayoutInflater.from(this.context);
    }

    private boolean checkMainThread(String method){
        if(Looper.myLooper() != Looper.getMainLooper()){
            Log.e("ERROR","不能在线程中调用"+method+"方法" + getClass().getName());
            return false;
        }
        return true;
    }

    /**
     * When no list is held yet, the given list itself is adopted, so later appends also change the
     * caller's list.
     */
    public void addData(List<T> newData){
        if(data == null){
            this.data = newData;
        }else {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    /**
     * With no list yet it creates an empty one and sends no notification.
     */
    public void clearData(){
        if(data != null){
            data.clear();
            notifyDataSetChanged();
        } else {
            data = new ArrayList<>();

        }

    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    /**
     * Sends no notification, so call notifyDataSetChanged afterwards for views to refresh.
     */
    public void setData(List<T> data1) {
        data = data1;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Negative, null-list and past-the-end positions all give null; with three items, position
        // 3 gives null.
        if (position < 0)
            return null;
        if (data != null && getCount() > 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        if(!checkMainThread("notifyDataSetChanged")){
            return;
        }
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetInvalidated() {
        if(!checkMainThread("notifyDataSetInvalidated")){
            return;
        }
        super.notifyDataSetInvalidated();
    }
}
