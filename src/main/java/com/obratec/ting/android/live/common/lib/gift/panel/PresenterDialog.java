/*
 * Base dialog that attaches its presenter's view when the window is shown and detaches it on stop.
 * Subclasses supply both the presenter and the view.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import mvp.BasePresenter;
import mvp.BaseView;

import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.xmutil.Logger;

public abstract class PresenterDialog<T extends BasePresenter<U>, U extends BaseView> extends LiveXmBaseDialog implements DialogInterface.OnShowListener {

    /**
     * Created right after the LiveXmBaseDialog constructor returns and before subclass fields are
     * set, so createPresenter must not rely on subclass fields.
     */
    private final T presenter = createPresenter();

    public PresenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog keeps only one show listener, so setting another later stops the presenter from
        // attaching.
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.i("PresenterDialog", "onShow");
        presenter.attachView(createView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i("PresenterDialog", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // createView is called again here, and the view detached is whatever that call returns.
        presenter.detachView(createView());
    }

    protected abstract T createPresenter();

    protected abstract U createView();

}
