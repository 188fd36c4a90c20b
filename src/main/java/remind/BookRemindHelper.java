package remind;

import android.app.Activity;
import android.text.TextUtils;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;

import app.progress.ConfirmDialogBuilder;

/**
 * The reminder shown after a live is booked (LiveBookingUtil): a dialog with the remind title
 * whose confirm opens the remind page ({@code h5Url}) in the booking page. Nothing is shown while
 * the app is in the background, when the page is gone, or when there is no page to open.
 */
public class BookRemindHelper {

    public static void showRemind(BaseFragment2 fragment, String title, String h5Url, long startAt, boolean inBackground) {
        if (inBackground || fragment == null || !fragment.canUpdateUi() || TextUtils.isEmpty(h5Url)) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        new ConfirmDialogBuilder<>(activity)
                .setMessage(title)
                .setOkListener(new ConfirmDialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick() {
                        fragment.startFragment(NativeHybridFragment.newInstance(h5Url, true));
                    }
                })
                .showConfirm();
    }
}
