/*
 * Builds a list dialog from a Builder's keys, selected index, colours and item listener; each
 * create makes a new dialog from the builder's current values. Rows are drawn by an adapter that
 * marks the selected index, and a tap marks the choice before the listener gets its index. Cancel
 * reporting comes from ChooserBase: watchCancel hooks the dismiss listener, and markChosen keeps
 * the dismissal after a tap from counting as a cancel.
 */
package picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A single-choice list: the selected item is highlighted; a tap tells the item listener its index. */
public class Chooser extends ChooserBase {

    public interface ItemListener {
        void onSelect(int index);
    }

    private final AlertDialog dialog;

    Chooser(final Builder builder) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(builder.context,
                android.R.layout.simple_list_item_1, builder.keys) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // The default index of -1 matches no row, so every row is drawn plain.
                boolean selected = position == builder.selectedIndex;
                // A colour of 0 means keep: with no highlight colour the selected row takes
                // textColor, and only its bold face marks it.
                if (selected && builder.highlightColor != 0) {
                    view.setTextColor(builder.highlightColor);
                } else if (builder.textColor != 0) {
                    view.setTextColor(builder.textColor);
                }
                // Set on every call because convertView may be a recycled row that was bold
                // before.
                view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                return view;
            }
        };
        dialog = new AlertDialog.Builder(builder.context)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Marked before the listener runs, so the dismissal the tap causes does
                        // not reach the cancel listener.
                        markChosen();
                        if (builder.itemListener != null) {
                            builder.itemListener.onSelect(which);
                        }
                    }
                })
                .create();
        // watchCancel reaches the dialog through dialog(), which reads the field assigned just
        // above, so it must run after that assignment.
        watchCancel();
    }

    @Override
    protected Dialog dialog() {
        return dialog;
    }

    public static class Builder {
        private final Context context;
        private final List<String> keys = new ArrayList<>();
        private int selectedIndex = -1;
        private int highlightColor;
        private int textColor;
        private ItemListener itemListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The keys are copied into the builder's own list; null leaves it empty.
         */
        public Builder setKeys(List<String> keys) {
            this.keys.clear();
            if (keys != null) {
                this.keys.addAll(keys);
            }
            return this;
        }

        public Builder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public Builder setHighlightColor(int color) {
            this.highlightColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setItemListener(ItemListener listener) {
            this.itemListener = listener;
            return this;
        }

        public Chooser create() {
            return new Chooser(this);
        }
    }
}
