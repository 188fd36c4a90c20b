/*
 * Progress dialog with a horizontal bar whose percentage label moves along the bar as progress
 * changes. show replaces the standard ProgressDialog content with an inflated layout and caches
 * the bar, the label and the label's container. setProgress uses those cached views to update the
 * bar and reposition the label, and does nothing until show has run. setTitle and setMessage cache
 * text for show and also write it to the views once they exist. dismiss closes the window only
 * while it is showing, under a lock on the class object.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.manager.GlobalGrayManager;

public class HorizontalProgressDialog extends ProgressDialog
{
   
    /**
     * Cached title and message, applied to the views when show inflates the layout.
     */
    private String title;
    private String message;
    private boolean indeterminate = false;
    /**
     * Assigned only in show, like the three views below; all of them stay null until then.
     */
    private View contentView;
    private ProgressBar progressBar;
    private TextView progressText;
    private RelativeLayout progressContainer;

    private boolean dismissed = false;
    
    public HorizontalProgressDialog(Context context)
    {
        super(context);
    }
    
    @Override
    public void dismiss()
    {
        synchronized (HorizontalProgressDialog.class)
        {
            dismissed = true;
            // Calls super.dismiss only while the dialog is showing, so dismissing one that was
            // never shown or is already closed does nothing.
            if (isShowing())
            {
                super.dismiss();
            }
        }
    }
    
    @Override
    public void setMessage(CharSequence message)
    {
        this.message = (message == null) ? "" : message.toString();
        if (contentView != null)
        {
            ((TextView) contentView.findViewById(ViewIds.msg_tv)).setText(this.message);
        }
    }
    
    @Override
    public void setProgress(int value)
    {
        // progressBar is assigned in show, so calls made before show are ignored.
        if (progressBar != null)
        {
            progressBar.setProgress(value);
            
            // 修改进度数据所在位置
            progressContainer.removeView(progressText);
            // The label was taken out of the container just above and is added back below with new
            // layout params, which places it at the new position.
            progressText.setText(value + "%");
            ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) progressText.getLayoutParams();
            lps.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            
            // The left margin tracks the bar: value as a fraction of the container width less
            // DensityUtils.dp2px(getContext(), 20.0f), minus 50 px. Example: a 600 px container
            // where that call returns 40 leaves 560; value 50 then gives 280 − 50 = 230, and value
            // 10 gives 56 − 50 = 6.
            int leftMargin = (int) (value / 100.00 * (progressContainer.getWidth() - DensityUtils.dp2px(getContext(), 20.0f))) - 50;
            // Raises small margins to 20 px, including the 6 from value 10 and any result while
            // the container has not been laid out and its width is 0.
            if (leftMargin < 20)
            {
                leftMargin = 20;
            }
            
            // At exactly 100 the label text is size 10 instead of 14; setTextSize(float) takes
            // scaled pixels.
            if (value == 100)
            {
                progressText.setTextSize(10);
            }
            else
            {
                progressText.setTextSize(14);
            }
            
            lps.leftMargin = leftMargin;
            progressText.setLayoutParams(lps);
            // Re-adding the view makes the container lay it out with the updated margin.
            progressContainer.addView(progressText);
            progressText.invalidate();
            progressContainer.invalidate();
        }
    }
    
    @Override
    public void setTitle(CharSequence title)
    {
        this.title = (title == null) ? "" : title.toString();
        if (contentView != null)
        {
            ((TextView) contentView.findViewById(ViewIds.title_tv)).setText(this.title);
        }
    }
    
    @SuppressLint("NewApi")
    @Override
    public void show()
    {
        try
        {
            // Runs first so the window exists; setContentView then swaps in the inflated layout.
            super.show();
            contentView = LayoutInflater.from(getContext()).inflate(com.obratec.ting.android.framework.R.layout.framework_horizontal_progress_dialog,
                null);
            GlobalGrayManager.applyGlobalGray(getWindow());
            getWindow().setContentView(contentView);
            getWindow().setGravity(Gravity.CENTER);
            // With no title and no message, a fixed placeholder fills the message view. Unlike the
            // delayed dialog, this one always leaves the title view visible.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message))
            {
                contentView.findViewById(ViewIds.title_tv).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(ViewIds.title_tv)).setText((TextUtils.isEmpty(title)) ? "" : title);
                
                ((TextView) contentView.findViewById(ViewIds.msg_tv)).setText("加载中...");
            }
            else
            {
                contentView.findViewById(ViewIds.title_tv).setVisibility(View.VISIBLE);
                
                ((TextView) contentView.findViewById(ViewIds.title_tv)).setText((TextUtils.isEmpty(title)) ? ""
                    : title);
                ((TextView) contentView.findViewById(ViewIds.msg_tv)).setText(message);
            }
            // setProgress depends on these three lookups. The layout must hold a ProgressBar, a
            // TextView and a RelativeLayout under these ids, or the casts fail.
            progressBar = (ProgressBar) contentView.findViewById(ViewIds.host_progress_bar);
            progressBar.setIndeterminate(indeterminate);
            
            progressText = (TextView) contentView.findViewById(ViewIds.tag_progress);
            progressContainer = (RelativeLayout) contentView.findViewById(ViewIds.wrap_progress);
            
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.5f);
        }
        catch (Exception e)
        {
            // Failures are printed and not rethrown, so show always returns normally.
            e.printStackTrace();
        }
    }
}
