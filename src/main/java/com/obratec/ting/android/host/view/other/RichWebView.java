/*
 * Frame layout that hosts a single web view child, either RichWebViewSys or RichWebViewX5, chosen
 * from QbSdk's forced-system-webview flag at construction. Listener, load, scrollbar, fading and
 * background calls are forwarded to whichever child is present. The last load request (HTML with a
 * style, or a URL) is recorded. When the child's render process goes away, the child is removed
 * and destroyed, and one second later a new child of the same kind is added and the recorded
 * content is loaded into it. ContentStyle and the nested listener interfaces carry the formatting
 * and callbacks handed down to the child.
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.QbSdk;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import app.notice.AnchorPhotoViewer;
import com.obratec.ting.android.xmutil.Logger;

import java.util.List;

public class RichWebView extends FrameLayout{

    /**
     * Read once in initView; reloadTask reuses it, so a rebuilt child is always the same kind as
     * the first one.
     */
    private boolean useSysWebView;

    /**
     * Null from a render-process loss until reloadTask runs. During that time every forwarding
     * method does nothing and getContentHeight returns 0.
     */
    private View contentView;

    /**
     * Installed on every child this class creates. It handles a crash and a plain process loss the
     * same way: remove, destroy, clear contentView, schedule a rebuild, and return true to the
     * child.
     */
    private RenderProcessListener renderProcessListener = new RenderProcessListener() {

        @Override
        public boolean onRenderProcessGone(boolean didCrash) {
            Logger.d("lumi_test", "RichWebView: onRenderProcessGone: "+didCrash);
            if (contentView instanceof RichWebViewSys) {
                Logger.d("lumi_test", "RichWebView: onRenderProcessGone: SysWebView remove");
                removeView(contentView);
                ((RichWebViewSys)contentView).destroy();
                contentView = null;
            } else if (contentView instanceof RichWebViewX5) {
                Logger.d("lumi_test", "RichWebView: onRenderProcessGone: X5WebView remove");
                removeView(contentView);
                ((RichWebViewX5)contentView).destroy();
                contentView = null;
            }
            // Removing before posting keeps at most one rebuild pending. Two losses within a
            // second therefore produce a single new child, one second after the last loss.
            removeCallbacks(reloadTask);
            postDelayed(reloadTask, 1000);
            return true;
        }
    };
    /**
     * 0 means nothing has been loaded, 1 means HTML through loadHtml, and 2 means a URL through
     * loadUrl2. reloadTask replays only 1 and 2.
     */
    private int loadType = 0;
    private String htmlContent = null;
    private ContentStyle contentStyle = null;
    private String url = null;


    /**
     * Rebuilds the child and re-installs the shared render listener, then replays the recorded
     * load. With loadType 0 the new child stays empty. Listeners set earlier through the other
     * setters are not set again here.
     */
    private Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the UI thread, since it is delivered through postDelayed on this view.
            contentView = useSysWebView ? new RichWebViewSys(getContext()) : new RichWebViewX5(getContext());
            addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setRenderProcessListener(renderProcessListener);
            if (loadType == 1) {
                loadHtml(htmlContent, contentStyle);
            } else if (loadType == 2) {
                loadUrl2(url);
            }
        }
    };

    public RichWebView(Context context) {
        super(context);
        initView();
    }

    public RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RichWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor, so a child always exists right after construction. It fills
     * the width and wraps its content height.
     */
    private void initView() {
       useSysWebView = QbSdk.getIsSysWebViewForcedByOuter();
        contentView = useSysWebView ? new RichWebViewSys(getContext()) : new RichWebViewX5(getContext());
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setRenderProcessListener(renderProcessListener);
    }

    /**
     * Like every forwarding method below, this casts to whichever of the two child types is
     * present and silently ignores a null child.
     */
    public void setRenderProcessListener(RenderProcessListener renderProcessListener) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setRenderProcessListener(renderProcessListener);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setRenderProcessListener(renderProcessListener);
        }
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setOnLongClickListener(l);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setOnLongClickListener(l);
        }
    }

    public void setOnContentChangeListener(OnContentChangeListener l) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setOnContentChangeListener(l);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setOnContentChangeListener(l);
        }
    }

    public void setOnImageClickListener(OnImageClickListener l) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setOnImageClickListener(l);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setOnImageClickListener(l);
        }
    }

    public void setURLClickListener(OnUrlClickListener l) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setURLClickListener(l);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setURLClickListener(l);
        }
    }

    public void setInterceptScroll(boolean interceptScroll) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setInterceptScroll(interceptScroll);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setInterceptScroll(interceptScroll);
        }
    }

    /**
     * The HTML and style are recorded before forwarding, so a later rebuild replays them even if
     * this call arrived while the child was null.
     */
    public void loadHtml(String html, ContentStyle contentStyle) {
        loadType = 1;
        this.htmlContent = html;
        this.contentStyle = contentStyle;
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).loadRichText(html, contentStyle);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).loadRichText(html, contentStyle);
        }
    }

    /**
     * Records the URL with loadType 2 before forwarding, for the same replay on rebuild.
     */
    public void loadUrl2(String url) {
        loadType = 2;
        this.url = url;
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).loadUrl(url);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).loadUrl(url);
        }
    }

    /**
     * Returns 0 when no child is present, for example during the one-second rebuild gap.
     */
    public int getContentHeight() {
        if (contentView instanceof RichWebViewSys) {
            return ((RichWebViewSys)contentView).getContentHeight();
        } else if (contentView instanceof RichWebViewX5){
            return ((RichWebViewX5)contentView).getContentHeight();
        }
        return 0;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener l) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setOnPageFinishedListener(l);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setOnPageFinishedListener(l);
        }
    }

    public void setOnPageErrorListener(OnPageErrorListener l) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setOnPageErrorListener(l);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setOnPageErrorListener(l);
        }
    }

    public void setDisableTopFading(boolean disableTopFading) {
        if (contentView instanceof RichWebViewSys) {
            ((RichWebViewSys)contentView).setDisableTopFading(disableTopFading);
        } else if (contentView instanceof RichWebViewX5){
            ((RichWebViewX5)contentView).setDisableTopFading(disableTopFading);
        }
    }

    @Override
    public void setFadingEdgeLength(int length) {
        // This and the overrides below apply the setting to the child only, never to this
        // container, and skip it when the child is null.
        if (contentView == null) return;
        contentView.setFadingEdgeLength(length);
    }

    @Override
    public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
        if (contentView == null) return;
        contentView.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        if (contentView == null) return;
        contentView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        if (contentView == null) return;
        contentView.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalFadingEdgeEnabled(boolean enabled) {
        if (contentView == null) return;
        contentView.setHorizontalFadingEdgeEnabled(enabled);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (contentView == null) return;
        contentView.setBackgroundColor(color);
    }


    /**
     * 自定义页面布局（用于细节调整）
     */
    public static class ContentStyle {
        // 字体大小（像素）
        public int fontSize = 16;
        // 字体颜色
        public String textColor = BaseFragmentActivity.sIsDarkMode ? "#cfcfcf" : "#333";
        // 自动换行
        public boolean autoWrap;
        // 普通字体时传null
        public String fontFamily;
        // 字体粗细
        public boolean bold;
        // 斜体
        public boolean italic;
        // 下划线
        public boolean underline;
        // 行间距（像素）
        public int lineSpacing = 30;
        // 最大行数，-1为没限制
        public int maxLines = -1;
        // 最大内容宽度（像素）,-1为没限制
        public int maxWidth = -1;
        // 左、右内边距（像素）
        public int paddingLeft = 20;
        public int paddingRight = 20;
        // 左、右、上、下外边距（像素）
        public int marginLeft = 0;
        public int marginRight = 0;
        public int marginTop = 0;
        public int marginBottom = 0;
        // 首行缩进，单位像素
        public int indent = 0;
        // 文字间距
        public int letterSpacing = 0;
    }

    /**
     * 监听内容变化事件
     */
    public interface OnContentChangeListener {
        void onContentChanged();
    }

    /**
     * 监听加载完成事件
     */
    public interface OnPageFinishedListener {
        void onPageFinished();
    }

    /**
     * 监听加载失败事件
     */
    public interface OnPageErrorListener {
        void onPageError();
    }

    /**
     * 监听图片点击事件（列出所有图片用于切换大图）
     */
    public interface OnImageClickListener {
        void onImageClick(List<AnchorPhotoViewer.PhotoItem> imageList, int curIndex);
    }

    /**
     * 监听网页链接点击事件
     */
    public interface OnUrlClickListener {
        boolean onUrlClick(String url);
    }

    /**
     * 监听Js方法调用事件（用于客户端与页面的交互）
     * */
    public interface OnJsCallListener {
        void onJsCall(String action, String data);
    }

    public interface RenderProcessListener {
        /**
         * The listener kept by RichWebView logs didCrash but rebuilds the child the same way for
         * both values.
         */
        boolean onRenderProcessGone(boolean didCrash);
    }

}
