/*
 * Shows a hint dialog that closes itself two seconds after its view is created and, when tapped,
 * opens a web page whose address comes from the config center under tob/hardware_mall_url, with a
 * built-in default. The auto-dismiss runnable goes on the shared main handler and is removed again
 * in onDestroy.
 */
package com.obratec.ting.android.host.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.obratec.live.R;
import app.abtest.ConfigCenterImpl;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.HandlerManager;
import com.obratec.ting.android.host.util.common.CommonUtils;

public class SoundBoxHintDialog extends CommonAnimDismissDialogFragment {

    /**
     * Kept as a field so the exact instance posted in onCreateView can be removed in onDestroy.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.host_dialog_sound_box_hint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //2s后自动dismiss
        HandlerManager.getMainHandler().postDelayed(dismissRunnable, 2000);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            // The whole root view is the tap target, and every tap dismisses the dialog, even when
            // neither branch below can open the page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1.硬件商城地址
                    String url = ConfigCenterImpl.getInstance().getStringOrDefault("tob", "hardware_mall_url", "https://m.hardware-mall.example/marketing/activity/1046/ts-1547173316422");
                    FragmentActivity activity = getActivity();
                    Bundle args = new Bundle();
                    args.putString("extra_url", url);

                    // Inside MainActivity the page opens as a NativeHybridFragment built from
                    // extra_url; otherwise a BaseFragment2 parent opens the URL through
                    // CommonUtils.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).startFragment(NativeHybridFragment.newInstance(args), v, 0, 0);
                    } else if (getParentFragment() instanceof BaseFragment2) {
                        //打开网页
                        CommonUtils.openUrlInFragmentSimple(((BaseFragment2) getParentFragment()), url, v);
                    }

                    dismiss();
                }
            });
        }

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending auto-dismiss so it does not run on a destroyed dialog.
        HandlerManager.getMainHandler().removeCallbacks(dismissRunnable);
    }

}
