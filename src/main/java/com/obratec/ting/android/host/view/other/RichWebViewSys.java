/*
 * Renders HTML fragments or URLs in a system WebView and connects the page's script to native
 * listeners. loadRichText calls configureSettings, which installs the client and the "JsInterface"
 * bridge, then runs three regex rewrite passes. It wraps the result in a generated CSS head plus
 * an image-click script and loads it. Page script calls JsBridge methods on a background bridge
 * thread, and most of them post to the main looper before touching listeners or UI. Text selection
 * shows a menu built from actionList, and its clicks come back through the bridge to
 * actionSelectListener. Content-height changes of more than 5 px are reported through
 * contentChangeListener, and the two static fields are shared by every instance.
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import app.abtest.ConfigCenterImpl;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import app.stats2.ToastUtil;
import com.obratec.ting.android.host.hybrid.providerSdk.ui.loading.LoadingDialogManager;
import com.obratec.ting.android.host.manager.HostManager;
import login.UserInfoManager;
import com.obratec.ting.android.host.manager.account.AnchorFollowManage;
import app.notice.AnchorPhotoViewer;
import app.config3.SchemeConfig;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.webview.FixCrashWebViewClient;
import com.obratec.ting.android.xmutil.webview.WebViewAutoSetWebClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Listeners are set through setters and are optional; a null listener means the matching page
 * event is ignored.
 */
public class RichWebViewSys extends WebView {
    /**
     * Read once from BaseFragmentActivity.sIsDarkMode in each constructor, so a later change to
     * that static does not restyle an existing view.
     */
    private boolean darkMode;


    private RichWebView.OnUrlClickListener urlClickListener;
    private RichWebView.OnJsCallListener actionSelectListener;
    private RichWebView.OnImageClickListener imageClickListener;
    private RichWebView.OnPageFinishedListener pageFinishedListener;
    private RichWebView.RenderProcessListener renderProcessListener;
    private RichWebView.OnPageErrorListener pageErrorListener;

    /**
     * Static and shared by all instances; starts false, so page requests to show the loading
     * dialog are dropped until setCanShowLoading(true), while hide requests are never blocked.
     */
    private static boolean canShowLoading;

    /**
     * Static, so it holds the anchor id from the most recent notifyFollowAnchor call on any
     * instance; it is written on the bridge thread before the main-thread notification runs.
     */
    public static long lastFollowAnchorId;

    public RichWebViewSys(Context context) {
        super(context);
        WebViewAutoSetWebClient.setWebClient(this);
        // darkMode must be assigned before initView, because initView reads it to pick the
        // background colour.
        darkMode = BaseFragmentActivity.sIsDarkMode;
        disableTopFading = true;
        initView();

    }

    /**
     * Same setup sequence as the one-argument constructor.
     */
    public RichWebViewSys(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebViewAutoSetWebClient.setWebClient(this);
        darkMode = BaseFragmentActivity.sIsDarkMode;
        disableTopFading = true;
        initView();
    }

    /**
     * Same setup sequence as the one-argument constructor.
     */
    public RichWebViewSys(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebViewAutoSetWebClient.setWebClient(this);
        darkMode = BaseFragmentActivity.sIsDarkMode;
        disableTopFading = true;
        initView();
    }

    private void initView() {
        if (darkMode) {
            // Matches the #121212 body background that buildCssHead emits in dark mode when no
            // explicit background is given.
            setBackgroundColor(0xFF121212);
        }
        // Keeps focus from moving into child views of this WebView.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        onInitDone();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open selection menu before the host is told the view paused.
        dismissActionMode();
        HostManager.HandlerManager.onViewPause(this);
    }

    @Override
    public void destroy() {
        // Runs before super.destroy because releaseWebView still calls loadUrl, settings and
        // removeJavascriptInterface on the live WebView.
        releaseWebView();
        super.destroy();
    }

    public void setURLClickListener(RichWebView.OnUrlClickListener listener) {
        this.urlClickListener = listener;
    }

    public void setActionSelectListener(RichWebView.OnJsCallListener listener) {

        actionSelectListener = listener;
    }

    public void setOnImageClickListener(RichWebView.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOnPageFinishedListener(RichWebView.OnPageFinishedListener listener) {
        this.pageFinishedListener = listener;
    }

    public void setOnPageErrorListener(RichWebView.OnPageErrorListener listener) {
        this.pageErrorListener = listener;
    }

    /**
     * When true, onTouchEvent reports every touch as unhandled, not only scrolls, so no gesture is
     * processed by the WebView itself.
     */
    private boolean interceptScroll = false;

    public void setInterceptScroll(boolean flag) {
        interceptScroll = flag;
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any throwable from the platform call is sent to the crash reporter and swallowed,
        // leaving the previous mode in place.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (interceptScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Does nothing on a thread with no Looper. The rewrite passes run in a fixed order: highlight,
     * span background, then link colour. The CSS head goes before the content and imageScript
     * after it, so the script runs once every img and a tag has been parsed.
     */
    public void loadRichText(String content, RichWebView.ContentStyle style) {
        if (Looper.myLooper() == null) {
            return;
        }
        configureSettings();
        if (style == null) {
            // Each rewrite and buildCssHead reads flags from the style, so a default object is
            // supplied when none is given.
            style = new RichWebView.ContentStyle();
        }
        content = applyHighlightStyle(content, style);
        content = applySpanBackground(content, style);
        content = applyLinkColor(content, style);
        try {
            String cssHead = buildCssHead(style);
            String html = cssHead + content + imageScript;
            // A null base URL means the fragment has no origin to resolve relative links against;
            // any failure here is only printed and the view stays as it was.
            loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Clears focusability again after each load, in line with the descendant-focus blocking
        // set in initView.
        setFocusable(false);
        // 加载之后移除js
        removeJsBridges();
    }

    @Override
    public void loadUrl(String url) {
        // Same Looper guard as loadRichText. This override is also reached by evaluateScript on
        // old platforms, by onPageFinished's resize call and by releaseWebView, and each of those
        // calls redoes configureSettings.
        if (Looper.myLooper() == null) {
            return;
        }
        configureSettings();
        super.loadUrl(url);
        setFocusable(false);
        // 加载之后移除js
        removeJsBridges();
    }


    private void configureSettings() {
        // Installed on every load, replacing whatever client WebViewAutoSetWebClient set in the
        // constructor, so onPageFinished, link interception and error callbacks come from the
        // field below.
        setWebViewClient(webViewClient);
        WebSettings settings = getSettings();
        if (null == settings) {
            return;
        }
        // JavaScript is required by imageScript, the selection script and the resize call, all of
        // which talk to JsInterface.
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAppCacheEnabled(false);

        // Applies to API 18 and above; a failure is ignored and autoplay then stays gesture-gated.
        if (Build.VERSION.SDK_INT > 17) {
            try {
                settings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Throwable e) {
            }
        }
        try {
            // A new JsBridge is registered under the same name on every load, replacing the
            // previous object.
            addJavascriptInterface(new JsBridge(), "JsInterface");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only when style.italic is set. Exact orange strong tags in three spellings, and spans
     * flagged "strong", are replaced by a white strong tag. The three blue anchor forms are turned
     * white. For example, <span data-flag="strong"
     * style="color:#FC5832;word-break:break-all">Hi</span> becomes the white strong tag, then Hi,
     * then </strong>.
     */
    private String applyHighlightStyle(String data, RichWebView.ContentStyle style) {
        if (TextUtils.isEmpty(data) || style == null) {
            return data;
        }
        // 非白色文本模式时不替换样式
        if (!style.italic) {
            return data;
        }
        // 文本白色
        String whiteStrongTag = "<strong style=\"color:#FFFFFF;word-break:break-all;font-family:Helvetica,Arial,sans-serif;\">";
        String reg = strongStyleTag;
        data = data.replaceAll(reg, whiteStrongTag);
        reg = strongStyleNormalTag;
        data = data.replaceAll(reg, whiteStrongTag);
        reg = strongRgbTag;
        data = data.replaceAll(reg, whiteStrongTag);
        reg = spanStrongPattern;
        // The lazy group without DOTALL stops at the first </span> and cannot span a line break,
        // so a multi-line span is left unchanged.
        data = data.replaceAll(reg, whiteStrongTag + "$1</strong>");
        // 链接白色
        reg = linkHrefPattern;
        // $1 carries the original href through, so only the style attribute changes.
        data = data.replaceAll(reg, "<a href=\"$1\" style=\"color:#FFFFFF\">");

        reg = blankLinkTag;
        data = data.replaceAll(reg, "<a target=\"_blank\" style=\"color:#FFFFFF\">");

        reg = plainLinkTag;
        data = data.replaceAll(reg, "<a style=\"color:#FFFFFF\">");
        return data;
    }
    /**
     * Runs only when style.underline is set and the remote flag is true, which it is by default.
     * It adds !important to the background of flagged spans so page CSS cannot override it. For
     * example, style="color:red;background:yellow;font-weight:bold" becomes
     * style="color:red;background:yellow !important;font-weight:bold".
     */
    private String applySpanBackground(String data, RichWebView.ContentStyle style) {
        if (!style.underline) {
            return data;
        }
        if (!ConfigCenterImpl.getInstance().getBoolOrDefault("android", "item_add_span_background_important", true)) {
            return data;
        }
        // Group 2 is the style text before background, group 3 its value up to the next semicolon,
        // group 4 the remainder and group 5 the inner text. A span whose background value has no
        // semicolon after it does not match and is left unchanged.
        return data.replaceAll(
                spanFlagPattern,
                "<span data-flag=\"$1\" style=\"$2;background:$3 !important;$4\">$5</span>"
        );
    }

    /**
     * Runs only when style.autoWrap is set. Each pattern is a blue anchor in hex or rgb form with
     * the attributes in either order. Each match is rebuilt as a white underlined anchor that
     * keeps the href ($1) and the link text ($2).
     */
    private String applyLinkColor(String data, RichWebView.ContentStyle style) {
        if (TextUtils.isEmpty(data) || style == null) {
            return data;
        }
        if (!style.autoWrap) {
            return data;
        }
        // 链接白色
        String reg = linkStylePattern;
        data = data.replaceAll(reg, whiteLinkReplacement);
        reg = linkRgbPattern;

        data = data.replaceAll(reg, whiteLinkReplacement);

        reg = linkStyleRgbPattern;

        data = data.replaceAll(reg, whiteLinkReplacement);

        reg = linkRgbStylePattern;

        data = data.replaceAll(reg, whiteLinkReplacement);
        return data;
    }


    /**
     * Mutates the caller's style: textColor gets a leading "#" and in dark mode may be replaced. A
     * ContentStyle object reused across loads therefore keeps those changes. The null branch is
     * never reached from loadRichText, which substitutes a default.
     */
    private String buildCssHead(RichWebView.ContentStyle style) {
        if (style == null) {
            return "";
        }
        String css = "";
        if (style != null) {
            // For example, "333333" becomes "#333333"; a value that already starts with "#" is
            // left alone.
            if (!style.textColor.startsWith("#")) {
                style.textColor = "#" + style.textColor;
            }
            StringBuilder builder = new StringBuilder();
            String backgroundStyle = "";
            // A non-empty fontFamily is emitted as the body background-color; otherwise dark mode
            // supplies #121212 and light mode emits no background.
            if (!TextUtils.isEmpty(style.fontFamily)) {
                backgroundStyle = "background-color:" + style.fontFamily + ";";
            } else {
                if(darkMode) {
                    backgroundStyle =  "background-color : #121212;";
                }
            }
            // Every value is written in px, in the order shown. The property each field feeds is
            // fixed here; for example, letterSpacing becomes padding-top and paddingRight becomes
            // margin-left.
            builder.append("font-size : ").append(style.fontSize).append("px;")
                    .append("color :").append(style.textColor).append(";")
                    .append("line-height : ").append(style.lineSpacing).append("px;")
                    .append("padding-top:").append(style.letterSpacing).append("px;")
                    .append("padding-right:").append(style.marginTop).append("px;")
                    .append("padding-bottom:").append(style.indent).append("px;")
                    .append("padding-left:").append(style.marginBottom).append("px;")
                    .append("margin-top:").append(style.marginRight).append("px;")
                    .append("margin-right:").append(style.paddingLeft).append("px;")
                    .append("margin-bottom:").append(style.marginLeft).append("px;")
                    .append("margin-left:").append(style.paddingRight).append("px;")
                    .append(backgroundStyle);
            css = builder.toString();
        }
        String lineSpacing = "";
        String titleSize = "";

        // A positive maxLines forces the font size of every p in px, and a positive maxWidth does
        // the same for blockquote; zero or negative values add no rule.
        if (style.maxLines > 0) {
            lineSpacing += " p { font-size: " + style.maxLines + "px !important;}\n";
        }
        if (style.maxWidth > 0) {
            titleSize += " blockquote { font-size: " + style.maxWidth + "px !important;}\n";
        }
        // The body rule above was already built with the pre-override colour. In dark mode with
        // bold unset and a colour other than #888888, body text keeps the original colour while p
        // rules use #cfcfcf.
        boolean useColorStyle = darkMode || style.italic;
        if (darkMode && !style.bold &&!"#888888".equals(style.textColor)) {
            style.textColor = "#cfcfcf";
        }

        // The p colour rule is emitted only in dark mode or when italic is set; otherwise p only
        // loses its margin.
        String p = useColorStyle ? "p { margin: 0px; color: " + style.textColor + " !important;}\n" : "p { margin: 0px; }\n";
        String background = "";
        // The hr background, blockquote border and blockquote p colour rules appear only in dark
        // mode without italic.
        if(darkMode && !style.italic) {
            background = "hr {background: #2a2a2a !important;}\n";
        }
        String blockquote = "";

        if(darkMode && !style.italic) {
            blockquote = " blockquote { border-left: 5px solid #2a2a2a !important; }\n";
        }
        String blockquoteText = "";

        if(darkMode && !style.italic) {
            blockquoteText = " blockquote p { color:   #888888 !important; }\n";
        }
        String pSpan = "";
        // #888888 is exempt from the dark override above, so this rule only fires for that exact
        // colour and then also forces spans inside paragraphs to it.
        if("#888888".equals(style.textColor) && useColorStyle){
            pSpan = "p span{color: " + style.textColor + " !important;}\n";
        }

        // With italic set, every span takes the text colour on a transparent background, as do
        // paragraph backgrounds via p1, so inline highlights disappear.
        String colorStyle = !style.italic ? "" : " span { color: " + style.textColor + " !important; background-color: rgba(0,0,0,0) !important;}\n";
        String p1 = !style.italic ? "" : " p {background-color: rgba(0,0,0,0) !important;}\n";

        // The rich_album_header negative margins reuse paddingRight and paddingLeft, the same
        // values emitted as body margin-left and margin-right. The header therefore cancels the
        // body margins and spans the full width. For example, body margin-left 16px pairs with
        // header margin-left -16px.
        String header = "    <head>\n" +
                "        <style type=\"text/css\">\n" +
                "*{text-align:justify;text-justify:distribute-all-lines;}\n" +
                "            body { " + css + " word-wrap : break-word }\n" +
                p +
                background +
                blockquote +blockquoteText+
                pSpan +
                colorStyle +
                lineSpacing +
                titleSize +
                p1 +
                "            img { margin: 10px 0px; max-width: 100%;}\n" +
                "            .xbtn { margin: 5px 15px; }\n" +
                "            body\n" +
                "            {\n" +
                "                -webkit-touch-callout:none ;\n" +
                "            }\n" +
                "#rich_album_header {\n" +
                "\tmargin-left: -" + style.paddingRight + "px;\n" +
                "\tmargin-right: -" + style.paddingLeft + "px;" +
                "\tbackground-color: " + (darkMode ? "#1e1e1e" : "f3f4f5") + ";\n" +
                "\theight: 9px;\n" +
                "}\n" +
                ".rich_album_wrapper{\n" +
                "\ttext-align: center;\n" +
                "\tpadding:20px 15px; \n" +
                "}\n" +
                ".rich_album_tit-con{\n" +
                "\tdisplay: inline-block;\n" +
                "\tposition: relative;\n" +
                "\tpadding: 0 30px;\n" +
                "\ttext-align: center;\n" +
                "}\n" +
                ".rich_album_title{\n" +
                "\tfont-size: 16px;\n" +
                "color: "+(darkMode?"#cfcfcf":"#000")+";"+"font-weight:bold;" +
                "\tposition: relative;\n" +
                "\tpadding:5px 20px;\n" +
                "\tbackground-color: " + (darkMode ? "#121212" : "#fff") + "; \n" +
                "\ttext-align: center;\n" +
                "}\n" +
                ".rich_album_tit-con:before{\n" +
                "\tposition: absolute;\n" +
                "\ttop:50%;\n" +
                "\tleft: 0;\n" +
                "\tright: 0;\n" +
                "\tcontent:'';\n" +
                "\theight: 1px;\n" +
                "\tmargin:0 auto;\n" +
                "\tbackground-color: " + (darkMode ? "#2a2a2a" : "#b3b3b3") + ";\n" +
                "}" +
                "#rich_album_bottom {\n" +
                "\theight: 10px;\n" +
                "\tbackground-color: #0000;\n" +
                "}" +
                "        </style>\n" +
                "        <meta charset=\"UTF-8\">\n" +
                "            <title>preview</title>\n" +
                "            <meta name=\"viewport\" content=\"initial-scale=1.0,user-scalable=no,maximum-scale=1,width=device-width\"></head>";
        return header;
    }

    /**
     * The selection menu currently shown, if any; finishActionMode clears it.
     */
    private ActionMode actionMode;
    /**
     * Titles for the custom selection menu, in display order; an empty list leaves the menu with
     * no items.
     */
    private List<String> actionList = new ArrayList<>();

    // 用自定义菜单项替换选择菜单
    private ActionMode bindActionMenu(ActionMode mode) {
        // Removes the system items and adds one item per actionList title. Each click sends its
        // title to runSelectionScript, then closes the menu. A null mode, for example after super
        // threw, is stored and returned as null.
        if (mode != null) {
            Menu menu = mode.getMenu();
            actionMode = mode;
            menu.clear();
            for (int i = 0; i < actionList.size(); i++) {
                menu.add(actionList.get(i));
            }
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        runSelectionScript((String) item.getTitle());
                        finishActionMode();

                        return true;
                    }
                });
            }
        }
        actionMode = mode;
        return actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both startActionMode overloads pass through bindActionMenu, so every selection menu
        // shows the custom items.
        return bindActionMenu(super.startActionMode(callback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode mode = null;
        try {
            // Exceptions from the platform are printed and turned into a null mode.
            mode = super.startActionMode(callback, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bindActionMenu(mode);
    }


    /**
     * Clearing the field makes repeated calls, from onPause, item clicks or release, do nothing.
     */
    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }

    }

    /**
     * The script reads the current selection through three fallbacks. It passes (text, title) to
     * JsInterface.callback, which hands them to actionSelectListener as onJsCall(title, content).
     */
    private void runSelectionScript(String title) {
        String script = "(function getSelectedText() {var txt;" +
                "var title = \"" + title + "\";" +
                "if (window.getSelection) {txt = window.getSelection().toString();}" +
                " else if (window.document.getSelection) {txt = window.document.getSelection().toString();}" +
                " else if (window.document.selection) {txt = window.document.selection.createRange().text;}" +
                "JsInterface.callback(txt,title);})()";
        evaluateScript(script);
    }



    /**
     * On KitKat and later the script is evaluated directly. Older versions go through the
     * overridden loadUrl, which also reconfigures settings.
     */
    private void evaluateScript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:" + script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * Registered as "JsInterface". Its methods are invoked from page script on a background bridge
     * thread. click, updateLoading, login, toast and notifyFollowAnchor hop to the main looper;
     * callback, checkLogin, ubt*, and resize run on the calling thread.
     */
    class JsBridge {
        @JavascriptInterface

        public void click(final String value, int position) {
            if(TextUtils.isEmpty(value))return;
            final int index = position;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imageClickListener != null) {
                        Type listType = new TypeToken<List<AnchorPhotoViewer.PhotoItem>>() {
                        }.getType();
                        List<AnchorPhotoViewer.PhotoItem> list = new Gson().fromJson(value, listType);
                        imageClickListener.onImageClick(list, index);
                    }
                }
            });
        }


        @JavascriptInterface
        public boolean checkLogin() {
            // Returns synchronously to the page script on the bridge thread.
            return UserInfoManager.isLoggedIn();
        }

        @JavascriptInterface
        public void updateLoading(final boolean show) {
            // Show requests are dropped while canShowLoading is false; hide requests always go
            // through so a dialog already shown can be closed.
            if (show && !canShowLoading) {
                return;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(show){
                        LoadingDialogManager.getInstance().showLoading(getContext(), "", true);
                    }else LoadingDialogManager.getInstance().hideLoading();
                }
            });
        }

        // 登陆
        @JavascriptInterface
        public void login() {
            // Posted because starting login needs the main thread and uses this view's context.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UserInfoManager.loginWithDefault(getContext());
                }
            });
        }

        // toast
        @JavascriptInterface
        public void toast(final String text) {
            // A null text is ignored; an empty string is still shown.
            if (text == null) {
                return;
            }
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(text);
                }
            });
        }

        @JavascriptInterface
        public void callback(String content, String title) {
            // Called from the selection script on the bridge thread with no hop to the main
            // thread, so the listener runs there. Argument order is swapped on the way out.
            if(actionSelectListener != null) {
                actionSelectListener.onJsCall(title, content);
            }
        }

        @JavascriptInterface
        public void notifyFollowAnchor(final long anchorId, final boolean isFollow) {
            // Recorded immediately, before the follow-change notification runs on the main thread.
            RichWebViewSys.lastFollowAnchorId = anchorId;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AnchorFollowManage.getInstance().notifyFollowChanged(anchorId, isFollow);
                }
            });
        }

        @JavascriptInterface
        public void ubtClick(int modelId, String currPage, String tabName,
                                    String status, String item, String currAlbumId,
                                    String currTrackId) {

            // The debug log omits status and currTrackId, but the trace includes them.
            if (SchemeConfig.debugMode) {
                Log.d("z_h5", "ubtClick: " + modelId + ", " + currPage + ", " + tabName + ", " + item + ", " + currAlbumId);
            }

            // Builds a click trace for the given module id with fixed key names and a constant
            // styleItem value.
            new ZalviDorManager.TraceBuilder()
                    .click(modelId)
                    .put("currPage", currPage)
                    .put("tabName", tabName)
                    .put("status", status)
                    .put("Item", item)
                    .put("currAlbumId", currAlbumId)
                    .put("currTrackId", currTrackId)
                    .put("styleItem", "\u56fa\u5b9a\u5f0f")
                    .createTrace();
        }

        @JavascriptInterface
        public void ubtShow(int modelId, String currPage, String tabName, String status, String currAlbumId, String currTrackId) {

            if (SchemeConfig.debugMode) {
                Log.d("z_h5", "ubtShow: " + modelId + ", " + currPage + ", " + tabName +  ", " + currAlbumId +"," +currTrackId);
            }

            // A show trace keyed by setMetaId with the fixed service id "slipPage".
            new ZalviDorManager.TraceBuilder()
                    .setMetaId(modelId)
                    .setServiceId("slipPage")
                    .put("currPage", currPage)
                    .put("tabName", tabName)
                    .put("status", status)
                    .put("currAlbumId", currAlbumId)
                    .put("currTrackId", currTrackId)
                    .put("styleItem", "\u56fa\u5b9a\u5f0f")
                    .createTrace();
        }

        /**
         * Receives the body height from the script that onPageFinished runs; the value is only
         * logged.
         */
        @JavascriptInterface
        public void resize (float value) {
            Logger.i("mark123123", "value = " + value);
        }
    }

    /**
     * Keeps the caller's list itself, so later edits to it affect the next menu shown.
     */
    public void setActionList(List<String> value) {
        actionList = value;
    }

    public void dismissActionMode() {
        finishActionMode();
    }

    public void setRenderProcessListener(RichWebView.RenderProcessListener renderProcessListener) {
        this.renderProcessListener = renderProcessListener;
    }
    private void releaseWebView() {
        // Goes through the overridden loadUrl, which re-registers JsInterface. The removal below
        // must therefore come after this call.
        loadUrl("about:blank");
        finishActionMode();
        removeJavascriptInterface("JsInterface");
        if (null != getSettings()) {
            getSettings().setJavaScriptEnabled(false);
        }
        // Detaches the view from its parent so destroy runs on a view no longer in the hierarchy.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Installed by configureSettings on every load, so these callbacks apply to both rich text and
     * URL loads.
     */
    private WebViewClient webViewClient = new FixCrashWebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Passes the body height to the bridge's resize method; the call goes through the
            // overridden loadUrl.
            String resizePageJs = "javascript:JsInterface.resize(" + "document.body.getBoundingClientRect().height" + ")";
            view.loadUrl(resizePageJs);
            if(pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own. The URL is offered
            // to urlClickListener when one is set, and its answer does not change the return
            // value.
            if(urlClickListener == null || !urlClickListener.onUrlClick(url)){
            }
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            // With a listener, it is handed true and its answer is returned to the system.
            // Returning true tells the system the app handled the lost renderer; without a
            // listener, FixCrashWebViewClient's handling applies.
            Logger.d("zimo_test", "RichWebViewSys: onRenderProcessGone: " + renderProcessListener);
            if (renderProcessListener != null) {
                Logger.d("zimo_test", "RichWebViewSys: onRenderProcessGone: listener is not null");
                boolean processHasCrashed = true;
                processHasCrashed = renderProcessListener.onRenderProcessGone(processHasCrashed);
                return processHasCrashed;
            }
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Uses the older signature and reports only that an error happened; code, description
            // and URL are not forwarded.
            if (pageErrorListener != null) {
                pageErrorListener.onPageError();
            }
        }
    };


    /**
     * These literals are used as regexes. Only parentheses are escaped, in the rgb forms, and
     * spacing must match the source HTML exactly.
     */
    private final String strongStyleTag = "<strong style=\"color:#FC5832;word-break:break-all;font-family:Helvetica,Arial,sans-serif;font-weight: normal;\">";
    private final String strongStyleNormalTag = "<strong style=\"color:#FC5832;word-break:break-all;font-family:Helvetica,Arial,sans-serif;font-weight:normal\">";
    private final String strongRgbTag = "<strong style=\"color: rgb\\(252, 88, 50\\); word-break: break-all; font-family: Helvetica, Arial, sans-serif; font-weight: normal;\">";
    private final String spanStrongPattern = "<span data-flag=\"strong\" style=\"color:#FC5832;word-break:break-all\">" + "(.*?)" + "</span>";
    private final String linkHrefPattern = "<a href=\"(.*?)\" style=\"text-decoration: none;color:#4990E2\">";
    private final String blankLinkTag = "<a target=\"_blank\" style=\"text-decoration: none;color:#4990E2\">";
    private final String plainLinkTag = "<a style=\"text-decoration: none;color:#4990E2\">";

    /**
     * Groups: flag, style before background, background value, rest of style, inner text; see
     * applySpanBackground.
     */
    private final String spanFlagPattern = "<span data-flag=\"(.*?)\" style=\"" +
            "(.*?);background:(.*?);(.*?)\">" +
            "(.*?)</span>";

    // 链接白色
    private final String whiteLinkReplacement = "<a href=\"$1\" style=\"color:#FFFFFF;text-decoration:underline;\">$2</a>";

    /**
     * The four link patterns cover hex and rgb blue, with href before or after style; each
     * captures href as $1 and text as $2 for whiteLinkReplacement.
     */
    private final String linkStylePattern = "<a href=\"(.*?)\" style=\"color:#4990E2;text-decoration:none;\">(.*?)</a>";

    private final String linkRgbPattern = "<a href=\"(.*?)\" style=\"color:rgb\\(73, 144, 226\\);\">(.*?)</a>";

    private final String linkStyleRgbPattern = "<a style=\"color:#4990E2;text-decoration:none;\" href=\"(.*?)\">(.*?)</a>";

    private final String linkRgbStylePattern = "<a style=\"color:rgb\\(73, 144, 226\\);text-decoration:none;\" href=\"(.*?)\">(.*?)</a>";
    /**
     * Appended after the content. Each img with data-preview gets it as its src and a click
     * handler that reports all images plus the clicked index to JsInterface.click. Every anchor
     * gets a capture-phase click listener that stops the event propagating further.
     */
    private final String imageScript = "<script type=\"text/javascript\">\n" +
            "    var imgs = document.getElementsByTagName('img');\n" +
            "    function registerEvent(img) {\n" +
            "        img.addEventListener('click',\n" +
            "        function() {\n" +
            "            var imgs = [];\n" +
            "            var obj = img;\n" +
            "            if (obj.src == null) {\n" +
            "                return;\n" +
            "            }\n" +
            "            var x = document.getElementsByTagName('img');\n" +
            "            var index = -1;\n" +
            "            for (var i = 0; i < x.length; i++) {\n" +
            "                if (x[i] == obj) {\n" +
            "                    index = i;\n" +
            "                }\n" +
            "\n" +
            "                var imageUrl = {};\n" +
            "                if (x[i].getAttribute('data-large') != null) {\n" +
            "                    imageUrl['data-large'] = x[i].getAttribute('data-large');\n" +
            "                } else {\n" +
            "                    imageUrl['data-large'] = x[i].getAttribute('src');\n" +
            "                }\n" +
            "\n" +
            "                imageUrl['data-origin'] = x[i].getAttribute('data-origin');\n" +
            "\n" +
            "                imgs.push(imageUrl);\n" +
            "            }\n" +
            "            JsInterface.click(JSON.stringify(imgs), index);\n" +
            "        })\n" +
            "    }\n" +
            "    for (var i = 0; i < imgs.length; i++) {\n" +
            "        if (imgs[i].getAttribute(\"data-preview\") != null) {\n" +
            "            imgs[i].setAttribute(\"src\", imgs[i].getAttribute(\"data-preview\"));\n" +
            "        }\n" +
            "        registerEvent(imgs[i]);\n" +
            "    }\n" +
            "\n" +
            "    var aTags = document.getElementsByTagName('a');\n" +
            "    function registerEventForATag(aTag) {\n" +
            "        aTag.addEventListener('click', function(event) {\n" +
            "            event.stopPropagation();\n" +
            "            return false;\n" +
            "        }, true)\n" +
            "    }\n" +
            "    for (var i = 0; i < aTags.length; i++) {\n" +
            "        registerEventForATag(aTags[i])\n" +
            "    }\n" +
            "</script>";

    /**
     * Last content height that was reported; checkContentHeight compares the current height
     * against it.
     */
    private int contentHeight = 0;

    /**
     * Returns null, so each setter below that checks it ends up calling the WebView's own
     * implementation.
     */
    private View getX5WebView() {
        return null;
    }

    private void onInitDone() {
    }
    /**
     * Each draw compares content height with the last reported value.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.d("zimotag", "richWebView onDraw " + getContentHeight() + ", " + contentHeight);
        checkContentHeight();
    }
    @Override
    public void invalidate() {
        super.invalidate();
        checkContentHeight();
    }

    @Override
    public int getContentHeight() {
        try {
            return super.getContentHeight();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void checkContentHeight() {
        // The threshold is strictly more than 5 px, measured from the last reported height, not
        // the last draw. For example, with 100 recorded, 104 does nothing, but a later 108 fires
        // and records 108.
        if(Math.abs(getContentHeight() - contentHeight) > 5) {
            // The listener field is read when the posted task runs, so a listener set after
            // posting is still notified.
            HostManager.HandlerManager.postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(contentChangeListener != null) {
                        contentChangeListener.onContentChanged();
                    }
                }
            });

            contentHeight = getContentHeight();
            Logger.i("zimotag", "contentHeight: " + contentHeight + ", height: " + getHeight());
        }
    }

    public void setOnContentChangeListener(RichWebView.OnContentChangeListener contentChangeListener) {
        this.contentChangeListener = contentChangeListener;
    }

    /**
     * Null by default; height changes are then only recorded and logged.
     */
    private RichWebView.OnContentChangeListener contentChangeListener  = null;


    // 移除系统默认注入的js接口
    private void removeJsBridges() {
        // JsInterface is not among these names, so the page bridge stays available after a load.
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        // getX5WebView returns null, so this always reaches the WebView's own setter.
        if (getX5WebView() != null) {
            getX5WebView().setVerticalScrollBarEnabled(enabled);
        } else {
            super.setVerticalScrollBarEnabled(enabled);
        }
    }


    @Override
    public void setVerticalFadingEdgeEnabled(boolean enabled) {
        // The WebView's own setter runs whether or not the other view exists.
        if (getX5WebView() != null) {
            getX5WebView().setVerticalFadingEdgeEnabled(enabled);
        }
        super.setVerticalFadingEdgeEnabled(enabled);
    }

    @Override
    public void setFadingEdgeLength(int length) {
        if (getX5WebView() != null) {
            getX5WebView().setFadingEdgeLength(length);
        }
        super.setFadingEdgeLength(length);
    }

    /**
     * Set true by every constructor, so the top edge never fades unless setDisableTopFading(false)
     * is called; the bottom edge is unaffected.
     */
    private boolean disableTopFading;

    @Override
    protected float getTopFadingEdgeStrength() {
        if (disableTopFading) {
            return 0.0f;
        }
        return super.getTopFadingEdgeStrength();
    }

    public void setDisableTopFading(boolean disable) {
        this.disableTopFading = disable;
    }

    /**
     * Static, so the setting applies to every instance's updateLoading at once.
     */
    public static void setCanShowLoading(boolean canShowLoading) {
        RichWebViewSys.canShowLoading = canShowLoading;
    }
}
