/*
 * Default row adapter for SimpleVideoMenuDialog; bindView adds nothing, so each row shows only the
 * text getView sets.
 */
package com.obratec.ting.android.live.video.view.menu;

class DefaultMenuAdapter extends SimpleVideoMenuDialog.MenuAdapter {
    final SimpleVideoMenuDialog dialog;
    DefaultMenuAdapter(SimpleVideoMenuDialog dialog) {
        // MenuAdapter is an inner class, so the dialog must be bound as its enclosing instance.
        dialog.super();
        this.dialog = dialog;
    }

    @Override
    public void bindView(final String title, SimpleVideoMenuDialog.ItemViewHolder holder) {
    }
}
