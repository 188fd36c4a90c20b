/*
 * On-screen numeric keypad stacked under a text field. It inflates an input area, stops the system
 * soft keyboard from opening when the field gains focus, and places a 3-column grid of twelve keys
 * beneath it. Each grid cell carries its NumericKey as a tag. The item click handler reads that
 * tag to insert the digit at the cursor or delete the character before it. Leading zeros are
 * refused only while the field is empty. The back and ok views and setInputListener carry no
 * behaviour in the shown code.
 */
package com.obratec.ting.android.calravio.view.giftpop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obratec.ting.android.live.R;

import app.live.res.DrawableIds;
import app.resources4.LiveViewIds;
import app.stats2.DensityUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NumericKeyboard extends LinearLayout {
    /**
     * Field that the digit and delete keys edit directly through its Editable.
     */
    private EditText inputField;

    public void setInputListener(InputListener inputListener) {
    }

    public NumericKeyboard(Context context) {
        this(context, null);
    }

    public NumericKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        // Vertical: the input area is on top and the key grid is below it.
        setOrientation(VERTICAL);

        // input
        ViewGroup inputArea = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.calravio_layout_number_keyboard_input, null);
        inputField = inputArea.findViewById(LiveViewIds.live_input);
        // Focus is requested so the cursor is present for the inserts and deletes below.
        inputField.requestFocus();

        // Calls EditText.setShowSoftInputOnFocus(false) by reflection, so focusing the field does
        // not raise the system keyboard over this keypad. Any failure is caught and printed, and
        // the field keeps its default keyboard behaviour.
        try {
            Method method = EditText.class.getMethod(
                    "setShowSoftInputOnFocus"
                    , new Class[]{boolean.class}
            );

            method.setAccessible(true);
            method.invoke(inputField, false);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must come before the findViewById calls below. Those search this layout's children, and
        // the back and ok views can only be found once the input area has been added.
        addView(inputArea);

        // back (no action is bound to it)
        findViewById(LiveViewIds.live_back).setOnClickListener(v -> {
        });

        // ok (no action is bound to it)
        findViewById(LiveViewIds.live_ok).setOnClickListener(v -> {
        });

        // 0123456789
        final GridView gridView = new GridView(getContext());
        // Transparent selector so the grid paints no highlight of its own; each key view supplies
        // its own background.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Three columns over the twelve keys give four rows.
        gridView.setNumColumns(3);
        gridView.setAdapter(new NumericPadAdapter(getContext()));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(gridView, params);

        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The tag is set in NumericPadAdapter.getView. Views without one are ignored.
            NumericKey key = (NumericKey) view.getTag();

            if (key != null) {
                int offset = inputField.getSelectionStart();

                switch (key.type) {
                    case NumericKey.TYPE_TEXT:
                        // A 0 is dropped only when the field is empty. Example: an empty field
                        // stays empty. "5" with the cursor at 0 becomes "05".
                        if (key.keyCode == KeyEvent.KEYCODE_0
                                && inputField.getText().length() == 0) {
                            break;
                        } else {
                            inputField.getText().insert(offset, key.text);
                        }
                        break;
                    case NumericKey.TYPE_ICON:
                        // Removes the character left of the cursor. Example: "123" with the cursor
                        // at 3 becomes "12". At offset 0 nothing happens.
                        if (offset > 0) {
                            inputField.getText().delete(offset - 1, offset);
                        }
                        break;
                    case NumericKey.TYPE_EMPTY:
                    default:
                        break;
                }
            }
        });
    }

    public interface InputListener {

    }

    /**
     * Key definitions. Digits pass 0, which equals TYPE_TEXT, and carry their text but no icon.
     * DELETE carries an icon and no text. EMPTY is a blank filler cell.
     */
    private enum NumericKey {
        ZERO(0, KeyEvent.KEYCODE_0, 0, "0"),
        ONE(0, KeyEvent.KEYCODE_1, 0, "1"),
        TWO(0, KeyEvent.KEYCODE_2, 0, "2"),
        THREE(0, KeyEvent.KEYCODE_3, 0, "3"),
        FOUR(0, KeyEvent.KEYCODE_4, 0, "4"),
        FIVE(0, KeyEvent.KEYCODE_5, 0, "5"),
        SIX(0, KeyEvent.KEYCODE_6, 0, "6"),
        SEVEN(0, KeyEvent.KEYCODE_7, 0, "7"),
        EIGHT(0, KeyEvent.KEYCODE_8, 0, "8"),
        NINE(0, KeyEvent.KEYCODE_9, 0, "9"),
        DELETE(NumericKey.TYPE_ICON, KeyEvent.KEYCODE_DEL, DrawableIds.live_keyboard_icon_delete, null),
        EMPTY(NumericKey.TYPE_EMPTY, -1, 0, null);

        private static final int TYPE_ICON = 1;
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_EMPTY = 2;

        public int type;
        public int keyCode;
        public int iconRes;
        public String text;

        NumericKey(int type, int keyCode, int iconRes, String text) {
            this.type = type;
            this.keyCode = keyCode;
            this.iconRes = iconRes;
            this.text = text;
        }
    }

    private static class NumericPadAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Static and shared by every adapter. The insertion order fixes the grid layout: 1 2 3 / 4
         * 5 6 / 7 8 9 / blank 0 delete.
         */
        private static List<NumericKey> keys = new ArrayList<>();

        static {
            keys.add(NumericKey.ONE);
            keys.add(NumericKey.TWO);
            keys.add(NumericKey.THREE);
            keys.add(NumericKey.FOUR);
            keys.add(NumericKey.FIVE);
            keys.add(NumericKey.SIX);
            keys.add(NumericKey.SEVEN);
            keys.add(NumericKey.EIGHT);
            keys.add(NumericKey.NINE);
            keys.add(NumericKey.EMPTY);
            keys.add(NumericKey.ZERO);
            keys.add(NumericKey.DELETE);
        }

        public NumericPadAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Builds a new cell with a centred TextView each time. The white background is replaced by
         * a per-type selector drawable. The delete icon is set as the TextView's background rather
         * than as text.
         */
        private ViewGroup createKeyView(NumericKey key) {
            LinearLayout root = new LinearLayout(context);
            root.setBackgroundColor(Color.WHITE);


            TextView textView = new TextView(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            root.setGravity(Gravity.CENTER);
            root.addView(textView, params);

            textView.setGravity(Gravity.CENTER);

            switch (key.type) {
                case NumericKey.TYPE_ICON:
                    root.setBackgroundResource(DrawableIds.live_bg_number_keyboard_selector2);
                    textView.setBackgroundResource(key.iconRes);


                    break;
                case NumericKey.TYPE_TEXT:
                    root.setBackgroundResource(DrawableIds.live_bg_number_keyboard_selector);

                    // setTextSize with a bare float uses scaled pixels, so digits follow the
                    // user's font scale.
                    textView.setTextSize(30);
                    textView.setText(key.text);

                    break;
                case NumericKey.TYPE_EMPTY:
                    root.setBackgroundResource(DrawableIds.live_bg_number_keyboard_selector2);
                    break;
                default:
                    break;
            }

            return root;
        }

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every key reports id 0; clicks identify keys by the view tag, not by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every bind creates a new cell.
            View key = createKeyView(keys.get(position));

            // GridView children need AbsListView.LayoutParams; each key fills its column width and
            // is 60dp tall.
            if (key.getLayoutParams() == null
                    || !(key.getLayoutParams() instanceof AbsListView.LayoutParams)) {
                key.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT
                        , DensityUtils.dp2px(context, 60f)
                ));
            }

            // Read back by the grid's item click handler to decide what the tap does.
            key.setTag(keys.get(position));
            return key;
        }
    }

}
