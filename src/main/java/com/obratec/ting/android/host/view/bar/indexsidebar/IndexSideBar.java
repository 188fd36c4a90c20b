/*
 * Splits its height into equal cells, one per entry of tags, and draws each tag centred in its
 * cell. setSourceDatas hands the items to the PinyinIndexer from setDataHelper to index or sort
 * them, and with needRealIndex also passes it the tags list through collectIndexTags. The helper
 * and the flags must be set before setSourceDatas, because it reads them at once. A touch maps the
 * finger's y to a cell and selects the first item whose indexTag equals that cell's tag.
 */
package com.obratec.ting.android.host.view.bar.indexsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pinyin.IndexedItem;
import pinyin.PinyinIndexer;

/**
 * The letter bar beside an indexed list: draws the index tags from top to bottom; touching a tag
 * scrolls the list to the first item carrying it and shows the tag in the pressed-tag text view.
 * With setNeedRealIndex(true) the tags are the ones the data has, else A to Z and "#".
 */
public class IndexSideBar extends View {
    private static final List<String> DEFAULT_TAGS = Arrays.asList("A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as A to Z and "#"; only collectIndexTags, which is given this list, can change it.
     */
    private final List<String> tags = new ArrayList<>(DEFAULT_TAGS);
    /**
     * Never null, because setSourceDatas swaps null for an empty list; positionOf scans it in
     * order, so the first match wins.
     */
    private List<? extends IndexedItem> sourceDatas = new ArrayList<>();
    private PinyinIndexer dataHelper;
    private ListView listView;
    private TextView pressedShowTextView;
    private boolean needRealIndex;
    private boolean sourceDatasAlreadySorted;

    public IndexSideBar(Context context) {
        this(context, null);
    }

    public IndexSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    public void setDataHelper(PinyinIndexer dataHelper) {
        this.dataHelper = dataHelper;
    }

    public void setListViewWithIndexBar(ListView listView) {
        this.listView = listView;
    }

    public void setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
    }

    public void setSourceDatasAlreadySorted(boolean alreadySorted) {
        this.sourceDatasAlreadySorted = alreadySorted;
    }

    public void setmPressedShowTextView(TextView textView) {
        this.pressedShowTextView = textView;
        if (textView != null) {
            textView.setVisibility(GONE);
        }
    }

    /** Fills pinyin and index tags of the items (sorting them unless they are sorted already). */
    public void setSourceDatas(List<? extends IndexedItem> datas) {
        sourceDatas = datas != null ? datas : new ArrayList<IndexedItem>();
        if (dataHelper != null) {
            // Items already sorted only get their index and pinyin built; otherwise only sortItems
            // is called on them.
            if (sourceDatasAlreadySorted) {
                dataHelper.buildIndex(sourceDatas);
                dataHelper.fillPinyin(sourceDatas);
            } else {
                dataHelper.sortItems(sourceDatas);
            }
            if (needRealIndex) {
                dataHelper.collectIndexTags(sourceDatas, tags);
            }
        }
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tags.isEmpty()) {
            return;
        }
        // Each tag gets an equal slice: 27 tags on a 540 px bar give 20 px cells.
        float cell = (float) getHeight() / tags.size();
        for (int i = 0; i < tags.size(); i++) {
            // Subtracting the average of ascent and descent shifts the baseline so the glyphs sit
            // centred on the cell's middle.
            canvas.drawText(tags.get(i), getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tags.isEmpty()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pressedShowTextView != null) {
                pressedShowTextView.setVisibility(GONE);
            }
            // Lifting or cancelling the touch hides the pressed tag but leaves the list where it
            // was scrolled.
            return true;
        }
        // A y of 100 on a 540 px bar with 27 tags gives 100/540*27 = 5, which is "F" with the
        // default tags.
        int index = (int) (event.getY() / getHeight() * tags.size());
        // Clamped because the finger can slide above or below the bar while pressed.
        index = Math.max(0, Math.min(tags.size() - 1, index));
        String tag = tags.get(index);
        if (pressedShowTextView != null) {
            pressedShowTextView.setText(tag);
            pressedShowTextView.setVisibility(VISIBLE);
        }
        int position = positionOf(tag);
        if (listView != null && position >= 0) {
            // Adds the list's header count, since setSelection counts header views but the item
            // index does not; a tag with no item leaves the list where it is.
            listView.setSelection(position + listView.getHeaderViewsCount());
        }
        return true;
    }

    private int positionOf(String tag) {
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).indexTag)) {
                return i;
            }
        }
        return -1;
    }
}
