package ui.wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.obratec.ting.android.host.view.datepicker.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * 重用滚动轮item列表.
 */
public class WheelRecycler{
	
	/**
	 * Items come from the wheel's adapter, which must be set before recycling.
	 */
	private WheelView wheel;
	
	/**
	 * Holds views for in-range or cyclic positions; items holds views for positions outside the
	 * range of a non-cyclic wheel.
	 */
	private List<View> emptyItems;
	private List<View> items;
	
	public WheelRecycler(WheelView wheelView) {
		this.wheel = wheelView;
	}


	private List<View> addToList(View view, List<View> views) {
		if (views == null) {
			views = new LinkedList<View>();
		}
		views.add(view);
		return views;
	}


    private View takeFirst(List<View> views) {
    	if(views != null && views.size() > 0){
    		View view = views.get(0);
    		views.remove(0);
    		return view;
    	}       
        return null;
    }
	
    private void recycleItem(View view, int index) {
    	final int count = wheel.getViewAdapter().getItemsCount();
    	if ((index < 0 || index >= count) && !wheel.isCyclic()) {
    		items = addToList(view,items);
    	} else {
    		// Adds count repeatedly to normalise negative cyclic indexes, e.g. -7 with count 5
    		// becomes 3. The result is not used further.
    		while (index < 0) {
    			index = count + index;
    		}
    		
    		// Division by zero happens here if the adapter reports zero items while cyclic.
    		index %= count;
    		
    		emptyItems = addToList(view,emptyItems);
    	}
    }


	public void clearAll() {
		if (emptyItems != null) {
			emptyItems.clear();
		}
		
		if (items != null) {
			items.clear();
		}
	}

	public View takeItem() {
		return takeFirst(items);
	}

	public View takeEmptyItem() {
		return takeFirst(emptyItems);
	}

	/**
	 * Recycles items from specified layout.
	 * There are saved only items not included to specified range.
	 * All the cleared items are added to cache for further reusing.
	 * @param layout the layout containing items to be cached
	 * @param firstItem the number of first item in layout
	 * @param range the range of current wheel items
	 * @return the new value of first item number
	 */
	public int recycleViews(LinearLayout layout, int firstItem,
			ItemChecker range) {
		int index = firstItem;
		// i advances only when a view stays; after a removal the next child shifts into slot i.
		for (int i = 0; i<layout.getChildCount();) {
			if (!range.isInRange(index)) {
				recycleItem(layout.getChildAt(i), index);
				layout.removeViewAt(i);
				// Only removals at the head shift the first visible item number; removals further
				// on leave it unchanged.
				if (i == 0) { // first item
					firstItem++;
				}
			} else {
				i++; // go to next item
			}
			index++;
		}
		return firstItem;
	}
}
