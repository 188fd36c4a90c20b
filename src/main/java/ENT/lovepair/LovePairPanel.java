/*
 * Backs the entry point that opens the couples list as a slide-up panel. showPanel builds a fresh
 * list fragment and keeps only a weak reference to it. Later pair results are forwarded through
 * that reference, and dismiss closes it. onAttachRoom has to run first, because it supplies the
 * fragment manager and panel height that showPanel uses.
 */
package ent.lovepair;

import androidx.fragment.app.FragmentManager;

import app.resources2.DrawableIds;
import uihelper.VerticalSlideHelper;
import app.stats2.DensityUtils;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntLovePairRsp;
import com.obratec.ting.android.live.hall.fragment.love.EntLovePairFragment;

import java.lang.ref.WeakReference;

import live.hall.pgc.BaseLiveComponent;

/**
 * <p>情侣列表入口组件</p>
 */
public class LovePairPanel extends BaseLiveComponent implements LovePairPanelView {
    /**
     * Weak, so the panel never keeps a closed fragment alive; it is cleared by the garbage
     * collector, not by this class.
     */
    private  WeakReference<EntLovePairFragment> fragmentRef;

    /**
     * Null and 0 until onAttachRoom assigns them.
     */
    private FragmentManager fragmentManager;
    private int panelHeight;

    @Override
    public void onPairResult(CommonEntLovePairRsp result) {
        // Results that arrive before showPanel, or after the fragment is collected, are dropped.
        if(this.fragmentRef != null && this.fragmentRef.get() != null) {
            this.fragmentRef.get().updatePairList(result);
        }
    }

    @Override
    public void showPanel() {
        // Closes any panel already shown, so at most one list fragment is tracked at a time.
        dismiss();
        EntLovePairFragment lovePairFragment = new EntLovePairFragment();
        lovePairFragment.setRootComponent(getRoomFragment());
        // The panel opens at panelHeight, and touching outside it does not close it.
        VerticalSlideHelper.wrapFragment(lovePairFragment).setSlideOffset(panelHeight).setBackgroundRes(DrawableIds.live_common_bg_vertical_slide_layout_white).setDismissOnTouchOutside(false).show(fragmentManager, "EntLovePairPanelComponent");
        fragmentRef = new WeakReference<>(lovePairFragment);
    }

    public void dismiss(){
        if(fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().dismiss();
        }
    }

    @Override
    public void onAttachRoom() {
        super.onAttachRoom();
        fragmentManager = getChildFragmentManager();
        // 456 dp, converted to pixels for the current screen.
        panelHeight = DensityUtils.dp2px(getActivityContext(), 456.0F);
    }
}
