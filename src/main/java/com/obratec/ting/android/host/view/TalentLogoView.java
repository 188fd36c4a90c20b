/*
 * An image view that shows a remote logo sized to a target height while keeping the logo's aspect
 * ratio. On click it either starts the default login flow or opens a web page inside the main
 * activity. setData filters the model and calls bindLogo, which passes an 18 dp default height to
 * bindLogoSized. bindLogoSized resizes the layout params, loads the image and attaches the click
 * listener, and LogoClickHandler is a shared instance that does the click work.
 */
package com.obratec.ting.android.host.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.model.play.TalentCategoryResultModel;

import app.abtest.ConfigCenterImpl;
import login.UserInfoManager;
import app.stats2.DensityUtils;

public class TalentLogoView extends AppCompatImageView {

    public TalentLogoView(Context context) {
        super(context);
        initView();
    }

    public TalentLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TalentLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // FIT_CENTER keeps the whole logo visible, scaled uniformly inside the bounds set in
        // bindLogoSized.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    private void onLogoClicked(View view) {
        LogoClickHandler.getInstance().handleClick(getContext());
    }

    /**
     * The 18 dp default height is converted to pixels for the display density.
     */
    public void bindLogo(String iconUrl, String textContent, String textColor, int logoOriginalWidth, int logoOriginHeight) {
        bindLogoSized(iconUrl, textContent, textColor, logoOriginalWidth, logoOriginHeight,
                DensityUtils.dp2px(getContext(), 18.0f));
    }

    public void bindLogoSized(String iconUrl, String textContent, String textColor, int logoOriginalWidth, int logoOriginHeight, int height) {

        int realHeight = height;
        int realWidth = height;

        // The logo is never scaled above its original height, and its width follows its aspect
        // ratio. A 54 px target with a 200 × 100 logo gives 54 high and 108 wide; a 200 × 40 logo
        // stays 40 high and 200 wide. With an original height of 0, the view is a square of the
        // target height.
        if (logoOriginHeight != 0) {
            realHeight = Math.min(realHeight, logoOriginHeight);
            realWidth = (int) (logoOriginalWidth * 1.0f / logoOriginHeight * realHeight);
        }


        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Sizes are applied only when layout params already exist, for instance once the view has
        // been added to a parent; otherwise the view keeps its current size.
        if (layoutParams != null) {
            layoutParams.width = realWidth;
            layoutParams.height = realHeight;
            setLayoutParams(layoutParams);
        }

        // A placeholder drawable shows until the image loads.
        ImageManager.getInstance(getContext())
                .displayImageDefault(this, iconUrl, R.drawable.host_cate_rec_ad_bg);
        // The listener is replaced on each bind, so repeated binds leave a single listener.
        setOnClickListener(this::onLogoClicked);

        TalentCategoryResultModel logo = new TalentCategoryResultModel();
        logo.setContent(textContent);
        logo.setIcon(iconUrl);
        logo.setColor(textColor);

    }

    public void setData(TalentCategoryResultModel logo) {
        // Nothing is bound when the model is null or reports that it should not be shown; the view
        // keeps whatever it showed before.
        if (logo != null && logo.show()) {
            bindLogo(logo.getIcon(), logo.getContent(), logo.getColor(), logo.getWidth(), logo.getHeight());
        }
    }

    public static class LogoClickHandler {

        public static LogoClickHandler getInstance() {
            return SingletonHolder.INSTANCE;
        }

        /**
         * Holder idiom: the instance is created when getInstance first touches this class, and the
         * JVM's class initialization guards that creation.
         */
        private static class SingletonHolder {
            static LogoClickHandler INSTANCE = new LogoClickHandler();
        }

        public void handleClick(Context context) {
            // A logged-out user gets the login flow and no page opens.
            if (!UserInfoManager.isLoggedIn()) {
                UserInfoManager.loginWithDefault(context);
                return;
            }
            String url = ConfigCenterImpl.getInstance().getStringOrDefault("toc", "skip_super_listener_url", "");
            // The page opens only when the application's main activity is a MainActivity.
            if (BaseApplication.getMainActivity() instanceof MainActivity) {
                NativeHybridFragment.start((MainActivity) BaseApplication.getMainActivity(), url, true);
            }
        }
    }
}
