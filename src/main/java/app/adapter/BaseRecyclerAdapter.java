package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.live.common.view.widget.recylerview.BaseRecyclerHolder;

import app.stats2.ToastUtil;
import app.config3.SchemeConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * @param <T> the type parameter
 * @param <V> the type parameter
 */
public abstract class BaseRecyclerAdapter<T, V extends BaseRecyclerHolder> extends RecyclerView.Adapter<V>
        implements View.OnClickListener, View.OnLongClickListener {

    /**
     * The context.
     */
    protected Context context;
    /**
     * The Items.
     */
    protected List<T> items;
    /**
     * The Inflater.
     */
    protected LayoutInflater inflater;

    /**
     * The Click listener.
     */
    protected OnItemClickListener<T, V> itemClickListener;

    /**
     * The Recycler view.
     */
    protected RecyclerView recyclerView;

    /**
     * Instantiates a new recycler adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Add items.
     *
     * @param items the items
     */
    public void addItems(List<T> items) {
        // When no list exists yet, the passed list itself is adopted rather than copied.
        if (this.items == null) {
            this.items = items;
            notifyDataSetChanged();
            return;
        }
        int size = this.items.size();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Clear.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Gets items.
     *
     * @return the items
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Gets inflater.
     *
     * @return the inflater
     */
    protected LayoutInflater getInflater() {
        // Built lazily from the stored context and reused for every inflate.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    /**
     * Gets layout id.
     *
     * @return the layout id
     */
    protected abstract int getLayoutId();

    /**
     * Create holder v.
     *
     * @param itemView    the item view
     * @param    cls     the cls
     * @return the v
     */
    protected V createHolder(View itemView, Class<? extends V> cls) {
        // Returns null when reflection fails; each failure is printed and shown as a toast rather
        // than thrown.
        V v = null;
        try {
            // The holder class needs a public constructor taking exactly one View, or
            // getConstructor fails and a null holder is returned after a toast.
            Constructor<? extends V> constructor = cls.getConstructor(new Class[]{View.class});
            constructor.setAccessible(true);
            v = constructor.newInstance(itemView);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            ToastUtil.showToast(e + "");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            ToastUtil.showToast(e + "");
        } catch (InstantiationException e) {
            e.printStackTrace();
            ToastUtil.showToast(e + "");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            ToastUtil.showToast(e + "");
        }
        return v;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * 处理点击事件
     */
    @Override
    public final void onClick(View v) {
        try {
            // Reads the tags stored by bindItemTags; a view clicked without them throws on the int
            // unboxing, which the catch below swallows.
            int position = (int) v.getTag(ViewIds.framework_view_holder_position);
            T item = (T) v.getTag(ViewIds.framework_view_holder_data);
            V holder = (V) v.getTag(ViewIds.framework_view_holder);
            // The subclass hook runs before the external listener, so both see the same position
            // and item.
            handleItemClick(v, holder, position, item);

            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(v, holder, item, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (SchemeConfig.debugMode) {
                Log.e("HolderRecyclerAdapter", "注意注意注意注意了，" + "HolderRecyclerAdapter" + " " + e);
            }
        }
    }

    /**
     * 处理点击事件,子类一般重写
     *
     * @param itemView the item view
     * @param holder   the holder
     * @param position the position
     * @param item     the item
     */
    protected abstract void handleItemClick(View itemView, V holder, int position, T item);

    /**
     * 处理长按事件,子类一般重写
     *
     * @param v        the v
     * @param holder   the holder
     * @param position the position
     * @param item     the item
     */
    protected void handleItemLongClick(View v, V holder, int position, T item) {
    }

    /**
     * 保存tag信息，点击事件启用
     *
     * @param itemView the item view
     * @param holder   the holder
     * @param position the position
     * @param item     the item
     */
    protected void bindItemTags(View itemView, V holder, int position, T item) {
        // Tags are stored on the item view itself, so clicks only resolve for views bound through
        // onBindViewHolder.
        if (itemView == null) {
            return;
        }
        //保存状态信息
        itemView.setOnClickListener(this);
        itemView.setTag(ViewIds.framework_view_holder_position, position);
        itemView.setTag(ViewIds.framework_view_holder_data, item);
        itemView.setTag(ViewIds.framework_view_holder, holder);
    }

    /**
     * Sets on item click listener.
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(OnItemClickListener<T, V> listener) {
        this.itemClickListener = listener;
    }

    /**
     * Sets items.
     *
     * @param list the list
     */
    public void setItems(List<T> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = getInflater().inflate(getLayoutId(), parent, false);
        Type genType = this.getClass().getGenericSuperclass();
        Type[] actualTypes = ((ParameterizedType) genType).getActualTypeArguments();
        // Reads the second type argument of the direct generic superclass, so a subclass must
        // extend this adapter with concrete type arguments; an anonymous or further-generic
        // subclass fails the ParameterizedType cast.
        Class<? extends V> cls = (Class<? extends V>) actualTypes[1];
        return createHolder(itemView, cls);
    }

    @Override
    public void onBindViewHolder(@NonNull final V holder, int position) {
        T item = null;
        // With an empty or null list the item stays null and bindData receives null instead of an
        // index error.
        if (this.items != null && this.items.size() > 0) {
            item = this.items.get(position);
        }
        bindData(holder, item, position);
        // Tags are rebound on every bind so a recycled view reports its current position and item.
        bindItemTags(holder.itemView, holder, position, item);
    }

    /**
     * Bind data.
     *
     * @param holder   the holder
     * @param item     the item
     * @param position the position
     */
    protected abstract void bindData(V holder, T item, int position);

    @Override
    public boolean onLongClick(View v) {
        try {
            int position = (int) v.getTag(ViewIds.framework_view_holder_position);
            T item = (T) v.getTag(ViewIds.framework_view_holder_data);
            V holder = (V) v.getTag(ViewIds.framework_view_holder);
            handleItemLongClick(v, holder, position, item);
        } catch (Exception e) {
            e.printStackTrace();
            if (SchemeConfig.debugMode) {
                Log.e("HolderRecyclerAdapter", "注意注意注意注意了，" + "HolderRecyclerAdapter" + " " + e);
            }
        }
        // Always returns false, so the long press is never consumed; itemView is given only a
        // click listener here.
        return false;
    }

    /**
     * The interface On item click listener.
     *
     * @param <T> the type parameter
     */
    public interface OnItemClickListener<T, V> {
        /**
         * On item click.
         *
         * @param v        the v
         * @param holder   the holder
         * @param item     the item
         * @param position the position
         */
        void onItemClick(View v, V holder, T item, int position);
    }
}
