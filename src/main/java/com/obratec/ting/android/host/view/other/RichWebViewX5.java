/*
 * A WebView subclass built on the X5 WebView that shows either generated rich-text HTML or a plain
 * URL, in a fixed configuration. loadRichText rewrites the HTML's inline styles, puts a generated
 * CSS head in front of it and a click-handling script after it. That script and later injected
 * JavaScript call back into Java through the "JsInterface" bridge, which feeds the image-click and
 * text-selection listeners. A custom text-selection menu built from setActionList replaces the
 * system one. Draw and invalidate passes watch the content height and notify a listener, and
 * destroy tears the page down before the superclass destroy runs.
 */
package com.obratec.ting.android.host.view.other;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.host.manager.HandlerManager;
import app.notice.AnchorPhotoViewer;
import com.obratec.ting.android.xmutil.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RichWebViewX5 extends com.tencent.smtt.sdk.WebView {
    public RichWebViewX5(Context context) {
        super(context);
        initView();
    }

    public RichWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RichWebViewX5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from every constructor after super() returns, so field initializers such as darkMode
     * have already run when it reads them.
     */
    private void initView() {
        if (darkMode) {
            // Opaque dark gray background, so in dark mode no light area shows before the page
            // paints.
            setBackgroundColor(0xff121212);
        }

        // Stops the view from giving focus to its descendants; the load methods also turn focus
        // off for the view itself after each load.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        afterInit();
    }

    private void afterInit() {

    }

    /**
     * Besides pausing the page, closes any open selection menu and passes this view to
     * HandlerManager.unregister.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelActionMode();
        HandlerManager.unregister(this);
    }

    /**
     * Releases page, bridge and parent link first, while the view is still usable, and only then
     * lets the superclass destroy it.
     */
    @Override
    public void destroy() {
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

    public void setOnPageFinishedListener(RichWebView.OnPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public void setOnPageErrorListener(RichWebView.OnPageErrorListener pageErrorListener) {
        this.pageErrorListener = pageErrorListener;
    }

    /**
     * Gets the selected text together with the menu title chosen in the custom selection menu.
     */
    private RichWebView.OnJsCallListener actionSelectListener;

    private RichWebView.OnUrlClickListener urlClickListener;

    private RichWebView.OnImageClickListener imageClickListener;

    /**
     * Titles shown in the selection menu, in this order; setActionList swaps in the caller's list
     * as is.
     */
    private List<String> actionItems = new ArrayList<>();

    private RichWebView.OnPageFinishedListener pageFinishedListener;

    private RichWebView.OnPageErrorListener pageErrorListener;


    /**
     * Read once, when the view is created, so later changes to the activity flag do not affect
     * this view.
     */
    private boolean darkMode = BaseFragmentActivity.sIsDarkMode;

    private boolean interceptScroll = false;


    /**
     * Any Throwable from the superclass is reported to CrashReport and swallowed, so the caller
     * never sees it.
     */
    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * Appended after the content, so when it runs every img and a tag is already in the DOM. Each
     * image with data-preview shows that URL as its src. A click on an image gathers all images in
     * document order as objects with data-large (or src if there is none) and data-origin. It then
     * passes the JSON array and the clicked image's index to JsInterface.click. Anchors get a
     * capture-phase listener that only stops propagation, so the link's navigation still reaches
     * shouldOverrideUrlLoading.
     */
    private final String pageScript = "<script type=\"text/javascript\">\n" +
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
     * Told through HandlerManager.post whenever the content height moves by more than 5.
     */
    private RichWebView.OnContentChangeListener contentChangeListener;

    /**
     * Builds a page of head CSS, then the styled HTML, then pageScript, and loads it with a null
     * base URL as UTF-8 text/html.
     */
    public void loadRichText(String html, RichWebView.ContentStyle contentStyle) {
        // Only threads with a Looper go on; on any other thread the call does nothing.
        if (Looper.myLooper() == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();

        // The client and the JsInterface bridge must be in place before loading, or pageScript's
        // calls to JsInterface would find no object.
        configureWebView();
        // A null style falls back to a default ContentStyle, so the CSS builder below always gets
        // a style object.
        if (contentStyle == null) {
            contentStyle = new RichWebView.ContentStyle();
        }
        // The style rewrite runs before the link pass; each step only changes text when its style
        // flag is set.
        html = applyHighlightStyle(html, contentStyle);
        html = normalizeLinks(html, contentStyle);
        sb.append(buildCssStyle(contentStyle));
        sb.append(html);
        sb.append(pageScript);
        try {
            // A failure while loading is only printed, and focus and bridge cleanup still run
            // afterwards.
            loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //禁用WebView的焦点
        setFocusable(false);

        // Removes the extra bridge names right after each load, once the JsInterface bridge has
        // been added.
        removeJsBridges();
    }

    /**
     * Every URL load, including the javascript: URLs used below API 19, goes through here, so each
     * one reconfigures the settings and adds the bridge again.
     */
    @Override
    public void loadUrl(String url) {
        if (Looper.myLooper() == null) {
            return;
        }
        configureWebView();

        super.loadUrl(url);
        //禁用WebView的焦点
        setFocusable(false);

        removeJsBridges();
    }

    /**
     * Sets up the client, settings and bridge that all loads use. If setWebViewClient throws, or
     * getSettings returns null, the method returns early and the JsInterface bridge is not added.
     */
    private void configureWebView() {
        try {
            setWebViewClient(webViewClient);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        WebSettings webSettings = getSettings();
        if (webSettings == null)
            return;

        // JavaScript must be on for pageScript, the injected selection and resize scripts and the
        // bridge calls.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setAppCacheEnabled(false);
        // API 18 and up only; any failure from this setting is ignored.
        if (Build.VERSION.SDK_INT > 17) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Throwable e) {
            }
        }

        try {
            // Exposes a new JsBridge under the name the injected scripts call, "JsInterface", on
            // every configure call.
            this.addJavascriptInterface(new JsBridge(), "JsInterface");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs only when style.italic is set and the text is not empty. It swaps the orange strong and
     * span markup and the blue link markup for white versions. Each pattern goes to
     * String.replaceAll, so it is a regular expression, and the parentheses in rgb(...) are
     * escaped.
     */
    private String applyHighlightStyle(String text, RichWebView.ContentStyle style) {
        if (!TextUtils.isEmpty(text) && style != null) {

            if (!style.italic) {
                return text;
            }

            // Both this form and oStrong3, which differ only in how font-weight is written, become
            // rStrong2.
            String oStrong2 = "<strong style=\"color:#FC5832;word-break:break-all;" +
                    "font-family:Helvetica,Arial,sans-serif;font-weight: normal;\">";
            String rStrong2 = "<strong style=\"color:#FFFFFF;word-break:break-all;" +
                    "font-family:Helvetica,Arial,sans-serif;\">";

            String oStrong3 = "<strong style=\"color:#FC5832;word-break:break-all;" +
                    "font-family:Helvetica,Arial,sans-serif;font-weight:normal\">";

            String oStrong = "<strong style=\"color: rgb\\(252, 88, 50\\); word-break: break-all; font-family: Helvetica, Arial, sans-serif;"
                    + " font-weight: normal;\">";
            String rStrong = "<strong style=\"color:#FFFFFF;word-break:break-all;" +
                    "font-family:Helvetica,Arial,sans-serif;\">";

            // Lazy group: on <span data-flag="strong"
            // style="color:#FC5832;word-break:break-all">hot</span> it captures "hot" and gives a
            // white strong element with the same text, ending at the first </span> found.
            String oSpan = "<span data-flag=\"strong\" style=\"color:#FC5832;word-break:break-all\">(.*?)</span>";

            String rSpan = "<strong style=\"color:#FFFFFF;word-break:break-all;" +
                    "font-family:Helvetica,Arial,sans-serif;\">$1</strong>";


            String oLink = "<a href=\"(.*?)\" style=\"text-decoration: none;color:#4990E2\">";
            String rLink = "<a href=\"$1\" style=\"color:#FFFFFF\">";

            String oLink2 = "<a target=\"_blank\" style=\"text-decoration: none;color:#4990E2\">";
            String rLink2 = "<a target=\"_blank\" style=\"color:#FFFFFF\">";

            String oLink3 = "<a style=\"text-decoration: none;color:#4990E2\">";
            String rLink3 = "<a style=\"color:#FFFFFF\">";

            // Applied in order, each pass working on the output of the one before; oLink keeps the
            // href through $1.
            text = text.replaceAll(oStrong2, rStrong2)
                    .replaceAll(oStrong3, rStrong2)
                    .replaceAll(oStrong, rStrong)
                    .replaceAll(oSpan, rSpan)
                    .replaceAll(oLink, rLink)
                    .replaceAll(oLink2, rLink2)
                    .replaceAll(oLink3, rLink3);

        }
        return text;
    }

    /**
     * Runs only when style.autoWrap is set and the text is not empty. It rewrites blue links in
     * four attribute orders and color notations into white underlined links.
     */
    private String normalizeLinks(String text, RichWebView.ContentStyle style) {
        if (!TextUtils.isEmpty(text) && style != null) {
            if (!style.autoWrap) {
                return text;
            }

            String pattern = "<a href=\"(.*?)\" style=\"color:#4990E2;text-decoration:none;\">(.*?)</a>";
            String pattern2 = "<a href=\"(.*?)\" style=\"color:rgb\\(73, 144, 226\\);\">(.*?)</a>";
            String pattern3 = "<a style=\"color:#4990E2;text-decoration:none;\" href=\"(.*?)\">(.*?)</a>";
            String pattern4 = "<a style=\"color:rgb\\(73, 144, 226\\);text-decoration:none;\" href=\"(.*?)\">(.*?)</a>";

            // $1 is the href and $2 the link text, so <a href="u"
            // style="color:#4990E2;text-decoration:none;">go</a> becomes the same link and text in
            // white with an underline.
            String replace = "<a href=\"$1\" style=\"color:#FFFFFF;text-decoration:underline;\">$2</a>";
            text = text.replaceAll(pattern, replace)
                    .replaceAll(pattern2, replace)
                    .replaceAll(pattern3, replace)
                    .replaceAll(pattern4, replace);
        }
        return text;
    }

    /**
     * Builds the whole head element: the CSS rules, charset and viewport. It writes back to the
     * passed style, adding a "#" to textColor and, in dark mode, swapping it for #cfcfcf.
     * textColor must not be null.
     */
    private String buildCssStyle(RichWebView.ContentStyle style) {
        if(style == null) {
            return "";
        }

        String finalString = "";
        if (style != null) {
            String spanStyle = "";
            // For example, "333333" becomes "#333333"; the change stays on the caller's style
            // object.
            if (!style.textColor.startsWith("#")) {
                style.textColor = "#" + style.textColor;
            }

            // A non-empty fontFamily is used as the body's background-color; otherwise dark mode
            // gives #121212 and light mode adds nothing.
            if (!TextUtils.isEmpty(style.fontFamily))
                spanStyle
                        = "background-color:" + style.fontFamily + ";";
            else if (darkMode)
                spanStyle = "background-color : #121212;";

            // Each numeric field goes out as CSS pixels, so fontSize 16 writes "font-size :
            // 16px;".
            finalString = "font-size : " + style.fontSize + "px;"
                    + "color :" + style.textColor + ";" +
                    "line-height : " + style.lineSpacing + "px;" +
                    "padding-top:" + style.letterSpacing + "px;" +
                    "padding-right:" + style.marginTop + "px;" +
                    "padding-bottom:" + style.indent + "px;" +
                    "padding-left:" + style.marginBottom + "px;" +
                    "margin-top:" + style.marginRight + "px;" +
                    "margin-right:" + style.paddingLeft + "px;" +
                    "margin-bottom:" + style.marginLeft + "px;" +
                    "margin-left:" + style.paddingRight + "px;" + spanStyle;
        }

        String globalPStyle = "";
        // Only positive values add a rule; for example, maxLines 15 forces "p { font-size: 15px
        // !important;}".
        if (style.maxLines > 0) {
            globalPStyle = " p { font-size: " + style.maxLines + "px !important;}\n";
        }

        String blockQuoteStyle = "";
        if (style.maxWidth > 0) {
            blockQuoteStyle = " blockquote { font-size: " + style.maxWidth + "px !important;}\n";
        }
        // Paragraph color is forced when in dark mode or when italic is set.
        boolean isPStyle = darkMode || style.italic;

        // Runs after finalString is built, so the body color keeps the earlier value and only the
        // later p and span rules get #cfcfcf. Bold styles and #888888 are left as they are.
        if (darkMode && !style.bold && !"#888888".equals(style.textColor)) {
            style.textColor = "#cfcfcf";
        }


        String pStyle;
        if (isPStyle) {
            pStyle = "p { margin: 0px; color: " + style.textColor + " !important;}\n";
        } else {
            pStyle = "p { margin: 0px; }\n";
        }

        // These three dark-mode rules for hr and blockquote are left out when italic is set.
        String hrStyle = darkMode && !style.italic ? "hr {background: #2a2a2a !important;}\n" : "";

        String blockquoteStyle = darkMode && !style.italic ? " blockquote { border-left: 5px solid #2a2a2a !important; }\n" : "";

        String blockquoteColorStyle = darkMode && !style.italic ? " blockquote p { color:   #888888 !important; }\n" : "";

        // Checked after the dark-mode change above, so it only applies when textColor is still
        // #888888.
        String pspanBSytle = "#888888".equals(style.textColor) && isPStyle ?
                "p span{color: " + style.textColor + " !important;}\n" : "";

        String spanStyle = style.italic ? " span { color: " + style.textColor + " !important; background-color: rgba(0,0,0,0) !important;}\n" : "";

        String pBackgroundStyle = style.italic ? " p {background-color: rgba(0,0,0,0) !important;}\n" : "";

        // Rules come out in a fixed order, so among equal !important rules the later ones win. The
        // album header's negative margins reuse paddingRight and paddingLeft.
        String cssStyle =
                "    <head>\n" +
                        "        <style type=\"text/css\">\n" + "*{text-align:justify;text-justify:distribute-all-lines;}\n" +
                        "            body { " + finalString + " word-wrap : break-word }\n" +
                        pStyle + hrStyle +
                        blockquoteStyle + blockquoteColorStyle
                        + pspanBSytle + spanStyle
                        +
                        globalPStyle + blockQuoteStyle
                        + pBackgroundStyle +
                        "            img { margin: 10px 0px; max-width: 100%;}\n" +
                        "            .xbtn { margin: 5px 15px; }\n" +
                        "            body\n" +
                        "            {\n" +
                        "                -webkit-touch-callout:none ;\n" +
                        "            }\n" +
                        "#rich_album_header {\n" +
                        "\tmargin-left: -" + style.paddingRight + "px;\n" +
                        "\tmargin-right: -" + style.paddingLeft + "px;\tbackground-color: " + (darkMode ? "#1e1e1e" : "f3f4f5") + ";\n" +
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
                        "color: " + (!darkMode ? "#000" : "#cfcfcf") + ";font-weight:bold;\tposition: relative;\n" +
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

        return cssStyle;
    }

    /**
     * The selection menu now on screen, so it can be closed from a menu click, onPause or destroy.
     */
    private ActionMode actionMode;

    /**
     * Clears the menu and fills it with the actionItems titles. Each item then asks the page for
     * the selected text under its own title and closes the menu. A null mode is stored as well,
     * which clears actionMode.
     */
    private ActionMode populateActionMenu(ActionMode mode) {
        if (null != mode) {
            android.view.Menu menu = mode.getMenu();
            actionMode = mode;
            // Clearing first drops the system entries, so only the configured titles are shown.
            menu.clear();
            for (int i = 0; i < actionItems.size(); i++) {
                menu.add(actionItems.get(i));
            }

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        requestSelectedText((String) menuItem.getTitle());
                        finishActionMode();
                        return true;
                    }
                });
            }
        }

        this.actionMode = mode;
        return mode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode mode = super.startActionMode(callback);
        return populateActionMenu(mode);
    }

    /**
     * If the superclass throws, mode stays null and the failure is printed, so callers get null
     * instead of an exception.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode mode = null;
        try {
            mode = super.startActionMode(callback, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return populateActionMenu(mode);
    }

    private void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    private void requestSelectedText(final String title) {
        // escape the title so it stays inside the JS string literal
        String safeTitle = title == null ? null : title.replace("\\", "\\\\").replace("\"", "\\\"");
        // Runs in the page. It reads the selection through whichever API the page supports and
        // sends it to JsInterface.callback with the title. A null title ends up as the JS string
        // "null".
        String method = "(function getSelectedText() {" +
                "var txt;" +
                "var title = \"" + safeTitle + "\";" +
                "if (window.getSelection) {" +
                "txt = window.getSelection().toString();" +
                "} else if (window.document.getSelection) {" +
                "txt = window.document.getSelection().toString();" +
                "} else if (window.document.selection) {" +
                "txt = window.document.selection.createRange().text;" +
                "}" +
                "JsInterface.callback(txt,title);})()";
        runJavascript(method);
    }

    /**
     * Below API 19 (KITKAT) the script goes through loadUrl, which runs this class's loadUrl
     * override and so reconfigures the view; from API 19 on, evaluateJavascript runs it with no
     * result callback.
     */
    private void runJavascript(final String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:" + script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }


    /**
     * The object behind "JsInterface". Its methods are called from the page's JavaScript on a
     * WebView background thread, not the UI thread.
     */
    class JsBridge {
        @JavascriptInterface
        public void click(final String urls, final int index) {
            if (TextUtils.isEmpty(urls))
                return;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (imageClickListener != null) {
                        Type type = new TypeToken<List<AnchorPhotoViewer.PhotoItem>>() {
                        }.getType();
                        // Gson maps each {data-large, data-origin} object to a PhotoItem; index is
                        // the clicked image's position in that list.
                        List<AnchorPhotoViewer.PhotoItem> list = new Gson().fromJson(urls, type);
                        imageClickListener.onImageClick(list, index);
                    }
                }
            });
        }

        @JavascriptInterface
        public void callback(final String text, final String title) {
            if (actionSelectListener != null) {
                actionSelectListener.onJsCall(title, text);
            }
        }

        /**
         * Gets the body height from the page once loading finishes; the value is only logged.
         */
        @JavascriptInterface
        public void resize(final float value) {
            Logger.i("mark123123", "value = " + value);
        }
    }

    /**
     * Shared by every load through configureWebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Asks the page for its body height and sends it to JsInterface.resize before telling
            // the finished listener.
            final String script = "JsInterface.resize(document.body.getBoundingClientRect().height)";
            view.loadUrl("javascript:" + script);
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (urlClickListener != null) {
                if (urlClickListener.onUrlClick(url)) {
                    return true;
                }
            }

            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            Logger.d("zimo_test", "RichWebViewX5: onRenderProcessGone: " + detail.didCrash() + renderProcessListener);
            if (renderProcessListener != null) {
                return renderProcessListener.onRenderProcessGone(detail.didCrash());
            }
            return super.onRenderProcessGone(view, detail);

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (pageErrorListener != null) {
                pageErrorListener.onPageError();
            }
        }
    };

    public void setInterceptScroll(boolean intercept) {
        this.interceptScroll = intercept;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in the
     * next menu; it must not be null.
     */
    public void setActionList(List<String> actionItems) {
        this.actionItems = actionItems;
    }

    public void cancelActionMode() {
        finishActionMode();
    }

    public void setRenderProcessListener(RichWebView.RenderProcessListener listener) {
        this.renderProcessListener = listener;
    }

    private RichWebView.RenderProcessListener renderProcessListener;

    /**
     * The order matters: loadUrl goes through the override, which turns JavaScript on and adds
     * JsInterface again. So bridge removal and turning JavaScript off must come after it.
     */
    private void releaseWebView() {

        loadUrl("about:blank");

        finishActionMode();

        removeJavascriptInterface("JsInterface");

       if (getSettings() != null) {
            getSettings().setJavaScriptEnabled(false);
        }

        // Takes the view off its parent, if any, so it is no longer part of the layout.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }


    /**
     * Each draw checks the content height, so height changes from layout or late-loading images
     * reach the listener.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Logger.d("zimotag", "richWebView onDraw " + getContentHeight() + ", " + contentHeight);

        notifyContentHeightChanged();


    }

    /**
     * Checks the height on every invalidate too, not only on draws.
     */
    @Override
    public void invalidate() {
        super.invalidate();

        notifyContentHeightChanged();

    }

    /**
     * Posts the listener through HandlerManager, so it runs after the current draw or invalidate
     * call. contentHeight is saved at once, so repeated draws at the new height post nothing more.
     */
    private void notifyContentHeightChanged() {
        // Changes of 5 or less are ignored: going from 100 to 104 keeps 100, while 100 to 110
        // notifies and stores 110.
        if (Math.abs(getContentHeight() - contentHeight) > 5) {
            HandlerManager.post(new Runnable() {
                @Override
                public void run() {
                    if (contentChangeListener != null) {
                        contentChangeListener.onContentChanged();
                    }
                }
            });
            contentHeight = getContentHeight();
            Logger.i("zimotag", "contentHeight: " + contentHeight + ", height: " + getHeight());
        }
    }

    /**
     * Last reported content height; starts at 0, so the first content taller than 5 triggers a
     * notification.
     */
    private int contentHeight = 0;

    public void setOnContentChangeListener(RichWebView.OnContentChangeListener onContentChangeListener) {
        this.contentChangeListener = onContentChangeListener;
    }

    /**
     * Removes three fixed bridge names; any failure is only printed.
     */
    private void removeJsBridges() {
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    /**
     * When X5 supplies an inner view, only that view gets the setting; otherwise the outer view
     * does.
     */
    @Override public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        if(getX5WebView() != null) {
            getX5WebView().setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
        else {
            super.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    /**
     * Unlike the scroll bar setting, this and setFadingEdgeLength apply to both the inner view and
     * this view.
     */
    @Override public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
        if(getX5WebView() != null) {
            getX5WebView().setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
        }

        super.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
    }

    @Override public void setFadingEdgeLength(int length) {
        if(getX5WebView() != null) {
            getX5WebView().setFadingEdgeLength(length);
        }

        super.setFadingEdgeLength(length);
    }


    /**
     * The view X5 draws into, from getView(); the overrides above check it for null before using
     * it.
     */
    private View getX5WebView(){
        return getView();
    }

    /**
     * With disableTopFading on, the top edge never fades.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        if(disableTopFading){
            return 0;
        }
        return super.getTopFadingEdgeStrength();
    }

    /**
     * On by default, so the top fade is off until setDisableTopFading(false).
     */
    private boolean disableTopFading = true;

    public void setDisableTopFading(boolean disableTopFading) {
        this.disableTopFading = disableTopFading;
    }

}
