/*
 * Shows a custom progress dialog only after a 500 ms delay, so a dismiss that comes first keeps it
 * from ever appearing. showDelayed posts a Runnable to a Handler on the main looper. When the
 * Runnable fires, it calls show only if the dismissed flag is still false; dismiss and a user
 * cancel both set that flag. show replaces the standard ProgressDialog content with an inflated
 * layout and fills it from the text cached by setTitle and setMessage, which also update the views
 * directly once they exist. showDelayed and dismiss lock on the class object, so calls from every
 * instance share one lock.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obratec.ting.android.framework.ColorResources;
import com.obratec.ting.android.framework.R;
import com.obratec.ting.android.framework.ViewIds;
import com.obratec.ting.android.framework.manager.GlobalGrayManager;

public class DelayedProgressDialog extends ProgressDialog
{
    /**
     * Cached as strings so they can be applied when show inflates the layout, which may happen
     * after the setters run.
     */
    private String title;
    private String message;
    /**
     * Passed to the progress bar in show; nothing in this class changes it from false.
     */
    private boolean indeterminate = false;
    /**
     * Inflated anew on each show call and null until the first one, which is why the setters check
     * it before touching views.
     */
    private View contentView;
    private Handler handler;
    private Runnable showRunnable;
    /**
     * Set by dismiss and by a cancel, and cleared by showDelayed; the delayed Runnable reads it on
     * the main thread to decide whether to show.
     */
    private boolean dismissed = false;
    /**
     * Starts true, so the title row is hidden; setTitle clears it on the first non-empty title and
     * nothing sets it back, so a later empty title leaves the row visible but blank.
     */
    private boolean titleHidden = true;
    
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
    {
        @Override
        public void onCancel(DialogInterface dialog)
        {
            // Treats a cancel like a dismiss, so a Runnable still pending from showDelayed will
            // not open the dialog afterwards.
            dismissed = true;
        }
    };
    
    public DelayedProgressDialog(Context context)
    {
        super(context);
    }
    
    public DelayedProgressDialog(Context context, int theme)
    {
        super(context, theme);
    }
    private void cancelPendingShow()
    {
        // Clears state only when both a handler and a Runnable exist; removing the callback stops
        // a show that has not fired yet and does not affect one that already ran.
        if (handler != null && showRunnable != null)
        {
            handler.removeCallbacks(showRunnable);
            handler = null;
            showRunnable = null;
        }
    }
    
    public void showDelayed()
    {
        synchronized (DelayedProgressDialog.class)
        {
            // Drops any earlier pending show, so two quick calls produce one delayed show rather
            // than two.
            cancelPendingShow();
            // Reset so that a dismiss from an earlier cycle does not suppress this one.
            dismissed = false;
            showRunnable = new Runnable()
            {
                public void run()
                {
                    if (!dismissed)
                    {
                        show();
                    }
                }
            };
            
            // Both branches bind the Handler to the main looper. On the main thread the
            // no-argument constructor takes the current looper, which is the main one; from any
            // other thread the main looper is named explicitly. Either way, show runs on the UI
            // thread.
            if (Looper.myLooper() != Looper.getMainLooper())
            {
                handler = new Handler(Looper.getMainLooper());
            }
            else
            {
                handler = new Handler();
            }
            // Example: showDelayed at t=0 and dismiss at t=300 ms sets dismissed, so the Runnable
            // skips show when it runs at t=500 ms; a dismiss at t=700 ms instead closes a dialog
            // that is already shown.
            handler.postDelayed(showRunnable, 500);
        }
        
    }
    
    /**
     * 提供外部调用dismiss方法
     *
     */
    public void dismissDialog()
    {
        dismiss();
    }
    
    @Override
    public void dismiss()
    {
        synchronized (DelayedProgressDialog.class)
        {
            // Setting the flag under the lock makes a pending delayed show a no-op, because
            // dismiss does not remove the posted Runnable itself.
            dismissed = true;
            try
            {
                super.dismiss();
            }
            catch (Exception e)
            {
                // Exceptions from closing are printed and not rethrown, so callers need not guard
                // the call.
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void setMessage(CharSequence message)
    {
        // A null message is stored as an empty string, which show treats the same as no message.
        this.message = (message == null) ? "" : message.toString();
        if (contentView != null)
        {
            ((TextView) contentView.findViewById(ViewIds.msg_tv)).setText(this.message);
        }
    }
    
    @Override
    public void setTitle(CharSequence title)
    {
        // Only a non-empty title unhides the title row; null and empty titles leave titleHidden
        // unchanged.
        if(!TextUtils.isEmpty(title)){
            titleHidden = false;
        }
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
        try{
            // Installed on every show so that a user cancel also marks the dialog dismissed.
            setOnCancelListener(cancelListener);
            super.show();
            // Inflated only after super.show; setContentView on the window then replaces the
            // default ProgressDialog content with this layout.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.framework_progress_dialog, null);
            if(getWindow() != null){
                GlobalGrayManager.applyGlobalGray(getWindow());
                getWindow().setContentView(contentView);
                getWindow().setBackgroundDrawableResource(ColorResources.framework_transparent);
                getWindow().setGravity(Gravity.CENTER);
            }
            
            
            // With neither title nor message set, a fixed placeholder text fills the message view;
            // otherwise the cached message is used. Both branches make the title row visible, and
            // the titleHidden check below may hide it again.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message))
            {
                contentView.findViewById(ViewIds.title_tv).setVisibility(View.VISIBLE);
                contentView.findViewById(ViewIds.title_border).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(ViewIds.title_tv)).setText((TextUtils.isEmpty(title)) ? ""
                    : title);
                ((TextView) contentView.findViewById(ViewIds.msg_tv)).setText("加载中...");
            }
            else
            {
                contentView.findViewById(ViewIds.title_tv).setVisibility(View.VISIBLE);
                contentView.findViewById(ViewIds.title_border).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(ViewIds.title_tv)).setText((TextUtils.isEmpty(title)) ? ""
                    : title);
                ((TextView) contentView.findViewById(ViewIds.msg_tv)).setText(message);
            }
            ((ProgressBar) contentView.findViewById(ViewIds.host_progress_bar)).setIndeterminate(indeterminate);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Darkens whatever lies behind the dialog by half; the FLAG_DIM_BEHIND set above is
            // what makes the amount take effect.
            getWindow().setDimAmount(0.5f);
            // Runs last so it overrides the VISIBLE that either branch above set.
            if(titleHidden){
                contentView.findViewById(ViewIds.title_tv).setVisibility(View.GONE);
                contentView.findViewById(ViewIds.title_border).setVisibility(View.GONE);
            }
        }catch (Exception e){
            // Any failure during show is printed and the call returns normally, possibly leaving
            // the dialog shown with its content only partly set.
            e.printStackTrace();
        }

    }
}
