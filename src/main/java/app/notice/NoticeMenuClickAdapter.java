package app.notice;

import com.obratec.ting.android.framework.view.dialog.MenuDialog;

/**
 * Adapter for the notice menu that keeps the row binding of NoticeMenuAdapter.
 */
class NoticeMenuClickAdapter extends NoticeMenuDialog.NoticeMenuAdapter {
    NoticeMenuClickAdapter(NoticeMenuDialog menu) {
        // NoticeMenuAdapter is an inner class, so its constructor needs an enclosing
        // NoticeMenuDialog instance; the qualified menu.super() binds this adapter to the dialog
        // that was passed in.
        menu.super();
    }

    /**
     * Left empty because getView already sets the text and the divider.
     */
    @Override
    public void bindView(String entry, MenuDialog.ViewHolder holder) {
        // Notice menu items need no extra binding.
    }
}
