/*
 * Guide screen that reads a step list and a full-screen flag from its arguments. It hands the
 * steps to the guide layout, which shows them one after another.
 */
package com.obratec.ting.android.host.view.guide;

import android.os.Bundle;

import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.HostResourceIds;

import to.GuideStep;

import java.io.Serializable;
import java.util.List;

public class CommonGuideFragment extends BaseFragment2{
    private GuideViewLayout guideLayout;
    /**
     * Static, so GuideMask reads the value from the most recently loaded guide when deciding
     * whether to shift holes by the status bar.
     */
    public static boolean fullScreen;
    private List<GuideStep> guideList;

    @Override
    protected void initUi(Bundle savedInstanceState) {
        guideLayout = (GuideViewLayout) findViewById(HostResourceIds.main_guide_view_layout);

    }

    @Override
    protected String getPageLogicName() {
        return "";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_guide;
    }

    @Override
    protected void loadData() {
        if(getArguments()!=null){
            Serializable serializable = getArguments().getSerializable("guide_list");
            fullScreen = getArguments().getBoolean("guide_full_screen");
            if(serializable!=null){
                // The guide starts only for a non-empty list, and this relies on initUi having
                // already set guideLayout.
                guideList = (List<GuideStep>) getArguments().getSerializable("guide_list");
                if(guideList!=null&&guideList.size()>0){
                    guideLayout.addSteps(guideList);
                    guideLayout.startGuide(new GuideViewLayout.OnGuideFinishListener() {
                        @Override
                        public void onFinish() {
                        }
                    },mActivity);
                }
            }
        }
    }
}
