/*
 * Maps the page bridge call names to the action classes that handle them.
 */
package com.obratec.ting.android.hybridview.provider.page;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class PageProvider extends ActionProvider {

    public PageProvider() {
        addAction("startPage", StartPageAction.class);
        addAction("startPageForResult", StartPageForResultAction.class);
        addAction("getPageData", GetDataAction.class);
        addAction("postMessage", PostMessageAction.class);

    }
}
