/*
 * Presenter for the panel, whose view contract adds nothing beyond BaseView.
 */
package com.obratec.ting.android.live.common.lib.gift.panel;

import mvp.BasePresenter;
import mvp.BaseView;

public class PanelPresenter extends BasePresenter<PanelPresenter.PanelPresenterContract> {

    public interface PanelPresenterContract extends BaseView {

    }

}
