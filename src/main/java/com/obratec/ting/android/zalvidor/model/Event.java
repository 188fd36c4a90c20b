/*
 * Builds one analytics event (a page show or leave, a view trace, a scroll, a scroll depth, or a
 * dialog trace or exposure) and fills its property map. It matches the event against configuration
 * and reads values out of page bundles, attached data objects and a SpecialProperty through
 * reflection. A factory method creates the event; a find…/parse… method then looks up its config
 * entry and resolves each configured attribute through parseProperties or parsePageProperties,
 * recording failures in an optional ErrorInfo. Static state shared by all events tracks the
 * current page event, a stack of shown pages, per-page show counts and show times, and a pending
 * source module. Page show events must therefore be parsed before the trace and departure events
 * that read this state.
 */
package com.obratec.ting.android.zalvidor.model;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.obratec.ting.android.zalvidor.AutoTraceHelper;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.trace3.DataHolder;
import app.trace.support.ErrorReporter;
import app.trace.support.Log2;
import app.timesync.ServerClock;
import zalvidor.track.ModelCache;
import zalvidor.track.PageHistory;

public class Event {
    /**
     * Source modules keyed by page id. checkSrcModule stores the pending module here when a page
     * show consumes it, so later show events for the same page id reuse it; removeSrcModule drops
     * an entry.
     */
    private static Map<String,SrcModule> sSrcModuleMap = new ConcurrentHashMap<>();
    /**
     * Pending one-shot source module. It is set by the setters below or by a source-module
     * attribute during parseProperties, and cleared when read by getSrcModuleStr or consumed by
     * checkSrcModule.
     */
    private static SrcModule srcModule = null;
    /**
     * Replaces the pending module: null clears it, and any other value, even an empty one, is
     * stored, though checkSrcModule ignores an empty value.
     */
    public static void setSrcModuleStr(String str){
        if(str==null){
            srcModule = null;
        }else{
            srcModule = new SrcModule("srcModule",str);
        }
    }
    /**
     * Empty or null input leaves the pending module untouched rather than clearing it.
     */
    public static void saveCurrModule(String str){
        if (TextUtils.isEmpty(str)) {
            return;
        }
        srcModule = new SrcModule("currModule",str);
    }

    public static  void clearSrcModule(){
    }

    public static void removeSrcModule(String pageId){
        sSrcModuleMap.remove(pageId);
    }
    /**
     * Makes a configured source-module attribute the pending module, using the attribute's name
     * and expression as the module's name and value.
     */
    private static void saveSrcModule(ConfigModel.Attr attr){
        srcModule = new SrcModule(attr.name,attr.express);
    }
    /**
     * Read-once: returns the pending value and clears it, so a second call returns null until a
     * setter or saveSrcModule runs again.
     */
    public static String getSrcModuleStr(){
        if(srcModule!=null){
            String str = srcModule.moduleValue;
            srcModule = null;
            return str;
        }
        return null;
    }
    /**
     * Leaves every field at its default, so properties, specialProperty and exposureEvent stay
     * null; used for empty events and for rebuilding currPageEvent from a stack entry.
     */
    private Event(){}

    /**
     * A clientTime of zero or less is replaced by server time in the constructor; pageName is left
     * null here and is filled later by findViewTraceConfig.
     */
    public static Event createViewEvent(long clientTime, String pageId, String viewId, String pageTitle,
                                        String appendPageId,Object data,SpecialProperty specialProperty,int type,long seq){
        Event event = new Event(clientTime,null,null,null,pageId,pageTitle,appendPageId,viewId,null,data,specialProperty,type,seq);

        return event;
    }

    /**
     * Passing 0 as client time makes the constructor take the server clock; scrollViewId must be
     * non-empty for findScrollEventConfig to look anything up.
     */
    public static Event createScrollEvent(String pageId, String viewId, String pageTitle, String appendPageId,
                                          String scrollViewId,Object data,SpecialProperty specialProperty,int type,long seq){
        return new Event(0,null,null,null,pageId,pageTitle,appendPageId,viewId,scrollViewId,data,specialProperty,type,seq);
    }

    /**
     * dialogId is set after construction because the shared constructor has no slot for it;
     * findDialogTrace matches it against each dialog's path.
     */
    public static Event createDialogTraceEvent(String dialogId, String viewId, Object data,
                                               SpecialProperty specialProperty,int type,long seq){
        Event event = new Event(0,null,null,null,null,null,null,viewId,null,data,specialProperty,type,seq);
        event.dialogId = dialogId;
        return event;
    }

    /**
     * Carries no view id or data, only dialogData, which parseProperties reads for pageData
     * expressions when the type is a dialog event.
     */
    public static Event createDialogExposureEvent(Object dialogData, String dialogId, int type, long seq){
        Event event = new Event(0,null,null,null,null,null,null,null,null,null,null,type,seq);
        event.dialogData = dialogData;
        event.dialogId = dialogId;
        return event;
    }

    /**
     * @param pageDataObj 需要初始化
     */
    public static Event createPageEvent(String pageObjSting, Bundle pageDataObj, String pageId,
                                        String pageTitle, String appendPageId, SpecialProperty specialProperty,
                                        int type,long seq,int exposureEventType){
        // The exposure object must exist before findPageConfig or parsePageTraceData run, since
        // both read exposureEvent.eventType without a null check.
        Event event = new Event(0,pageObjSting,pageDataObj,null,pageId,pageTitle,appendPageId,null,null,null,specialProperty,type,seq);
        event.createExposureEvent(exposureEventType);
        return event;
    }
    /**
     * Type 0 builds a show (Exposure) object and any other value a departure object; the type is
     * stored on it and later selects configModel.exposureEvent versus departureEvent.
     */
    private void createExposureEvent(int exposureEventType){
        if(exposureEventType == 0){
            exposureEvent = new ConfigModel.Exposure();
        }else{
            exposureEvent = new ConfigModel.Departure();
        }
        exposureEvent.eventType = exposureEventType;
    }
    /**
     * Stores the arguments, stamps wall and monotonic times, guarantees a non-null
     * specialProperty, and for trace and scroll events pulls page context from the current page
     * event.
     */
    private Event(long clientTime, String pageObjStringValue, Bundle pageDataObj, String pageName, String pageId,
                  String pageTitle, String appendPageId, String viewId,String scrollView,Object data,
                  SpecialProperty specialProperty,int eventType,long seq){
        this.pageObjStringValue = pageObjStringValue;
        this.pageDataObj = pageDataObj;
        this.pageName = pageName;
        this.pageId = pageId;
        this.pageTitle = pageTitle;
        this.appendPageId = appendPageId;
        this.viewId = viewId;
        this.scrollViewId = scrollView;
        this.data = data;
        this.eventType = eventType;
        properties = new HashMap<>();
        this.clientTime = clientTime;
        // Example: createScrollEvent passes 0, so clientTime becomes ServerClock.getServerTime();
        // a positive caller value is kept as is.
        if(clientTime<=0){
            this.clientTime = ServerClock.getServerTime();
        }
        // Monotonic show or leave timestamp in milliseconds. Page stay time is computed from
        // differences of this value, so changes to the wall clock do not affect it.
        cpuTime = SystemClock.elapsedRealtime();
        attrs = null;
        this.seq = seq;
        if(specialProperty==null){
            this.specialProperty = new SpecialProperty();
        }else{
            this.specialProperty = specialProperty;
        }
        String exploreType = this.specialProperty.exploreType;
        // Only scroll events carry exploreType into the serialized properties, and only when the
        // special property has one.
        if(exploreType!=null&&eventType==EVENT_TYPE_SCROLL_EVENT){
            properties.put("exploreType",exploreType);
        }
        // A plain String payload becomes the one-entry map {property: value}; parseProperties
        // recognises a size-one map and reads that key back for expressions without a dot.
        if(data instanceof String){
            Map<String,String> propertiesM = new HashMap<>();
            propertiesM.put("property",(String)data);
            this.data = propertiesM;
        }
        initPageData();

    }

    /**
     * Runs last in the constructor so that eventType is already set. pageDataObj is null for view
     * and scroll events, so the getters below fall back to the cached current page event's bundle
     * and append data; currPage stays null if no page show was parsed yet.
     */
    private void initPageData(){
        if(eventType == EVENT_TYPE_TRACE_EVENT||eventType ==EVENT_TYPE_SCROLL_EVENT){
            currPage = getCurrPageStr();
            pageDataObj = getCurrPageDataObj();
            pageAppendData = getCurrPageAppendDataObj();

        }
    }

    /**
     * Stays -1 for events from the no-argument constructor, which then match none of the type
     * checks.
     */
    private transient int eventType = -1;
    /**
     * Event kinds passed as the type argument of the factories; the constructor and
     * parseProperties branch on these values.
     */
    public static final int EVENT_TYPE_EXPOSURE_EVENT = 1;

    public static final int EVENT_TYPE_SCROLL_EVENT = 2;
    public static final int EVENT_TYPE_DIALOG_TRACE_EVENT = 3;
    public static final int EVENT_TYPE_DIALOG_VIEW_EVENT = 4;
    public static final int EVENT_TYPE_SCROLL_MULTI_EVENT = 5;
    public static final int EVENT_TYPE_TRACE_EVENT = 0;
    public static final int EVENT_TYPE_NO_TRACK_EVENT = 6;
    public static final int EVENT_TYPE_SCROLL_DEPTH_EVENT = 7;

    /**
     * Prefixes used in attribute expressions: parseProperties strips the six characters of
     * "datas.", and parsePageData strips "pageData." and "append#data.".
     */
    public static final String DATA_DATA_TYPE_NORMAL = "datas.data";
    public static final String DATA_PRE_PAGE = "append#data";
    public static final String DATA_TYPE_NORMAL = "datas";
    public static final String DATA_TYPE_PAGE = "pageData";
    public static final String DATA_TYPE_SPECIAL = "special";
    /**
     *Attr 数组
     */
    private transient List<ConfigModel.Attr> attrs = null;

    /**
     * 页面唯一标识，
     */
    private transient String pageObjStringValue = null;

    /**
     * Set when a departure event has no positive stay time; callers can check isInvalid to drop
     * it.
     */
    private transient boolean invalid = false;

    private transient long cpuTime;

    @Expose
    private HashMap<String,String> properties;

    @Expose
    public int dataId = 0;
    /**
     * 客户端时间
     */
    @Expose
    private long clientTime;
    /**
     * serviceId
     */
    @Expose
    private String serviceId;
    /**
     * 曝光事件
     */
    @Expose
    public ConfigModel.ExposureEvent exposureEvent;

    /**
     * 跟踪事件
     */
    @Expose
    public ConfigModel.TrackEvent trackEvent;

    @Expose
    public ConfigModel.DialogExposure dialogExposure;

    private long seq;

    private transient ErrorReporter.ReportContext wrapView;

    /**
     * Held weakly so the event does not keep the data holder alive; getDataProvider returns null
     * once it is collected.
     */
    private transient WeakReference<DataHolder> dataProviderWeakReference;

    /**
     * Null unless createErrorInfo is called. While it is null setError records nothing, and while
     * it is non-null updatePageShowNum skips counting.
     */
    private transient ErrorInfo error;
    /**
     * Extra page data. For trace and scroll events it is copied from the current page event; for
     * page events it may come from the data provider in parsePageTraceData.
     */
    private transient Object pageAppendData;
    private transient Bundle pageDataObj;

    private transient String currPage;
    private transient String prePage;
    public transient String heatMapIndex;
    /**
     * Serialized as a plain field; setTriggerPage stores null for empty input.
     */
    public String triggerPage = null;
    /**
     * 一般用于滑动注册事件
     */
    private transient String scrollViewId;

    @Expose
    private String pageName;
    /**
     * ViewId
     */

    private transient String viewId;
    /**
     * 页面唯一key
     */
    private String pageKey;

    private transient Object data;
    private transient Object dialogData;

    public String ubtTraceId;

    public String ubtPrevTraceId;

    private transient String appendPageId;
    @Expose
    public List<ConfigModel.GRes> greses;
    //查找到metaID
    public transient int metaId;
    public List<UploadEvent.PropsM> propsM;

    private transient String viewIndex;
    private transient String viewPath;

    /**
     * Stack of shown pages, newest last. A page show pushes an entry, a departure removes the
     * newest entry with the same page object string, and the top entry supplies the previous page
     * name.
     */
    public static List<PageShowStack> pageShowStacks = new CopyOnWriteArrayList<>();
    /**
     * Monotonic show time per page object string, written on show and removed when stay time is
     * computed, so each show yields at most one positive duration.
     */
    private static Map<String,Long> sPageStayTimeMap = new ConcurrentHashMap();
    /**
     * Per page object: the name of the page shown before it and how many times it has been shown.
     */
    public static class PageShowInfo{
        private String prePage;
        private int showNum;

        public PageShowInfo(String prePage,int showNum){
            this.prePage = prePage;
            this.showNum = showNum;
        }

        public int getShowNum() {
            return showNum;
        }

        public String getPrePage() {
            return prePage;
        }
        public void addShowNum(){
            ++showNum;
        }

        public void setShowNum(int showNum) {
            this.showNum = showNum;
        }

        public void setPrePage(String prePage) {
            this.prePage = prePage;
        }
        /**
         * Decrements but does not go below zero.
         */
        public void letUp(){
            if(showNum>0){
                --showNum;
            }
        }
    }
    /**
     * Keyed by page object string; entries are created on first show in checkPrePageLeftEvent and
     * removed through removePageShowInfo.
     */
    private static Map<String,PageShowInfo> pageShowInfoMap = new ConcurrentHashMap<>();
    /**
     * Name of the previous page as last resolved by checkPrePageLeftEvent; getPrePageStr returns
     * it in several cases.
     */
    private static String prePageStr = null;
    /**
     * One-shot previous page name supplied from outside; checkPrePageLeftEvent consumes it and
     * resets it to null.
     */
    private static String externalPrePageStr = null;
    public static void setExternalPrePageStr(String str){
        externalPrePageStr = str;
    }
    /**
     * Pops the newest stack entry. If that page already has a PageShowInfo, its previous page
     * becomes preName and the entry stays removed; otherwise the entry is renamed to preName and
     * pushed back. An empty stack does nothing.
     */
    public static void setPrePageNameWhenFromBack(String preName){
        PageShowStack pageShowStack = popPageShowStack();
        if(pageShowStack!=null){
            PageShowInfo pageShowInfo = Event.pageShowInfoMap.get(pageShowStack.getPageObjStringValue());
            if(pageShowInfo!=null){
                pageShowInfo.setPrePage(preName);
            }else{
                pageShowStack.setPageName(preName);
                putPageShow(pageShowStack);
            }
        }
    }
    /**
     * Fallback current page name used by checkCurrPageEvent when nothing else names a page;
     * cleared each time a page show event is parsed.
     */
    private static String externalCurrPage ;
    public static void setExternalCurrPage(String str){
        externalCurrPage = str;
    }

    public static Event createEmptyEvent(){
        return new Event();
    }

    /**
     * Latest page show event. It is set in parsePageTraceData for shows and rebuilt from the stack
     * top when the current page leaves; trace and scroll events read their page context from it.
     */
    private static CachePageEvent currPageEvent = null;
    public static CachePageEvent getPrePageLeftEvent(){
        return null;
    }
    public static boolean prePageIsNull(){
        return false;
    }

    /**
     * When the cached current page differs by name from the given show event, sets the show's
     * client time to one millisecond before the cached page event's, e.g. a cached time of 5000
     * gives 4999.
     */
    private void checkAndHandleIfPageShowAheadOfLastPageExit(Event currPageShowEvent) {
        if(currPageEvent != null && currPageEvent.pageEvent!=null && !currPageEvent.pageEvent.pageName.equals(currPageShowEvent.pageName)){//页面显示事件异常
            currPageShowEvent.clientTime = currPageEvent.pageEvent.clientTime - 1;
        }
    }
    public static final String VALUE_TYPE_FINAL_ATTR_VALUE = "2";
    public static final String VALUE_TYPE_SOURCE_MODULE = "3";

    /**
     * Null until a page show event has been parsed.
     */
    public static String getCurrPageStr(){
        if(currPageEvent != null && currPageEvent.pageEvent!=null){
            return currPageEvent.pageEvent.pageName;
        }
        return null;
    }

    /**
     * This event's own append data wins; otherwise the cached page event's is used, and either can
     * be null, as is the result when no page was shown.
     */
    @NonNull
    private Object getCurrPageAppendDataObj(){
        if(this.pageAppendData!=null){
            return pageAppendData;
        }else if(currPageEvent != null&&currPageEvent.pageEvent!=null){

            return currPageEvent.pageEvent.pageAppendData;
        }
        return null;
    }

    /**
     * Same fallback for the page bundle: this event's bundle first, then the current page event's.
     */
    @NonNull
    private Bundle getCurrPageDataObj(){
        if(this.pageDataObj!=null){
            return pageDataObj;
        }else if(currPageEvent != null && currPageEvent.pageEvent!=null){

            return currPageEvent.pageEvent.pageDataObj;
        }
        return null;
    }

    /**
     * Lowers the stored show count for this page object; does nothing for an empty key or an
     * unknown page.
     */
    private void letupPageShowNum(){
        if(!TextUtils.isEmpty(this.pageObjStringValue)){
            PageShowInfo pageShowInfo = Event.pageShowInfoMap.get(this.pageObjStringValue);
            if(pageShowInfo!=null){
                pageShowInfo.letUp();
            }
        }
    }

    /**
     * Counts a show only when the page already has a PageShowInfo and no ErrorInfo was created for
     * this event.
     */
    private void updatePageShowNum(){
        if(!TextUtils.isEmpty(this.pageObjStringValue)){
            PageShowInfo pageShowInfo = Event.pageShowInfoMap.get(this.pageObjStringValue);
            if(pageShowInfo!=null){
                if(error==null){
                    pageShowInfo.addShowNum();
                }
            }
        }
    }
    public List<UbtSourceModel> ubtSource = new ArrayList<>();
    private boolean isCommonPage = false;

    /**
     * A pending module is attached to this page, remembered under its page id and then cleared;
     * without one, a module stored earlier for the same page id is reused. Example:
     * setSrcModuleStr("banner") then a show of page P gives srcModule "banner", and a later show
     * of P with nothing pending still gets "banner".
     */
    private void checkSrcModule() {
        if(srcModule !=null&&!TextUtils.isEmpty(srcModule.moduleValue)){
                specialProperty.srcModule = srcModule.moduleValue;
                sSrcModuleMap.put(pageId,srcModule);
                srcModule = null;
        }else{
            SrcModule srcModuleObj = sSrcModuleMap.get(pageId);
            if(srcModuleObj!=null&&!TextUtils.isEmpty(srcModuleObj.moduleValue)){
                specialProperty.srcModule = srcModuleObj.moduleValue;
            }
        }

    }

    /**
     * 上一页显示指标
     */
    private void checkPrePageLeftEvent(PageShowStack pageShowStackPrePage){
        // The page name captured from the current page event at construction wins over this
        // event's own name.
        if(currPage !=null){
            specialProperty.currPage = currPage;
        }else{
            specialProperty.currPage = pageName;
        }
        PageShowInfo pageShowInfo = null;
        if(!TextUtils.isEmpty(pageObjStringValue)){
            pageShowInfo = Event.pageShowInfoMap.get(pageObjStringValue);
        }
        // On the first show of a page object the info starts at count 0, so updatePageShowNum
        // brings it to 1; with an empty key the info is used only locally and not stored.
        if(pageShowInfo==null){
            pageShowInfo = new PageShowInfo(null,0);
            if(!TextUtils.isEmpty(pageObjStringValue)){
                Event.pageShowInfoMap.put(pageObjStringValue,pageShowInfo);
            }
        }
        // The previous page is chosen in priority order: this event's prePage, the name stored for
        // this page object, the one-shot external name, then the page on top of the show stack
        // before this show is pushed. Only the stack case stores the name into PageShowInfo, so
        // later shows of the same page object reuse it.
        if(this.prePage!=null){
            specialProperty.prePage = prePage;
            prePageStr = specialProperty.prePage;
        }else if(pageShowInfo.getPrePage()!=null){
            specialProperty.prePage = pageShowInfo.getPrePage();

        }else if(!TextUtils.isEmpty(externalPrePageStr)){
            prePageStr = specialProperty.prePage = externalPrePageStr;
            externalPrePageStr = null;
        }
        else if (pageShowStackPrePage!=null){
            specialProperty.prePage = pageShowStackPrePage.getPageName();
            pageShowInfo.setPrePage(specialProperty.prePage);
        }

        // Overwrites prePageStr unconditionally, with null when no source gave a name.
        prePageStr = specialProperty.prePage;
    }

    /**
     * Resolves the previous page for a caller identified by pageName and pageId. Example: a
     * current page id "Detail:tab" contains a colon, so an empty caller pageId gets the current
     * page's name and any other gets prePageStr. With current id "Detail", a caller whose pageName
     * equals "Detail" gets prePageStr and any other caller gets the current page's name. With no
     * current page id, prePageStr is returned.
     */
    public static String getPrePageStr(String pageName,String pageId){
        if(currPageEvent != null && currPageEvent.pageEvent!=null && currPageEvent.pageEvent.pageId!=null){
            if(currPageEvent.pageEvent.pageId.contains(":")){
                if(TextUtils.isEmpty(pageId)){
                    return currPageEvent.pageEvent.pageName;
                }else{
                    return prePageStr;
                }

            }else{
                if(currPageEvent.pageEvent.pageId.equals(pageName)){
                    return prePageStr;
                }else{
                    return currPageEvent.pageEvent.pageName;
                }
            }
        }else{
            return prePageStr;
        }

    }

    /**
     * Fixed-value attribute: the expression text itself becomes the value, stored under the
     * attribute name.
     */
    private void getFinalAttValue(ConfigModel.Attr attr, Map<String, String> properties) throws Exception {
        String name = attr.name;
        String value = attr.express;
        properties.put(name,value);
    }
    /**
     * Copies only name, type and description; dataId and metaId are not copied.
     */
    private void partCloneExposureEvent(ConfigModel.ExposureEvent srcEvent,ConfigModel.ExposureEvent destEvent){
        destEvent.name = srcEvent.name;
        destEvent.eventType = srcEvent.eventType;
        destEvent.desc = srcEvent.desc;
    }
    /**
     * Copies the identity fields of a configured track event into this event's own instance,
     * leaving out attrs and greses, which are resolved separately.
     */
    private void partCloneTraceEvent(ConfigModel.TrackEvent srcEvent,ConfigModel.TrackEvent destEvent){
        destEvent.desc = srcEvent.desc;
        destEvent.name = srcEvent.name;
        destEvent.type = srcEvent.type;
        destEvent.viewId = srcEvent.viewId;
        destEvent.dataId = srcEvent.dataId;
        destEvent.metaId = srcEvent.metaId;
    }
    /**
     * For each group with attributes, resolves them into a name-to-value map using trace rules or
     * page rules and appends a new group; groups without attributes are skipped. Groups already on
     * this event are kept.
     */
    private void parseGSrc(boolean isTraceEvent,@NonNull List<ConfigModel.GRes> greses){
        if(greses==null||greses.isEmpty()){
            return;
        }
        if(this.greses==null){
            this.greses = new ArrayList<>();
        }
        for(ConfigModel.GRes gRes:greses){
            String name = gRes.name;
            List<ConfigModel.Attr> attrs = gRes.attrs;
            if(attrs!=null&&attrs.size()>0){
                Map<String, String> attsM = null;
                if(isTraceEvent){
                    attsM =  parseTraceProperties(gRes.attrs);

                }else{
                    attsM =  parsePageProperties(gRes.attrs);
                }
                ConfigModel.GRes gResDest = new ConfigModel.GRes();
                gResDest.name = name;
                gResDest.props = attsM;
                this.greses.add(gResDest);
            }
        }
        // Publishes the result to the static ConfigModel.GRes.greses, which later events without
        // their own groups copy.
        ConfigModel.GRes.greses = this.greses;

    }
    /**
     * Resolves the given attributes against this event's data. If they are the event's own attrs
     * list, values are written into the existing properties map, keeping entries such as
     * exploreType; otherwise a fresh map is used.
     */
    private Map<String, String> parseTraceProperties(List<ConfigModel.Attr> attrs) {
        Map<String,String> propertiesTemp = attrs == this.attrs ? properties : null;
        if(propertiesTemp == null){
            propertiesTemp = new HashMap<>();
        }
        if(attrs==null||attrs.isEmpty()){
            return propertiesTemp;
        }
        int index = -1;
        Object temp = data;
        // A DataWrap is unwrapped: its index answers the data.index expression and its inner data
        // becomes the object that expressions read from.
        if(temp instanceof AutoTraceHelper.DataWrap){
            index = ((AutoTraceHelper.DataWrap) temp).getIndex();
            temp = ((AutoTraceHelper.DataWrap) temp).getData();
        }
        // parseProperties iterates this.attrs, so the list is swapped in for the call and restored
        // in finally even if parsing throws.
        List<ConfigModel.Attr> eventAttrs = this.attrs;
        this.attrs = attrs;
        try {
            parseProperties(temp,index,propertiesTemp);
        } finally {
            this.attrs = eventAttrs;
        }

        return propertiesTemp;
    }

    /**
     * Reads one path segment from an object. A segment like "items[2]" reads field items and
     * returns element 2 of a List or array, falling back to element 0 when out of range and to
     * null when empty. A Map is read by key; otherwise the field is read through reflection,
     * logging and returning null when it is absent.
     */
    private Object getPropertyValue(Object o, String property,@Nullable ErrorInfo error) throws Exception {
        String pro = property;
        String index = null;
        if(property.endsWith("]")){
            index = property.substring(property.indexOf('[')+1,property.indexOf(']'));
            pro = property.substring(0,property.indexOf('['));
        }
        if(index!=null && TextUtils.isDigitsOnly(index)){
                int i = Integer.valueOf(index);
                Field field = getPropertyFiled(o, pro);
                field.setAccessible(true);
                Object object = field.get(o);
                if (object instanceof List) {
                    List list = (List) object;
                    if (i >= 0 && i < list.size()) {
                        return list.get(i);
                    }
                    if (list.size() > 0) {
                        return list.get(0);
                    }
                    return null;
                } else if (object.getClass().isArray()) {
                    int size = Array.getLength(object);
                    if (i >= 0 && i < size) {
                        return Array.get(object, i);
                    }
                    if (size > 0) {
                            return Array.get(object, 0);
                    }
                    return null;
                }
                return null;
        }
        if(o instanceof Map){
            return ((Map) o).get(pro);
        }
        Field field = getPropertyFiled(o, pro);
        if(field!=null){
            field.setAccessible(true);
            return field.get(o);
        }else{
            Log2.error("event","getPropertyValue field==null : "+pro);
        }
        return  null;
    }

    /**
     * Looks up a declared field, private ones included, on the object's class and then on each
     * superclass in turn, returning null when none declares it.
     */
    @Nullable
    private Field getPropertyFiled(Object o, String property) {
        Field field = null;
        try {
            field = o.getClass().getDeclaredField(property);
        } catch (NoSuchFieldException e) {
            Class cls = o.getClass();
            // The walk stops at the first superclass that declares the name.
            while (cls.getSuperclass()!=null){
                try {
                    field = cls.getSuperclass().getDeclaredField(property);
                }catch (Exception e2){
                    cls = cls.getSuperclass();
                    continue;
                }
                break;
            }
        }
        return field;
    }
    /**
     * Turns a resolved value into its string. Null records error code 0 and returns null; an
     * exception from toString records code 1 and returns "errorValue". Either code is recorded
     * under name only when an ErrorInfo exists.
     */
    private String checkValueType(Object value,String name,ErrorInfo error){
        try{
            if (value != null) {
                return String.valueOf(value);
            } else {
                setError(name, 0);
                return null;
            }
        } catch (Exception e){
            setError(name, 1);
            return ""+"errorValue";
        }
    }

    public void setWrapViewData(ErrorReporter.ReportContext rcContext) {
    }

    /**
     * Refreshes bookkeeping for a page event whose properties were already resolved, without
     * looking up config again; exposureEvent must be set.
     */
    public void parsePageTraceData() {
        // Show: records the show time, counts the show and copies the count into properties.
        if(exposureEvent.eventType == 0){
            savePageShowEventForStayTime();
            updatePageShowNum();//页面显示次数
            checkPageShowNum();//页面显示次数
            if(properties!=null&&specialProperty!=null&&!TextUtils.isEmpty(specialProperty.pageShowNum)){
                properties.put("pageShowNum",specialProperty.pageShowNum);
            }
        }else{
            specialProperty.currPage = pageName;
            // Departure: computes stay time in seconds, stores it as durationTime and drops this
            // page from the show stack; a value of zero or less marks the event invalid and stops.
            long pageStayTime = checkPageStayTime();
            if(properties !=null){
                properties.put("durationTime",""+pageStayTime);
            }
            // The page's entry is removed from the show stack; the result is not used.
            Event.popByPageObjString(this.pageObjStringValue);
            if(pageStayTime<=0){
                invalid = true;
                return;
            }
        }
        if(specialProperty.currPage ==null){
            specialProperty.currPage = pageName;
        }
        // Takes the groups last published by parseGSrc.
        List<ConfigModel.GRes> greses = ConfigModel.GRes.greses;
        if(greses != null){
            this.greses = greses;
        }
    }

    public String getCurrPage() {
        return currPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public ErrorInfo getError() {
        return error;
    }

    public DataHolder getDataProvider() {
        if (dataProviderWeakReference != null) {
            return dataProviderWeakReference.get();
        }
        return null;
    }

    /**
     * A null provider keeps the previous reference.
     */
    public void setDataProvider(DataHolder dataProvider) {
        if(dataProvider!=null){
            dataProviderWeakReference = new WeakReference<>(dataProvider);
        }
    }

    public boolean isInvalid() {
        return invalid;
    }

    /**
     * The current page is chosen in order: captured currPage, the cached page event's name, this
     * event's pageName, then the external name; if all are null, the special property keeps its
     * previous value.
     */
    private void checkCurrPageEvent() {
        if (currPage != null) {
            specialProperty.currPage = currPage;
        } else if (currPageEvent != null && currPageEvent.pageEvent!=null) {
            specialProperty.currPage = currPageEvent.pageEvent.pageName;
        } else if(pageName !=null ){
            specialProperty.currPage = pageName;
        }else if(externalCurrPage!=null){
            specialProperty.currPage = externalCurrPage;
        }
    }
    /**
     * Copies the stored count as a string, e.g. 2 becomes "2".
     */
    private void checkPageShowNum() {
        if(!TextUtils.isEmpty(this.pageObjStringValue)){
            PageShowInfo pageShowInfo = Event.pageShowInfoMap.get(this.pageObjStringValue);
            if(pageShowInfo!=null){
                specialProperty.pageShowNum = pageShowInfo.getShowNum()+"";
            }
        }
    }
    public void findAndParseDialogTraceEvent(ConfigDataModel model){
        ConfigModel.TrackEvent trackEvent = findDialogTrace(model);
        if(trackEvent!=null){
            parseViewTraceData(trackEvent);
        }
    }
    /**
     * The first dialog whose path equals dialogId decides when its trackEvens list is null, ending
     * the search with null; when no view id matches, the search continues to later dialogs with
     * the same path.
     */
    private ConfigModel.TrackEvent findDialogTrace(ConfigDataModel model) {
        if (model.dialogs == null || model.dialogs.size() == 0) {
            return null;
        }
        for (ConfigModel.DialogView dialogView : model.dialogs) {
            if (dialogView.path.equals(dialogId)) {
                if (dialogView.trackEvens == null) {
                    return null;
                }
                for (ConfigModel.TrackEvent TrackEvent : dialogView.trackEvens) {
                    if (TrackEvent.viewId.equals(viewId)) {
                        return TrackEvent;
                    }
                }
            }

        }
        return null;
    }
    private transient String dialogId;
    private transient String pageTitle;
    /**
     * 页面唯一标识
     */
    private transient String pageId;
    /**
     * Takes the first dialog with a matching path and a dialog exposure, copies its ids and name,
     * and resolves its exposure attributes into properties; dialogs with the path but no exposure
     * are passed over.
     */
    public void findAndParseDialogViewEvent(ConfigDataModel model){
        if(model.dialogs == null || model.dialogs.size() == 0){return ;}
        for (ConfigModel.DialogView dialogTrace:model.dialogs){
            if(dialogTrace.path.equals(dialogId)){
                if(dialogTrace.dialogExposure!=null){
                    ConfigModel.DialogExposure exposure = new ConfigModel.DialogExposure();
                    exposure.dataId = dialogTrace.dialogExposure.dataId;
                    metaId = exposure.metaId = dialogTrace.dialogExposure.metaId;
                    exposure.name = dialogTrace.dialogExposure.name;
                    this.dialogExposure = exposure;
                    List<ConfigModel.Attr> exposureAttrs = dialogTrace.dialogExposure.exposureAttrs;
                    if(exposureAttrs!=null&&exposureAttrs.size()>0){
                        // The current page is set first so that special.currPage expressions see
                        // it.
                        checkCurrPageEvent();
                        attrs = exposureAttrs;
                        Map<String, String> propertiesM = parseTraceProperties(attrs);
                        properties = (HashMap<String, String>) propertiesM;
                    }
                    break;
                }
            }

        }
    }

    /**
     * Looks up and applies the page config in one call; returns false when none matches, leaving
     * only the fields findPageConfig itself set.
     */
    public boolean findPageEventConfigAndParseValue(ConfigDataModel model) throws Exception {
        ConfigModel.ExposureEvent configEvent = findPageConfig(model);
        if(configEvent!=null){
            parsePageTraceData(configEvent);
            return true;
        }
        return false;
    }

    /**
     * Must be called before parsing for setError to record anything; calling it again keeps the
     * existing instance.
     */
    public void createErrorInfo(){
        if (error == null) {
            error = new ErrorInfo();
        }
    }

    public void setPageDataObj(Bundle pageDataObj) {
        this.pageDataObj = pageDataObj;
    }

    /**
     * 返回null表示查找失败
     */
    @Nullable
    public ConfigModel.ExposureEvent findPageConfig(ConfigDataModel model){
        if(!ConfigDataModel.hasPageConfig()){
            return null;
        }
        if(this.specialProperty!=null){
            // Records the previous page from PageHistory before the lookup.
            this.specialProperty.lastPage = PageHistory.getPreviousPage();
        }
        ConfigModel configModel  =null;
        // First tries page id plus title; on a match, pageId is rewritten to the joined form.
        if(!TextUtils.isEmpty(this.pageTitle)){
            configModel = ConfigDataModel.getPageConfigModel(pageId,pageTitle,null);
            if(configModel!=null){
                pageId = ErrorReporter.joinPageId(pageId,pageTitle);
            }
        }
        if(configModel==null){
            // Otherwise falls back to the page id alone, cutting everything from the first colon,
            // e.g. "Main:tab2" becomes "Main".
            if (!TextUtils.isEmpty(pageId) && pageId.contains(":")) {
                pageId = pageId.split(":")[0];
            }
            configModel = ConfigDataModel.getPageConfigModel(pageId,null,null);
        }
        if (configModel == null) {
            return null;
        }
        // Show events take the config's exposure entry and departures its departure entry; either
        // may be null even when the page matches, and pageName and isCommonPage are set in both
        // cases.
        ConfigModel.ExposureEvent exposureEvent = this.exposureEvent.eventType == 0?configModel.exposureEvent:configModel.departureEvent;
        isCommonPage = configModel.isCommon==1;
        this.pageName = configModel.pageName;


        Log2.log("FindConfig","寻找页面："+"\n"+
                ((exposureEvent==null)?("没有找到相关的配置项 pageId: "+pageId):exposureEvent.toString()));
        return exposureEvent;
    }

    public void findAndParseScrollEvent() throws Exception {
        ConfigModel.TrackEvent configEvent = findScrollEventConfig();
        if(configEvent!=null){
            parseViewTraceData(configEvent);
        }
    }

    /**
     * Needs both a scroll view id and a page id; the lookup itself goes through the scroll config
     * store using specialProperty.
     */
    public ConfigModel.TrackEvent findScrollEventConfig() throws Exception {
        if (TextUtils.isEmpty(scrollViewId) || TextUtils.isEmpty(pageId)) {
            return null;
        } else {
            ConfigModel.TrackEvent queryResult = ConfigDataModel.pageScrollConfigs.query(null,specialProperty);
            return queryResult;
        }
    }

    /**
     * 更新曝光事件中的指标
     */
    public void parsePageTraceData(ConfigModel.ExposureEvent exposureEvent){
        // Applies a page config entry: copies its ids, then updates shared page state for a show
        // or a departure, then resolves attributes and groups.
        if(exposureEvent!=null){
            attrs = exposureEvent.attrs;
            this.exposureEvent.name = exposureEvent.name;
            this.exposureEvent.dataId = exposureEvent.dataId;
            this.exposureEvent.desc = exposureEvent.desc;
            this.exposureEvent.metaId = exposureEvent.metaId;
            metaId = exposureEvent.metaId;
            if(this.exposureEvent.eventType == 0){
                // This event becomes the current page, and the external current page name is
                // dropped.
                currPageEvent = new CachePageEvent(this.clientTime,this);
                externalCurrPage = null;
                checkSrcModule();
                savePageShowEventForStayTime();
                // The top is read before this page is pushed below, so it names the page shown
                // before this one.
                PageShowStack topPageShowStack = Event.getTopPage();
                checkPrePageLeftEvent(topPageShowStack);//传进入上一个页面的showStack
                updatePageShowNum();//页面显示次数
                checkPageShowNum();//页面显示次数
                // Pushed after the previous page and the count are resolved, so the next show sees
                // this page on top.
                putPageShow(new PageShowStack(pageObjStringValue,pageName,pageId,PageShowStack.PageState.PAGE_SHOWING,clientTime));

                checkCurrPageEvent();
            }else{
                specialProperty.currPage = pageName;
                long pageStayTime = checkPageStayTime();

                // popByPageObjString removes this page's entry from the show stack.
                Event.popByPageObjString(this.pageObjStringValue);
                // A departure without a recorded positive show time gets 0 and is marked invalid;
                // its stack entry has already been removed.
                if(pageStayTime<=0){
                    invalid = true;
                    return;
                }
                // Only when the departing page is the current one is currPageEvent replaced, using
                // the new stack top's name, id and show time; with an empty stack the departed
                // page stays current.
                if(currPageEvent!=null&&currPageEvent.pageEvent!=null&&TextUtils.equals(currPageEvent.pageEvent.pageObjStringValue,this.pageObjStringValue)){
                    //当前页面离开，用堆栈顶部的页面重建当前页面事件
                    PageShowStack topPageShowStack = Event.getTopPage();
                    if(topPageShowStack!=null){
                        Event eventForCurrPage = new Event();
                        eventForCurrPage.pageObjStringValue = topPageShowStack.getPageObjStringValue();
                        eventForCurrPage.pageName = topPageShowStack.getPageName();
                        eventForCurrPage.pageId = topPageShowStack.getPageClassName();
                        currPageEvent = new CachePageEvent(topPageShowStack.getShowTime(),eventForCurrPage);
                    }

                }
            }
            if(attrs!=null&&attrs.size()>0){
                if(specialProperty.currPage ==null){
                    specialProperty.currPage = pageName;
                }
                DataHolder dataProvider = getDataProvider();
                // Page data from the provider is fetched once. If the provider yields nothing, the
                // event is flagged as waiting and returns before properties and groups are filled;
                // parseWaitingPageEvent can complete it.
                if (pageAppendData == null && dataProvider != null) {
                    pageAppendData = dataProvider.getData();
                    if(pageAppendData==null){
                        this.exposureEvent.setNeedWaiting(true);
                        return;
                    }else{
                        this.exposureEvent.setNeedWaiting(false);
                    }
                }else{
                    this.exposureEvent.setNeedWaiting(false);
                }
                Map<String, String> propertiesObj = parsePageProperties(attrs);
                properties = (HashMap<String, String>) propertiesObj;


            }
            // Own groups are resolved by page rules; otherwise the globally published groups are
            // copied.
            List<ConfigModel.GRes> greses = exposureEvent.greses;
            if(greses != null){
                parseGSrc(false,greses);
            }else{
                List<ConfigModel.GRes> greses2 = ConfigModel.GRes.greses;
                if(greses2 != null){
                    this.greses = greses2;
                }
            }
        }
    }

    /**
     * Same attribute and group resolution as parsePageTraceData, but without page show or
     * departure bookkeeping and without waiting: properties are parsed even if the provider still
     * returns null.
     */
    public void parseWaitingPageEvent(ConfigModel.ExposureEvent exposureEvent){
        if(exposureEvent!=null){
            attrs = exposureEvent.attrs;
            this.exposureEvent.name = exposureEvent.name;
            this.exposureEvent.dataId = exposureEvent.dataId;
            this.exposureEvent.desc = exposureEvent.desc;
            this.exposureEvent.metaId = exposureEvent.metaId;
            metaId = exposureEvent.metaId;
            if(attrs!=null&&attrs.size()>0){
                if(specialProperty.currPage ==null){
                    specialProperty.currPage = pageName;
                }
                DataHolder dataProvider = getDataProvider();
                if (pageAppendData == null && dataProvider != null) {
                    pageAppendData = dataProvider.getData();
                }
                this.exposureEvent.setNeedWaiting(false);
                Map<String, String> propertiesObj = parsePageProperties(attrs);
                properties = (HashMap<String, String>) propertiesObj;
            }
            List<ConfigModel.GRes> greses = exposureEvent.greses;
            if(greses != null){
                parseGSrc(false,greses);
            }else{
                List<ConfigModel.GRes> greses2 = ConfigModel.GRes.greses;
                if(greses2 != null){
                    this.greses = greses2;
                }
            }
        }
    }

    /**
     * Also stores the stay time in the special property so that special.pageStayTime expressions
     * can read it.
     */
    private long checkPageStayTime() {
        long pageStayTime = computePageStayTime(this.pageObjStringValue, cpuTime);
        specialProperty.pageStayTime = String.valueOf(pageStayTime);
        Log2.log("Event","页面停留时间： "+this.pageObjStringValue+"  "+pageStayTime);
        return pageStayTime;
    }

    /**
     * Appends a labelled group of extra properties; null or empty maps are ignored.
     */
    public void addProperties(String upperEventCode ,Map<String,String> prop) {
        if(prop!=null&&!prop.isEmpty()){
            if(propsM == null){
                propsM = new ArrayList<>();
            }
            UploadEvent.PropsM props = new UploadEvent.PropsM(upperEventCode,prop);
            propsM.add(props);
        }
    }

    /**
     * Ignored for an empty key or value, and when properties is null, as on events from the
     * no-argument constructor.
     */
    public void addDefaultProps(String key,String value) {
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value)){
            return;
        }
        if(properties!=null){
            properties.put(key,value);
        }
    }

    public void addHeatMapIndex(String heatMapIndex) {
        if(specialProperty!=null){
            specialProperty.heatMapIndex = heatMapIndex;
        }
        this.heatMapIndex = heatMapIndex;
    }

    public void addViewIndex(String viewIndex) {
        if(specialProperty!=null){
            specialProperty.index = viewIndex;
        }
    }

    public void addSources(List<UbtSourceModel> ubtSource) {
        if(ubtSource!=null&&!ubtSource.isEmpty()){
            this.ubtSource.addAll(ubtSource);
        }
    }

    public boolean getIsCommonPage() {
        return isCommonPage;
    }

    /**
     * Empty or null becomes null.
     */
    public void setTriggerPage(String triggerPage) {
        if(!TextUtils.isEmpty(triggerPage)){
            this.triggerPage = ""+triggerPage;
        }else{
            this.triggerPage = null;
        }
    }

    public String getTriggerPage() {
        return triggerPage;
    }

    /**
     * Looks up a scroll depth config for this event's special properties; when one is found, takes
     * its ids and service name and resolves its attributes into properties. Returns whether one
     * matched.
     */
    public boolean findAndParseScrollDepthsEvent() {
        ConfigModel.ScrollDepths scrollDepths = ConfigDataModel.scrollDepthConfigs.query(null,specialProperty);
        if(scrollDepths ==null){
            return false;
        }
        metaId = scrollDepths.metaId;
        dataId = scrollDepths.dataId;
        serviceId = scrollDepths.name;

        attrs = scrollDepths.attrs;
        Map<String, String> propertiesObj = parseTraceProperties(attrs);
        properties = (HashMap<String, String>) propertiesObj;
        return true;
    }
    /**
     * Same as above but returns the matched config, or null.
     */
    public ConfigModel.ScrollDepths findAndParseScrollDepthsConfig() {
        ConfigModel.ScrollDepths scrollDepths = ConfigDataModel.scrollDepthConfigs.query(null,specialProperty);;
        if(scrollDepths ==null){
            return null;
        }
        metaId = scrollDepths.metaId;
        dataId = scrollDepths.dataId;
        serviceId = scrollDepths.name;

        attrs = scrollDepths.attrs;
        Map<String, String> propertiesObj = parseTraceProperties(attrs);
        properties = (HashMap<String, String>) propertiesObj;
        return scrollDepths;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDialogData(Object dialogData) {
        this.dialogData = dialogData;
    }

    /**
     * The config store fills contextKey with the source of the match; pageName, pageId and viewId
     * are then overwritten from it whether or not a config matched.
     */
    public ConfigModel.TrackEvent findViewTraceConfig(ConfigDataModel model){
        ModelCache.ModelKey contextKey = new ModelCache.ModelKey();
        ConfigModel.TrackEvent queryResult = ConfigDataModel.trackEventConfigs.queryWithContext(null,specialProperty,contextKey);

        Log2.log("FindConfig","寻找配置项："+"\n"+
                ((queryResult==null)?("没有找到相关的配置项 viewid: "+viewId):queryResult.toString()));
        pageName = contextKey.sourceName;
        pageId = contextKey.sourceId;
        viewId = contextKey.sourceType;
        if(!TextUtils.isEmpty(pageName)){
            setTriggerPage(pageName);
        }
        return queryResult;
    }

    /**
     * Looks up the view's config and, when one matches, resolves it through parseViewTraceData.
     */
    public void findViewTraceConfigAndPackData(ConfigDataModel model) throws Exception {
        clearSrcModule();
        ConfigModel.TrackEvent configEvent = findViewTraceConfig(model);
        if(configEvent!=null){
            parseViewTraceData(configEvent);
        }
    }


    public static void removePageShowInfo(String pageObjString){
        pageShowInfoMap.remove(pageObjString);
    }
    /**
     * Pushes onto the top of the shared stack.
     */
    public static void putPageShow(PageShowStack pageShowStack){
        if(pageShowStacks!=null){
            pageShowStacks.add(pageShowStack);
        }
    }
    /**
     * Removes and returns the newest entry, or null when empty.
     */
    @Nullable
    public static PageShowStack popPageShowStack(){
        if(pageShowStacks!=null&&pageShowStacks.size()>0){
            PageShowStack showEventStack = pageShowStacks.remove(pageShowStacks.size() - 1);
            return showEventStack;
        }
        return null;
    }
    /**
     * Peeks at the newest entry without removing it.
     */
    @Nullable
    public static PageShowStack getTopPage() {
        if(pageShowStacks !=null&& pageShowStacks.size()>0){
            PageShowStack showEventStack = pageShowStacks.get(pageShowStacks.size() - 1);
            return showEventStack;
        }
        return null;
    }

    /**
     * Removes and returns the newest stack entry for the page object, or returns null for an
     * empty key or no match.
     */
    @Nullable
    public static PageShowStack popByPageObjString(@NonNull String pageObjString) {
        if(TextUtils.isEmpty(pageObjString)){
            return null;
        }
        if(pageShowStacks!=null && pageShowStacks.size()>0){
            for(int i = pageShowStacks.size()-1 ;i>=0 ;--i){
                PageShowStack pageShowStack = pageShowStacks.get(i);
                if(TextUtils.equals(pageShowStack.getPageObjStringValue(),pageObjString)){
                    pageShowStacks.remove(pageShowStack);
                    return pageShowStack;
                }

            }
        }
        return null;
    }

    public ErrorReporter.ReportContext getWrapView() {
        return null;
    }

    /**
     * Records this event's monotonic time as the show time of its page object, replacing any
     * earlier show.
     */
    private void savePageShowEventForStayTime(){
        if(!TextUtils.isEmpty(pageObjStringValue)){
            Event.sPageStayTimeMap.put(pageObjStringValue,cpuTime);
        }
    }
    /**
     * Removes the stored show time and returns the elapsed whole seconds, rounded up. Example: a
     * show at 10000 ms and a leave at 12500 ms give ceil(2.5) = 3. No stored time, a non-positive
     * stored time or an empty key gives 0.
     */
    public long computePageStayTime(String pageObjValueString,long showEventTime) {
        if(TextUtils.isEmpty(pageObjValueString)){
            return 0;
        }
        Long pageStayTime = Event.sPageStayTimeMap.remove(pageObjValueString);
        if (pageStayTime != null &&pageStayTime>0) {
            long durationTime = (long) Math.ceil((showEventTime - pageStayTime) / 1000.0);
            return durationTime;
        }
        return 0;
    }

    public String getPageObjStringValue() {

        return pageObjStringValue;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getPageKey() {
        return pageKey;
    }

    public String getViewId() {
        return viewId;
    }

    public Object getPageAppendData() {
        return pageAppendData;
    }

    public void setPageAppendData(Object pageAppendData) {
        this.pageAppendData = pageAppendData;
    }

    public Bundle getPageDataObj() {
        return pageDataObj;
    }

    public long getClientTime() {
        return clientTime;
    }

    public HashMap<String, String> getProperties() {
        return properties;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public int getEventType() {
        return eventType;
    }


    public String getPageTitle() {
        return pageTitle;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getSeq() {
        return seq;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    private transient SpecialProperty specialProperty;

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * 跟踪事件和曝光事件共用参数
     */
    private int cid;
    public transient Map<String,String> logTag;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setProperties(HashMap<String,String> properties) {
        this.properties = properties;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Applies a matched track config: copies its identity fields into a new trackEvent, sets the
     * current page, resolves attributes through parseTraceProperties, then groups. attrs keeps the
     * config's list, so properties are updated in place.
     */
    public void parseViewTraceData(@NonNull ConfigModel.TrackEvent trackEvent) {
        attrs = trackEvent.attrs;
        this.trackEvent = new ConfigModel.TrackEvent();
        metaId = trackEvent.metaId;

        partCloneTraceEvent(trackEvent,this.trackEvent);
        checkCurrPageEvent();
        if(attrs!=null&&attrs.size()>0){
            Map<String, String> propertiesObj = parseTraceProperties(attrs);
            properties = (HashMap<String, String>) propertiesObj;
        }
        List<ConfigModel.GRes> greses = trackEvent.greses;
        if(greses != null){
            parseGSrc(true,greses);
        }else{
            List<ConfigModel.GRes> greses2 = ConfigModel.GRes.greses;
            if(greses2 != null){
                this.greses = greses2;
            }
        }
    }
    /**
     * Performs the same steps as parseViewTraceData.
     */
    public void parseViewTraceDataForCheck(@NonNull ConfigModel.TrackEvent trackEvent) {
        attrs = trackEvent.attrs;
        this.trackEvent = new ConfigModel.TrackEvent();
        metaId = trackEvent.metaId;

        partCloneTraceEvent(trackEvent,this.trackEvent);
        checkCurrPageEvent();
        if(attrs!=null&&attrs.size()>0){
            Map<String, String> propertiesObj = parseTraceProperties(attrs);
            properties = (HashMap<String, String>) propertiesObj;
        }
        List<ConfigModel.GRes> greses = trackEvent.greses;
        if(greses != null){
            parseGSrc(true,greses);
        }else{
            List<ConfigModel.GRes> greses2 = ConfigModel.GRes.greses;
            if(greses2 != null){
                this.greses = greses2;
            }
        }
    }
    /**
     * Resolves page attributes into a fresh map. Type "2" attributes are fixed values; others have
     * any prefix before a colon removed and are read from the special property or the page data.
     * Each failure is reported and recorded, with error code 2 for a missing field and 3
     * otherwise, and the loop continues.
     */
    private Map<String,String> parsePageProperties(@NonNull List<ConfigModel.Attr> attrList){
        HashMap<String,String> properties = new HashMap<>();
        for (ConfigModel.Attr att:attrList){
            String name = att.type;
            String value = att.name;
            String exp = att.express;
            try {
                if(VALUE_TYPE_FINAL_ATTR_VALUE.equals(name)){
                    getFinalAttValue(att,properties);
                }else{
                    // Example: "biz:pageData.title" becomes "pageData.title"; only the part
                    // between the first colon and any second one is kept.
                    if (exp.contains(":")) {
                        String splited[] = exp.split(":");
                        String bizname = splited[0];
                        exp = splited[1];
                    }
                    if(exp.startsWith("special")){
                        parseSpecialValue(exp, value, properties, error);
                    }else{
                        parsePageData(pageDataObj,exp,value,properties,error);
                    }

                }

            }catch (Exception e){
                ErrorReporter.report(e);
                if(e instanceof NoSuchFieldException){
                    setError(value,2);
                }else{
                    setError(value,3);
                }
            }
        }
        return properties;
    }

    /**
     * Reads special.<field> or special.<field>.<key>. Example: "special.currPage" strips the eight
     * characters of "special." to get field currPage; "special.extra.k" reads field extra and, if
     * it is a Map, its key k. The value is stored only when the field is non-null; a null field
     * just records error 0. A missing field throws NoSuchFieldException to the caller.
     */
    private void parseSpecialValue(String exp, String value, Map<String, String> properties, @Nullable ErrorInfo errorInfo) throws NoSuchFieldException, IllegalAccessException {
        String field = exp.substring(8, exp.length());
        String property = null;
        if (field.contains(".")) {
            String[] ps = field.split("\\.");
            field = ps[0];
            property = ps[1];
        }
        Class cls = specialProperty.getClass();
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        Object temp = f.get(specialProperty);
        if (temp != null) {
            if (temp instanceof Map && property != null) {
                temp = ((Map) temp).get(property);
            }
            String svalue = checkValueType(temp, value, errorInfo);
            properties.put(value, svalue);
            return;
        }
        checkValueType(temp, value, errorInfo);
    }

    /**
     * Reads a pageData expression from the page bundle, another page object or the append data,
     * storing the string under value. A failed dotted path stores null after recording the error;
     * the undotted append-data case stores nothing for a missing key.
     */
    private void parsePageData(Object pageDataObje, String exp, String value, Map<String, String> properties, @Nullable ErrorInfo errorInfo) throws Exception {
        // Falls back to the current page event's bundle and append data when this event has none;
        // the append data found is kept on this event.
        if(pageDataObje== null){
            pageDataObje = getCurrPageDataObj();
        }
        if(this.pageAppendData==null){
            this.pageAppendData = getCurrPageAppendDataObj();
        }

        // Example: "pageData.user.name" becomes "user.name" after removing the nine characters of
        // "pageData.".
        if(exp.startsWith("pageData")){
            exp = exp.substring(9,exp.length());
        }
        if(exp.contains(".")){
            boolean isAppend = false;
            // Example: "append#data.list.0.title" drops its twelve-character prefix to
            // "list.0.title" and is walked from pageAppendData.
            if(exp.startsWith("append#data")){
                isAppend = true;
                exp = exp.substring(12);
            }
            String[] pps = exp.split("\\.");
            String pp0 = pps[0];
            Object targetObj = pageDataObje;
            if(isAppend){
                targetObj = this.pageAppendData;
            }else{
                // A bundle only supports key lookup, so the first segment is read with Bundle.get
                // and then blanked so the walk below starts at the second segment.
                if(targetObj instanceof Bundle){
                    targetObj = ((Bundle)targetObj).get(pps[0]);
                    if(pps.length==1){
                        String value1 = checkValueType(targetObj,pp0,errorInfo);
                        properties.put(value,value1);
                        return;
                    }else{
                        // the first segment has already been read from the bundle
                        pps[0] = null;
                    }
                }
            }

            // Nothing is stored when the starting object is missing.
            if(targetObj==null){
                return;
            }
            for(int i = 0;i<pps.length;++i){
                String pp = pps[i];
                if(pp ==null){
                    continue;
                }
                Object oo = getPropertyValue(targetObj, pp,errorInfo);
                // A "data" segment that resolves to null is skipped, and the walk stays on the
                // same object.
                if(oo== null && TextUtils.equals(pp,"data")){
                    continue;
                }
                // For a List or array, the segment is also tried as an index, e.g. "0" picks the
                // first element; a non-numeric or out-of-range segment leaves the reflective
                // result, usually null.
                if(targetObj instanceof List){
                    List targetList = (List)targetObj;
                    try {
                        int index = Integer.parseInt(pp);
                        if(index >=0 && index<targetList.size()){
                            oo =  targetList.get(index);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(targetObj.getClass().isArray()){
                    try {
                        int length = Array.getLength(targetObj);
                        int index = Integer.parseInt(pp);
                        if(index >=0 && index<length){
                            oo = Array.get(targetObj, index);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // A null before the last segment stores null under value and ends the walk; the
                // last segment's value is stored as resolved.
                if(i!=pps.length-1){
                    if(oo==null){
                        String value1 = checkValueType(oo,value,errorInfo);
                        properties.put(value,value1);
                        return ;
                    }else{

                        targetObj = oo;
                    }
                }else{
                    String value2 = checkValueType(oo,value,errorInfo);
                    properties.put(value,value2);
                    return;
                }
            }

        } else {
            // Undotted expression: a bundle key is read directly, and an absent key records error
            // 2 on top of the null code 0. Any other page object is read through getPropertyValue.
            if(pageDataObje!=null){
                if(pageDataObje instanceof Bundle){
                    Bundle targetObj = (Bundle)pageDataObje;
                    Object vv = targetObj.get(exp);
                    String value3 = checkValueType(vv,value,errorInfo);
                    if(vv ==null){
                        if(!targetObj.keySet().contains(exp)){
                            setError(value,2);
                        }
                    }
                    properties.put(value,value3);
                }else{
                    Object targetObj = pageDataObje;
                    Object oo = getPropertyValue(targetObj, exp,errorInfo);
                    String value4 = checkValueType(oo,value,errorInfo);
                    properties.put(value,value4);
                }

            }else{
                // Without page data, only a Map in the append data is consulted, and only non-null
                // values are stored.
                Object targetObj = this.pageAppendData;
                if(targetObj!=null&&targetObj instanceof Map){
                    Object oo = ((Map) targetObj).get(exp);
                    if(oo != null){
                        String value5 = String.valueOf(oo);
                        properties.put(value,value5);
                    }
                }
            }


        }

    }
    /**
     * Error codes used in this class: 0 for a null value, 1 for a conversion failure, 2 for a
     * missing field or key, 3 for other exceptions.
     */
    private void setError(String key,int errortype){
        if (error != null) {
            error.putError(key, errortype);
        }
    }

    /**
     * Resolves trace-style attributes (this.attrs) against wrapObj, writing into the given map.
     * Each attribute is handled independently: a failure is reported, recorded and sent to
     * reportParseError, and the loop goes on.
     */
    private void parseProperties(Object wrapObj, int index, Map<String, String> properties) {
        Object pageDataObj = wrapObj;
        for (ConfigModel.Attr att : attrs) {
            String name = att.type;
            String value = att.name;
            String exp = att.express;
            // Filled only in the catch blocks, so a non-empty map means this attribute failed.
            Map<String,Object> infoMap = new HashMap<>(3);

            try {
                if(VALUE_TYPE_FINAL_ATTR_VALUE.equals(name)){
                    getFinalAttValue(att,properties);
                }else if(VALUE_TYPE_SOURCE_MODULE.equals(name)){
                    if(!TextUtils.isEmpty(att.express)) {
                        if(eventType ==EVENT_TYPE_EXPOSURE_EVENT || eventType == EVENT_TYPE_TRACE_EVENT||eventType==EVENT_TYPE_DIALOG_TRACE_EVENT) {
                            saveSrcModule(att);
                        }
                        properties.put(att.name,att.express);
                    }
                }else{
                    // Keeps only the text after the first colon, as in parsePageProperties.
                    if (exp.contains(":")) {
                        String splited[] = exp.split(":");
                        exp = splited[1];
                    }

                    if(exp.startsWith("special")){
                        parseSpecialValue(exp, value, properties, error);
                    }else  if(exp.startsWith("pageData")) {
                        // Dialog events read pageData expressions from their dialog data when
                        // present; all others read from this event's page bundle, which
                        // parsePageData can replace with the current page's.
                        if(dialogData!=null&&(eventType == EVENT_TYPE_DIALOG_TRACE_EVENT||eventType == EVENT_TYPE_DIALOG_VIEW_EVENT)){
                            parsePageData(dialogData,exp,value,properties,error);
                        }else{
                            parsePageData(getPageDataObj(),exp,value,properties,error);
                        }
                    } else if(!exp.contains(".")){
                        if(wrapObj instanceof Map){
                            Map wrapObjMap = (Map)wrapObj;
                            if(wrapObjMap!=null&&wrapObjMap.size()==1){
                                Object vv2 = wrapObjMap.get("property");

                                if(vv2 instanceof String){
                                    properties.put(value,String.valueOf(vv2));
                                }
                            }

                        }else{
                            properties.put(value, String.valueOf(wrapObj));
                        }
                    }
                    else {
                        // Removes "datas." (six characters), e.g. "datas.data.title" becomes
                        // "data.title".
                        exp = exp.substring(6, exp.length());
                        // data.index is answered from the DataWrap index when one was given; with
                        // index -1 it is resolved like any other path.
                        if(TextUtils.equals("data.index",exp)&& index!=-1){
                            properties.put(value,""+index);
                            continue;
                        }
                        String[] pps = exp.split("\\.");
                        Object targetObj = pageDataObj;
                        int start = 0;
                        // A leading "data" segment is resolved on the wrapper itself, as a Map's
                        // "data" key or the "data" field, falling back to the wrapper when that
                        // field is null; the walk then starts at the second segment. If that
                        // lookup throws, the walk starts at segment 0 from the wrapper.
                        if (pps.length > 1&&TextUtils.equals(pps[0],"data")) {
                            try {
                                if(wrapObj instanceof Map){
                                    targetObj = ((Map) wrapObj).get("data");
                                }else{
                                    Object oo = ErrorReporter.getFieldValue(wrapObj, "data");
                                    if(oo==null){
                                        targetObj = wrapObj;
                                    }else{
                                        targetObj = oo;
                                    }
                                }
                                start = 1;
                            }catch (Exception e){
                                ErrorReporter.report(e);
                            }
                        }
                        for(int i = start;i<pps.length;++i){
                            String pp = pps[i];

                            Object oo;
                            // Each segment is read as a Map key, a List index or a field name.
                            if(targetObj instanceof Map){
                                oo = ((Map) targetObj).get(pp);
                            }else if(targetObj instanceof List){
                                oo = null;
                                try {
                                    // A List segment must be a number; parse failures and
                                    // out-of-range indexes are reported and give null.
                                    int index2 = Integer.parseInt(pp);
                                    List targetList = (List)targetObj;
                                    if(targetList!=null&&!targetList.isEmpty()){
                                        // the list element goes through the same value checks as other segments
                                        oo = targetList.get(index2);
                                    }
                                }catch (Exception e){
                                    ErrorReporter.report(e);
                                }

                            }else{
                                oo = ErrorReporter.getFieldValue(targetObj, pp);
                            }

                            // A null anywhere stops the walk without storing anything or recording
                            // an error for this attribute.
                            if(oo==null){
                                break;
                            }
                            if(i!=pps.length-1){
                                targetObj = oo;
                            }else{
                                // A "position" attribute whose last segment is index or position
                                // and resolves to "0" is replaced by the view index from the
                                // special property, e.g. "0" with index 3 stores "3".
                                if(TextUtils.equals(value,"position")&&
                                        ((TextUtils.equals(pp,"index")||TextUtils.equals(pp,"position")))){
                                    String newSring = String.valueOf(oo);
                                    if(TextUtils.equals(newSring,"0")){
                                        oo=""+ specialProperty.index;
                                        String value1 = checkValueType(oo,value,error);
                                        properties.put(value,value1);
                                        break;

                                    }
                                }
                                String value1 = checkValueType(oo,value,error);
                                properties.put(value,value1);
                            }
                        }
                    }
                }

            } catch (NoSuchFieldException e) {
                ErrorReporter.report(e);
                setError(value,2);
                infoMap.put("metaId",metaId);
                infoMap.put("viewId",viewId);
                infoMap.put("type",exp+": "+"no such field ");
                infoMap.put("dataObj",(wrapObj!=null)?(wrapObj.getClass().getSimpleName()):"data is null");
                infoMap.put("oex",att.express);
            } catch (Exception e) {
                ErrorReporter.report(e);
                setError(value,3);
                infoMap.put("metaId",metaId);
                infoMap.put("viewId",viewId);
                infoMap.put("type",exp+": "+e.getMessage());
                infoMap.put("dataObj",(wrapObj!=null)?(wrapObj.getClass().getSimpleName()):"data is null");
                infoMap.put("oex",att.express);
            }
            if(infoMap.size()>0){
                ZalviDorManager.getInstance().reportParseError(infoMap);

            }
        }
    }
    @Override
    public String toString() {
        return "eventType: "+eventType+" viewId: "+viewId+" pageId: "+pageId+
                " pageTitle: "+pageTitle+" pageName: "+pageName+" seq: "+seq;
    }

    public void setViewPath(String viewPath) {
        this.viewPath = viewPath;
    }
    /**
     * A source module as a name and a value; only moduleValue is read by the code above.
     */
    public static class SrcModule{
        public String moduleName;
        public String moduleValue;
        public  SrcModule(String name,String value){
            this.moduleName = name;
            this.moduleValue = value;
        }
    }
    /**
     * Wraps the current page event; leftTime is set from the event's client time or from the stack
     * entry's show time.
     */
    public static class CachePageEvent{
        private long leftTime;
        public Event pageEvent;

        public CachePageEvent(long leftime,Event pageEvent){
            this.leftTime = leftime;
            this.pageEvent = pageEvent;
        }

        public Event getPageEvent() {
            return pageEvent;
        }
    }
    public static class PageStayTime{
        public long startTime;
        public String pageId;

        public PageStayTime(String pageId,long startTime){
            this.pageId = pageId;
            this.startTime = startTime;
        }
    }
    /**
     * One entry of the shown-page stack: the page object key used to match departures, the name
     * and id used to rebuild the current page event, and the show time.
     */
    public static class PageShowStack{
        @Retention(RetentionPolicy.SOURCE)
        public @interface PageState {
            int PAGE_SHOWING = 0x1010;
            int PAGE_HIDDEN = 0x1011;
        }

        private String pageObjStringValue;
        private String pageName;
        private String pageClassName;
        private int pageState ;
        private long showTime;

        public PageShowStack(String pageObjStringValue,String pageName,String pageClassName,int pageState,long showTime){
            this.pageObjStringValue = pageObjStringValue;
            this.pageName = pageName;
            this.pageClassName = pageClassName;
            this.pageState = pageState;
            this.showTime = showTime;
        }

        public String getPageClassName() {
            return pageClassName;
        }

        public String getPageName() {
            return pageName;
        }

        public String getPageObjStringValue() {
            return pageObjStringValue;
        }

        public int getPageState() {
            return pageState;
        }

        public long getShowTime() {
            return showTime;
        }

        public void setPageClassName(String pageClassName) {
            this.pageClassName = pageClassName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public void setPageObjStringValue(String pageObjStringValue) {
            this.pageObjStringValue = pageObjStringValue;
        }

        public void setPageState(int pageState) {
            this.pageState = pageState;
        }

        public void setShowTime(long showTime) {
            this.showTime = showTime;
        }
    }



}
