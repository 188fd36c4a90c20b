// Stand-in for the base activity of the UnionPay auth SDK (its com.veldevia.UPAuthActivity is in
// the tree, this class is not, and no registry serves the SDK). It runs the steps that
// UPAuthActivity overrides, in the order their code needs: the intent, the content view, the
// views, their wiring, then the page.
package com.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent(getIntent());
        if (isFinishing()) {
            return;
        }
        setContentView();
        findViews();
        initUI();
        onCreateAfterSuper(savedInstanceState);
    }

    protected void initIntent(Intent intent) {
    }

    protected void setContentView() {
    }

    protected void findViews() {
    }

    protected void initUI() {
    }

    protected void onCreateAfterSuper(Bundle savedInstanceState) {
    }
}
