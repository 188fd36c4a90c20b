/*
 * Builds a compound search box: it inflates a layout holding an edit field and a surrounding
 * block, styles the field's text and hint, and gives the block a rounded, stroked background built
 * in code. Construction order matters: attributes are read first, then initListeners inflates and
 * styles the views with those values, and finally it attaches a key listener and a text watcher to
 * the field. Both listeners call the static getSearchListener hook, one when Enter is pressed and
 * one whenever the text changes.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.HostStyleables;

public class SearchView extends LinearLayout {

    /**
     * Kept so initViews can inflate the layout with it.
     */
    private Context context;

    private int textSize;

    private int textColor;

    private int hintColor;

    private String hint;

    /**
     * Height in pixels applied to the search block's layout params.
     */
    private float blockHeight;

    private int blockColor;
    //圆角
    private Float cornerRadius;
    //描边宽度
    private int strokeWidth;
    //描边颜色
    private int strokeColor;

    /**
     * Assigned only once initViews has run inside the constructor; setText checks it for null
     * before use.
     */
    private EditText editText;
    private LinearLayout searchBlock;


    public SearchView(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initListeners();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initListeners();
    }

    /**
     * 获取搜索回车监听事件
     * */
    static SearchListener getSearchListener(SearchView view) {
        return null;
    }

    private void initListeners() {
        initViews();
        // Reacts only to the ACTION_DOWN of Enter, so a single press triggers once rather than
        // again on key up.
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    SearchView.getSearchListener(SearchView.this);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic ones made through setText.
                SearchView.getSearchListener(SearchView.this);
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, HostStyleables.SearchView);
        // Text size is read as a plain integer, not a dimension, and setTextSize later treats it
        // as scaled pixels; the default is 20.
        textSize = typedArray.getInteger(HostStyleables.SearchView_textSizeSearch, 20);
        // Text and hint share this same fallback colour.
        int defaultTextGrayColor = context.getResources().getColor(HostColorIds.host_gray_9B9B9B);
        textColor = typedArray.getColor(HostStyleables.SearchView_textColorSearch, defaultTextGrayColor);
        hintColor = typedArray.getColor(HostStyleables.SearchView_textHintColorSearch, defaultTextGrayColor);
        hint = typedArray.getString(HostStyleables.SearchView_textHintSearch);

        // getDimension converts units such as dp to pixels, while the fallback of 20 is already
        // taken as pixels.
        blockHeight = typedArray.getDimension(HostStyleables.SearchView_searchBlockHeight, 20);
        int ffffff = context.getResources().getColor(HostColorIds.host_color_white_ffffff);
        blockColor = typedArray.getColor(HostStyleables.SearchView_searchBlockColor, ffffff);
        // The float result is autoboxed into the Float field; the fallback is 4 pixels.
        cornerRadius = typedArray.getDimension(HostStyleables.SearchView_cornerRadius, 4f);
        // Stroke width is read as an integer attribute with a default of 0.
        strokeWidth = typedArray.getInteger(HostStyleables.SearchView_stroke, 0);
        strokeColor = typedArray.getColor(HostStyleables.SearchView_strokeColor, ffffff);

        typedArray.recycle();
    }

    private void initViews() {
        //布局
        LayoutInflater.from(context).inflate(R.layout.host_search_view, this);
        editText = (EditText) findViewById(HostResourceIds.host_et_search);
        editText.setTextSize(textSize);
        editText.setTextColor(textColor);
        editText.setHint(hint);
        editText.setHintTextColor(hintColor);

        // setTextCursorDrawable exists only from API 29, so older devices keep the theme's cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(DrawableIds.host_cursor_edittext_orange);
        }

        searchBlock = (LinearLayout) findViewById(HostResourceIds.host_search_block);
        // Inside a LinearLayout subclass, LayoutParams resolves to LinearLayout.LayoutParams, so
        // this cast expects the block's parent to be a LinearLayout.
        LayoutParams blockParams = (LayoutParams) searchBlock.getLayoutParams();
        blockParams.height = (int) blockHeight;
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadius);
        shape.setStroke(strokeWidth,strokeColor);
        shape.setColor(blockColor);
        searchBlock.setBackground(shape);
        // Reassigning the params after the height change makes the block request a new layout.
        searchBlock.setLayoutParams(blockParams);
    }

    public EditText getSearchInput() {
        return editText;
    }

    public void setOnClickSearch(SearchListener listener) {
    }

    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
            // Moves the cursor to the end of the new text; text must be non-null because its
            // length is read.
            editText.setSelection(text.length());
        }
    }

    public interface SearchListener {
    }

}
