/*
 * Supplies ViewPager pages by reusing views. instantiateItem takes a recycled view or builds a new
 * frame layout tagged with an ItemHolder, then adds it to the container, records it in activeViews
 * by position and notifies the listener. destroyItem detaches the view, queues it weakly for reuse
 * and drops it from activeViews. getView and getImageView read activeViews.
 */
package pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.obratec.ting.android.live.host.view.SafeFrameLayout;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import app.mediapath.DrabeVanViewUtil;

public class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * Held weakly, so a queued view may be collected before reuse; obtainRecycledView then returns
     * null and a fresh page is built.
     */
    private final ArrayList<WeakReference<View>> recycledViews = new ArrayList();
    /**
     * Holds only positions that were instantiated and not yet destroyed.
     */
    private final ConcurrentHashMap<Integer, View> activeViews = new ConcurrentHashMap();
    private ItemInstantiatedListener listener;

    // Takes the oldest recycled page view, if it is still alive, and detaches it from its parent.
    private View obtainRecycledView() {
        View view = null;
        // Taking from the front reuses views in the order they were destroyed.
        WeakReference<View> weakRef = !this.recycledViews.isEmpty() ? (WeakReference) this.recycledViews.remove(0) : null;
        if (weakRef != null) {
            view = weakRef.get();
        }
        // A view must have no parent before instantiateItem can add it to the container.
        DrabeVanViewUtil.removeFromParent(view);
        return view;
    }

    public ImageView getImageView(int position) {
        View object = this.activeViews.get(Integer.valueOf(position));
        if (object == null) {
            return null;
        }
        ItemHolder holder = (ItemHolder) object.getTag();
        if (holder == null) {
            return null;
        }
        // Created on first request and inserted at index 0, beneath other children; the holder
        // keeps it, so it survives recycling to another position.
        if (holder.imageView == null) {
            holder.imageView = createImageView(holder.container);
        }
        View view = holder.imageView;
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.d("xm_log5", "destroyItem " + position);
        if (object instanceof View) {
            View view = (View) object;
            DrabeVanViewUtil.removeFromParent(view);
            this.recycledViews.add(new WeakReference(view));
            this.activeViews.remove(Integer.valueOf(position));
        }
    }

    @Nullable
    public View getView(int position) {
        return this.activeViews.get(Integer.valueOf(position));
    }

    protected ImageView createImageView(FrameLayout container) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both -1 values are MATCH_PARENT, so the image fills the page.
        container.addView(imageView, 0, new FrameLayout.LayoutParams(-1, -1));
        return imageView;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Exceptions from the base update are printed and swallowed instead of propagating.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected SafeFrameLayout createPageLayout(ViewGroup parent) {
        return new SafeFrameLayout(parent.getContext());
    }

    @Override
    public int getCount() {
        // A fixed count independent of any data, so positions run from 0 to 19999.
        return 20000;
    }

    public void setItemInstantiatedListener(ItemInstantiatedListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.d("xm_log5", "instantiateItem " + position);
        View childView = obtainRecycledView();
        // Only new layouts get a holder; a recycled view keeps its holder and image view from
        // earlier use.
        if (childView == null) {
            SafeFrameLayout layout = createPageLayout(container);
            childView = layout;
            ItemHolder holder = new ItemHolder();
            holder.container = layout;
            childView.setTag(holder);
        }
        container.addView(childView);
        // Instantiating the same position again replaces the stored view.
        this.activeViews.put(Integer.valueOf(position), childView);
        ItemInstantiatedListener listener = this.listener;
        if (listener != null) {
            listener.onItemInstantiated(childView, position);
        }
        return childView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the match.
        return view == object;
    }

    public interface ItemInstantiatedListener {
        void onItemInstantiated(View view, int position);
    }

    public static class ItemHolder {
        FrameLayout container;
        View imageView;

        private ItemHolder() {
        }
    }
}
