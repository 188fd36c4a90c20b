/*
 * Turns the component loader's state reports into actions on a HybridView. On success it loads the
 * component page once, and on progress it updates the tip view. Each error state maps to an error
 * number that goes to showErrorTip, which either loads the fallback URL or shows an error tip. The
 * loaded flag, together with ComponentRetryListener, makes sure later reports are ignored once a
 * page has been loaded.
 */
package com.obratec.ting.android.hybridview;

import android.widget.Toast;

import com.obratec.ting.android.hybridview.component.CompPage;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.component.ComponentLoader;

import java.util.List;

public class ComponentLoadCallback implements ComponentLoader.LoadCallback {

    final HybridView hybridView;
    final String fallbackUrl;
    /**
     * Once true, every later onResult call returns at once; it is set by a successful load here
     * and by ComponentRetryListener.
     */
    boolean loaded = false;

    ComponentLoadCallback(HybridView hybridView, String degradeUrl) {
        this.hybridView = hybridView;
        this.fallbackUrl = degradeUrl;
    }

    /**
     * With a null hybridView, onResult always returns at once, so an instance built this way only
     * reacts through onComponentsLoaded and onError, which do nothing here.
     */
    public ComponentLoadCallback() {
        this(null, null);
    }

    public void onComponentsLoaded(List<Component> components) {
    }

    public void onError(int code, String msg) {
    }

    @Override
    public void onResult(Component comp, CompPage page, @ComponentLoader.LoaderState int state, int progress, long updateTime, long netFlow) {
        if (hybridView == null || !hybridView.isAttached() || loaded) {
            return;
        }
        int errNo = 0;
        int repostNo = 1;
        // Every state except the success state tells the page speed monitor that this was not a
        // direct load, before the switch handles the state.
        if (state != 1) {
            hybridView.getPageSpeedMonitor().setDirectLoad(false);
        }
        switch (state) {
            case 1:
                if (hybridView.showLoadingTip) {
                    hybridView.getTipView().hide();
                }
                hybridView.loadComponentPage(comp, page, fallbackUrl);
                loaded = true;
                return;

            case 2:
            case 4:
                hybridView.getTipView().showProgress(progress, netFlow);
                break;

            case 8:
                errNo = 404;
                repostNo = 0;
                break;

            case 32:
                errNo = 410;
                break;

            case 64:
                errNo = 409;
                break;

            case 128:
                errNo = 405;
                break;

            case 256:
                errNo = 411;
                break;

            case 512:
                hybridView.getTipView().showActionButton(comp, page, new ComponentRetryListener(this, comp, page));
                hybridView.getTipView().showProgress(progress, netFlow);
                break;

            case 1024:
                errNo = 408;
                break;

            case 2048:
                errNo = 413;
                break;

            case 4096:
                errNo = 406;
                break;

            case 8192:
                errNo = 407;
                break;

            case 32768:
                Toast.makeText(hybridView.getContext(), "更新失败，进入旧版页面...", Toast.LENGTH_SHORT).show();
                hybridView.loadComponentPage(comp, page, fallbackUrl);
                break;

            default:
                errNo = 412;
                break;
        }
        // Example: state 8 gives errNo 404 and repostNo 0, so showErrorTip loads fallbackUrl if it
        // is non-empty and otherwise shows a tip with no retry button. States 2, 4 and 512 leave
        // errNo at 0 and show no error.
        if (errNo > 0) {
            hybridView.loadWithComp = true;
            hybridView.showErrorTip(errNo, "页面有些问题，请稍后再试", repostNo, fallbackUrl);
        }
    }
}
