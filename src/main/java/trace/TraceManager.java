/*
 * Models page navigation and uses it to stamp analytics upload events with trace ids and a capped
 * chain of source records. pushPage keeps a stack of PageInfo objects, while enterPage creates or
 * reuses virtual sub-pages in pageInfoMap and makes one of them the current page. onTrackEvent and
 * onUploadEvent store a pending trace id and source on the current page's traceInfo, and
 * getUbtSourceInfo reads them back as a snapshot. attachPageTrace, attachTraceInfo and
 * updatePageAndAttachTrace copy a chosen page's trace fields onto outgoing events, and
 * recordPageMeta remembers which page a metaId belonged to, so that later events with that metaId
 * find the same page.
 */
package trace;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.zalvidor.model.ConfigDataModel;
import com.obratec.ting.android.zalvidor.model.Event;
import com.obratec.ting.android.zalvidor.model.PageInfo;
import com.obratec.ting.android.zalvidor.model.PageTraceInfo;
import com.obratec.ting.android.zalvidor.model.ResouceModel;
import com.obratec.ting.android.zalvidor.model.UbtSourceInfo;
import com.obratec.ting.android.zalvidor.model.UbtSourceModel;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TraceManager {
    /**
     * Name-keyed pages read by enterPage, the trace-id helpers and the metaId lookups; enterPage
     * is the only writer and adds virtual pages, and pushPage deletes a virtual page's entry when
     * it pops that page.
     */
    private Map<String, PageInfo> pageInfoMap = new ConcurrentHashMap<>();
    /**
     * Navigation stack with the newest page last; attachTraceInfo, findPageInfo and
     * getCurrentPageId search it from the end.
     */
    private LinkedList<PageInfo> pageStack = new LinkedList<>();
    private HashMap<String, PageInfo> pageInfoByName = new HashMap<>();
    /**
     * Starts as an empty PageInfo rather than null, so the first enterPage call already has a
     * parent from which to derive its virtual page.
     */
    private PageInfo currentPage = new PageInfo();
    /**
     * Maps a metaId to a page name; recordPageMeta fills it, and it routes a later event with the
     * same metaId to that page.
     */
    private SparseArray<String> pageIdByMetaId = new SparseArray<>();
    /**
     * Reverse index of pageIdByMetaId, which lets removePageEvents drop every metaId recorded for
     * a page in one step.
     */
    private HashMap<String, HashSet<Integer>> metaIdsByPage = new HashMap<>();
    private HashMap<String, String> pageAliases = new HashMap<>();
    private long lastTime = -1;
    private ConcurrentHashMap<String, PageTraceInfo> pageTraceInfos = new ConcurrentHashMap<>();
    private static final List<String> trackedServiceIds = Arrays.asList("slipPage", "pageview", "pageExit");
    /**
     * Classes of stack pages that pushPage discarded because they never reported a currPage.
     */
    private HashSet<Class> exitedPageClasses = new HashSet<>();
    /**
     * Client time of the last click that produced a source record; a sourceless click less than
     * 100 after it leaves the pending source in place, and an upload within 100 of it is not
     * promoted to a source.
     */
    private long lastClickTime = 0;
    /**
     * metaIds whose uploads onUploadEvent may promote to source records; while this is null, no
     * upload is promoted.
     */
    private HashSet<Integer> ubtSourceMetaIds;

    /**
     * Returns null when the event, its track event or its configured resource is missing, or when
     * the resource's metaId differs. Only attributes listed in the resource are copied, and only
     * if the event has a value for them: attrs [a, b] with properties {a: "1", c: "2"} gives props
     * {a: "1"}. props stays null when the event has no properties or the resource lists no
     * attributes.
     */
    private static UbtSourceModel createUbtSource(Event event) {
        if (event == null || event.trackEvent == null) {
            return null;
        }
        ResouceModel resouceModel = ConfigDataModel.gResoucesMap.get(event.trackEvent.metaId);
        if (resouceModel == null || resouceModel.metaId != event.trackEvent.metaId) {
            return null;
        }
        Map properties = event.getProperties();
        List<String> attrs = resouceModel.attrs;
        UbtSourceModel ubtSourceModel = new UbtSourceModel();
        ubtSourceModel.metaId = event.trackEvent.metaId;
        if (properties != null && attrs != null && !attrs.isEmpty()) {
            ubtSourceModel.props = new HashMap<>(8);
            for (String attr : attrs) {
                String value = (String) properties.get(attr);
                if (value != null) {
                    ubtSourceModel.props.put(attr, value);
                }
            }
        }
        return ubtSourceModel;
    }

    /**
     * An upload already flagged isUbtSource becomes a record directly, reusing the same props map
     * and keeping its shouldClearPrevSource flag. Any other upload goes through the same resource
     * lookup and attribute filtering as createUbtSource. uploadEvent must not be null.
     */
    private static UbtSourceModel createUbtSourceFromUpload(UploadEvent uploadEvent) {
        if (uploadEvent.isUbtSource) {
            UbtSourceModel sourceFromEvent = new UbtSourceModel();
            sourceFromEvent.metaId = uploadEvent.metaId;
            sourceFromEvent.props = uploadEvent.props;
            sourceFromEvent.shouldClearPrevSource = uploadEvent.shouldClearPrevSource;
            return sourceFromEvent;
        }
        ResouceModel resouceModel = ConfigDataModel.gResoucesMap.get(uploadEvent.metaId);
        if (resouceModel == null || resouceModel.metaId != uploadEvent.metaId) {
            return null;
        }
        Map<String, String> props = uploadEvent.props;
        List<String> attrs = resouceModel.attrs;
        UbtSourceModel ubtSourceModel = new UbtSourceModel();
        ubtSourceModel.metaId = uploadEvent.metaId;
        if (props != null && attrs != null && !attrs.isEmpty()) {
            ubtSourceModel.props = new HashMap<>(8);
            for (String attr : attrs) {
                String value = props.get(attr);
                if (value != null) {
                    ubtSourceModel.props.put(attr, value);
                }
            }
        }
        return ubtSourceModel;
    }

    public static TraceManager getInstance() {
        return TraceManagerHolder.instance;
    }

    /**
     * Accepts only PageInfo objects; anything else, including null, is ignored. A page not marked
     * isFromSingleton that matches a stacked page by name is not pushed again: the stack is cut
     * back to that entry, which stays in place with its old state.
     */
    public synchronized void pushPage(Object page) {
        if (page != null && (page instanceof PageInfo)) {
            PageInfo pageInfo = (PageInfo) page;
            String pageName = pageInfo.pageName;
            if (!pageInfo.isFromSingleton) {
                // Returning to a page already on the stack: drop everything above it
                int index = pageStack.size() - 1;
                while (index >= 0 && !pageStack.get(index).pageName.equals(pageName)) {
                    index--;
                }
                // Example: with stack [A, B, C], a new A finds index 0, so C and B are popped,
                // leaving [A]. A popped virtual page also loses its pageInfoMap entry, so a later
                // enterPage builds it afresh.
                if (index >= 0) {
                    while (pageStack.size() > index + 1) {
                        PageInfo removed = pageStack.removeLast();
                        if (removed != null && removed.isVirtual) {
                            String removedName = removed.pageName;
                            if (removedName != null) {
                                pageInfoMap.remove(removedName);
                            }
                        }
                    }
                    return;
                }
            }
            // Drop trailing real pages that never reported a current page
            while (pageStack.size() != 0 && !pageInfo.isVirtual) {
                PageInfo last = pageStack.getLast();
                if (last.isVirtual || last.currPage != null) {
                    break;
                }
                pageStack.remove(last);
                Class clazz = last.clazz;
                if (clazz != null) {
                    exitedPageClasses.add(clazz);
                }
            }
            pageStack.add(pageInfo);
        }
    }

    /**
     * A null or never-recorded name does nothing.
     */
    public void removePageEvents(String pageName) {
        HashSet<Integer> metaIds;
        if (pageName != null && (metaIds = metaIdsByPage.remove(pageName)) != null) {
            for (Integer metaId : metaIds) {
                pageIdByMetaId.remove(metaId);
            }
        }
    }

    /**
     * Empty names are ignored. A name seen before reactivates its stored virtual page. A new name
     * derives a virtual page from the current one and copies its activity name, with the parent
     * always a non-virtual page: entering x from real page P gives x the parent P, and entering y
     * from x gives y the parent P too. The current page is posted every time, even when it was
     * only reused.
     */
    public void enterPage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        if (pageInfoMap.containsKey(pageName)) {
            this.currentPage = pageInfoMap.get(pageName);
        } else {
            PageInfo pageInfo = this.currentPage;
            if (pageInfo != null) {
                PageInfo virtualPage = pageInfo.next(pageName, null);
                virtualPage.isVirtual = true;
                virtualPage.activityName = pageInfo.activityName;
                virtualPage.parentPageInfo = pageInfo.isVirtual ? pageInfo.parentPageInfo : pageInfo;
                pageInfoMap.put(pageName, virtualPage);
                this.currentPage = virtualPage;
            }
        }
        ZalviDorManager.getInstance().postCustomData(this.currentPage);
    }

    /**
     * Trace metaIds get a random UUID that is cached in the page's traceIdMap, so repeated calls
     * for the same page and metaId return the same id. Click metaIds are redirected through
     * traceClickIdMap: if click 7 maps to 3, the page's id for 3 is returned. Any other metaId, or
     * a null page, gives null.
     */
    private String getTraceId(PageInfo pageInfo, int metaId) {
        if (pageInfo == null) {
            return null;
        }
        if (ConfigDataModel.traceMetaIdMap.containsKey(metaId)) {
            String traceId = pageInfo.traceIdMap.get(metaId);
            if (traceId != null) {
                return traceId;
            }
            String uuid = UUID.randomUUID().toString();
            pageInfo.traceIdMap.put(metaId, uuid);
            return uuid;
        } else if (!ConfigDataModel.clickMetaIdMap.containsKey(metaId)) {
            return null;
        } else {
            return getTraceId(pageInfo, ConfigDataModel.traceClickIdMap.get(metaId).intValue());
        }
    }

    /**
     * A non-empty ubtTraceId in the upload's props overrides a generated id; otherwise getTraceId
     * decides, and it returns null for a page missing from pageInfoMap.
     */
    private String resolveTraceId(PageInfo pageInfo, UploadEvent uploadEvent) {
        String traceId;
        if (uploadEvent == null) {
            return null;
        }
        Map props = uploadEvent.props;
        if (props != null) {
            traceId = (String) props.get("ubtTraceId");
        } else {
            traceId = null;
        }
        return TextUtils.isEmpty(traceId) ? getTraceId(pageInfo, uploadEvent.metaId) : traceId;
    }

    /**
     * Uses the page found for the metaId, unless there is none, it has no currPage, or its
     * currPage equals the current page's; in those cases the current page is stamped instead.
     */
    public void attachPageTrace(UploadEvent uploadEvent) {
        PageInfo eventPage = findPageInfo(uploadEvent.metaId);
        PageInfo pageInfo = this.currentPage;
        if (pageInfo != null) {
            if (eventPage == null || eventPage.currPage == null || eventPage.currPage.equals(pageInfo.currPage)) {
                eventPage = this.currentPage;
            }
        }
        if (!(eventPage == null || eventPage.pageName == null)) {
            boolean isTraceMetaId = isTraceMetaId(uploadEvent.metaId);
            String traceId = eventPage.traceInfo.currTraceId;
            String prevTraceId = eventPage.traceInfo.prevTraceId;
            // A trace metaId starts a new step: the page's current id becomes the previous one,
            // and a new id is resolved through pageInfoMap. For a name with no entry there, only
            // an explicit ubtTraceId prop yields a non-null id.
            if (isTraceMetaId) {
                PageInfo mappedPage = pageInfoMap.get(eventPage.pageName);
                prevTraceId = traceId;
                traceId = resolveTraceId(mappedPage, uploadEvent);
            }
            List<UploadEvent.PropsM> propsList = uploadEvent.propsM;
            // Multi-prop events get the id on each item, keeping any id an item already carries,
            // and leave the event-level ubtTraceId unset.
            if (propsList != null) {
                for (UploadEvent.PropsM propsM : propsList) {
                    if (propsM.ubtTraceId == null) {
                        propsM.ubtTraceId = traceId;
                    }
                }
            } else {
                uploadEvent.ubtTraceId = traceId;
            }
            uploadEvent.ubtPrevTraceId = prevTraceId;
            // slipPage events get trace ids but never the page's source chain.
            if (!"slipPage".equals(uploadEvent.serviceId)) {
                uploadEvent.ubtSource = eventPage.traceInfo.ubtSource;
            }
            recordPageMeta(uploadEvent, eventPage);
            if ("slipPage".equals(uploadEvent.serviceId) || "click".equals(uploadEvent.serviceId)) {
                PageInfo currentPageInfo = this.currentPage;
                // The check reads the current page's newPageId, but the value written comes from
                // getCurrentPageId, which may take it from a stack page when the current page has
                // no currPage.
                if (currentPageInfo != null && !TextUtils.isEmpty(currentPageInfo.newPageId) && uploadEvent.props != null) {
                    // Events without props are not tagged with newPageId.
                    uploadEvent.props.put("newPageId", getCurrentPageId());
                }
            }
        }
    }

    private static boolean isTraceMetaId(int metaId) {
        return ConfigDataModel.traceMetaIdMap.containsKey(metaId) || ConfigDataModel.clickMetaIdMap.containsKey(metaId);
    }

    /**
     * Ignores events that lack a track event, have a zero metaId or have no named current page.
     * For trace metaIds without an explicit ubtTraceId, an id is resolved up front; this caches a
     * UUID on the page in pageInfoMap even for events that are not clicks.
     */
    public void onTrackEvent(Event event) {
        String traceId;
        if (event != null && event.trackEvent != null && event.trackEvent.metaId != 0 && this.currentPage != null && this.currentPage.pageName != null) {
            int metaId = event.trackEvent.metaId;
            boolean isTraceMetaId = isTraceMetaId(metaId);
            if (isTraceMetaId && (event.getProperties() == null || !event.getProperties().containsKey("ubtTraceId") || TextUtils.isEmpty((CharSequence) event.getProperties().get("ubtTraceId")))) {
                traceId = getTraceId(pageInfoMap.get(this.currentPage.pageName), event.trackEvent.metaId);
            } else {
                traceId = null;
            }
            // Only clicks and dialog clicks change the pending state; nextTraceId is null for
            // metaIds that are not trace metaIds.
            if ("click".equals(event.getServiceId()) || "dialogClick".equals(event.getServiceId())) {
                this.currentPage.traceInfo.nextClick = event.trackEvent.metaId;
                if (isTraceMetaId) {
                    String eventTraceId = event.getProperties() == null ? null : event.getProperties().get("ubtTraceId");
                    if (TextUtils.isEmpty(eventTraceId)) {
                        traceId = getTraceId(pageInfoMap.get(this.currentPage.pageName), event.trackEvent.metaId);
                    } else {
                        traceId = eventTraceId;
                    }
                }
                this.currentPage.traceInfo.nextTraceId = isTraceMetaId ? traceId : null;
                UbtSourceModel ubtSourceModel = createUbtSource(event);
                // A click without a source record less than 100 after the last sourced click
                // returns before nextUbtSource is replaced, though nextTraceId has already been
                // overwritten. Example: a sourced click at 1000 followed by a plain click at 1050
                // keeps the source; a plain click at 1200 sets it to null.
                if (ubtSourceModel != null) {
                    this.lastClickTime = event.getClientTime();
                } else if (event.getClientTime() - this.lastClickTime < 100) {
                    return;
                }
                this.currentPage.traceInfo.nextUbtSource = ubtSourceModel;
            }
        }
    }

    /**
     * Upload-side counterpart of onTrackEvent, run for any upload with a non-zero metaId while a
     * current page exists.
     */
    public void onUploadEvent(UploadEvent uploadEvent) {
        boolean hasCurrentPage;
        UbtSourceModel ubtSourceModel;
        String traceId;
        if (uploadEvent != null && uploadEvent.metaId != 0) {
            PageInfo pageInfo = this.currentPage;
            if (pageInfo == null) {
                hasCurrentPage = false;
            } else {
                hasCurrentPage = true;
            }
            if (hasCurrentPage) {
                int metaId = uploadEvent.metaId;
                boolean isTraceMetaId = isTraceMetaId(metaId);
                if (isTraceMetaId) {
                    if (uploadEvent.props == null) {
                        traceId = null;
                    } else {
                        traceId = uploadEvent.props.get("ubtTraceId");
                    }
                    // resolveTraceId checks the prop again and then falls through to getTraceId
                    // for the current page's entry in pageInfoMap; an empty page name leaves the
                    // id null.
                    if (TextUtils.isEmpty(traceId) && !TextUtils.isEmpty(this.currentPage.pageName)) {
                        traceId = resolveTraceId(pageInfoMap.get(this.currentPage.pageName), uploadEvent);
                    }
                } else {
                    traceId = null;
                }
                if ("click".equals(uploadEvent.serviceId) || "dialogClick".equals(uploadEvent.serviceId)) {
                    this.currentPage.traceInfo.nextClick = uploadEvent.metaId;
                }
                HashSet<Integer> sourceMetaIds = this.ubtSourceMetaIds;
                // Promotion needs a listed metaId, no pending source, and more than 100 since the
                // last sourced click: with lastClickTime 1000, an upload at 1080 is not promoted,
                // but one at 1200 is.
                if (sourceMetaIds != null && sourceMetaIds.contains(uploadEvent.metaId) && this.currentPage.traceInfo.nextUbtSource == null && uploadEvent.clientTime - this.lastClickTime > 100) {
                    uploadEvent.isUbtSource = true;
                }
                if ("click".equals(uploadEvent.serviceId) || "dialogClick".equals(uploadEvent.serviceId) || uploadEvent.isUbtSource) {
                    PageTraceInfo pageTraceInfo = this.currentPage.traceInfo;
                    // A non-trace metaId, or a source that asks to clear the chain, leaves no
                    // pending trace id.
                    if (!isTraceMetaId || uploadEvent.shouldClearPrevSource) {
                        traceId = null;
                    }
                    pageTraceInfo.nextTraceId = traceId;
                    ubtSourceModel = createUbtSourceFromUpload(uploadEvent);
                    // The debounce applies only to clicks; a promoted non-click upload always
                    // replaces nextUbtSource.
                    if ("click".equals(uploadEvent.serviceId) || "dialogClick".equals(uploadEvent.serviceId)) {
                        if (ubtSourceModel != null) {
                            this.lastClickTime = uploadEvent.clientTime;
                        } else if (uploadEvent.clientTime - this.lastClickTime < 100) {
                            return;
                        }
                    }
                    this.currentPage.traceInfo.nextUbtSource = ubtSourceModel;
                }
            }
        }
    }

    /**
     * Returns the chain as it would look once the pending click is applied, without changing the
     * page. A pending nextTraceId becomes the current id and moves the old current id to previous.
     * The source list is copied, and the pending record is appended after earlier entries are
     * cleared if the record asks for that. The oldest entries are then dropped until at most 5
     * remain, so 5 entries plus a pending one lose the first. Any exception, including one from a
     * null current page, yields null.
     */
    public UbtSourceInfo getUbtSourceInfo() {
        try {
            UbtSourceInfo ubtSourceInfo = new UbtSourceInfo();
            PageTraceInfo pageTraceInfo = this.currentPage.traceInfo;
            PageTraceInfo pageTraceInfo2 = new PageTraceInfo();
            if (pageTraceInfo != null) {
                String nextTraceId = pageTraceInfo.nextTraceId;
                ubtSourceInfo.currTraceId = nextTraceId != null ? nextTraceId : pageTraceInfo.currTraceId;
                ubtSourceInfo.prevTraceId = nextTraceId != null ? pageTraceInfo.currTraceId : pageTraceInfo.prevTraceId;
                ubtSourceInfo.ubtSource = pageTraceInfo.ubtSource == null ? null : new ArrayList<>(pageTraceInfo.ubtSource);
                if (pageTraceInfo.nextUbtSource != null) {
                    if (ubtSourceInfo.ubtSource == null) {
                        ubtSourceInfo.ubtSource = new ArrayList<>();
                    }
                    if (pageTraceInfo.nextUbtSource.shouldClearPrevSource) {
                        pageTraceInfo2.prevTraceId = null;
                        pageTraceInfo2.currTraceId = null;
                        ubtSourceInfo.ubtSource.clear();
                    } else {
                        pageTraceInfo2.prevTraceId = ubtSourceInfo.prevTraceId;
                        pageTraceInfo2.currTraceId = ubtSourceInfo.currTraceId;
                    }
                    ubtSourceInfo.ubtSource.add(pageTraceInfo.nextUbtSource);
                    while (ubtSourceInfo.ubtSource.size() > 5) {
                        ubtSourceInfo.ubtSource.remove(0);
                    }
                }
            }
            try {
                return UbtSourceInfo.copy(ubtSourceInfo);
            } catch (Exception unused) {
            }
        } catch (Exception unused2) {
            return null;
        }
        return null;
    }

    /**
     * Stores the given set itself, so later changes to it affect promotion in onUploadEvent; null
     * turns promotion off.
     */
    public void setUbtSourceMetaIds(HashSet<Integer> metaIds) {
        this.ubtSourceMetaIds = metaIds;
    }

    /**
     * Needs props with a currPage value and a non-empty stack; otherwise the event is left
     * unchanged. The page recorded for the event's metaId is used first, as long as it is still in
     * pageInfoMap.
     */
    public synchronized void attachTraceInfo(UploadEvent uploadEvent) {
        String currPage;
        if (uploadEvent != null) {
            if (uploadEvent.props != null && pageStack.size() != 0 && (currPage = uploadEvent.props.get("currPage")) != null) {
                String pageName = pageIdByMetaId.get(uploadEvent.metaId);
                if (pageName != null) {
                    PageInfo pageInfo = pageInfoMap.get(pageName);
                    if (pageInfo != null) {
                        PageTraceInfo pageTraceInfo = pageInfo.traceInfo;
                        uploadEvent.ubtPrevTraceId = pageTraceInfo.prevTraceId;
                        uploadEvent.ubtTraceId = pageTraceInfo.currTraceId;
                        uploadEvent.ubtSource = pageTraceInfo.ubtSource;
                        recordPageMeta(uploadEvent, pageInfo);
                        return;
                    }
                }
                // Otherwise the newest stack page whose currPage equals the event's currPage is
                // used; with no match, nothing is stamped or recorded.
                int index = pageStack.size() - 1;
                while (true) {
                    if (index < 0) {
                        break;
                    }
                    PageInfo stackPage = pageStack.get(index);
                    if (!currPage.equals(stackPage.currPage)) {
                        index--;
                    } else {
                        PageTraceInfo stackTraceInfo = stackPage.traceInfo;
                        uploadEvent.ubtPrevTraceId = stackTraceInfo.prevTraceId;
                        uploadEvent.ubtTraceId = stackTraceInfo.currTraceId;
                        uploadEvent.ubtSource = stackTraceInfo.ubtSource;
                        recordPageMeta(uploadEvent, stackPage);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Remembers the upload in UploadEventHolder and writes its currPage onto the top stack page.
     * If the metaId was recorded for a page in pageInfoMap, that page also receives currPage and
     * supplies the trace fields and newPageId; otherwise the top stack page supplies them. Without
     * props, a stack entry or a currPage, nothing happens.
     */
    public synchronized void updatePageAndAttachTrace(UploadEvent uploadEvent) {
        if (uploadEvent != null) {
            if (uploadEvent.props != null && pageStack.size() != 0) {
                String currPage = uploadEvent.props.get("currPage");
                if (currPage == null) {
                    return;
                }
                UploadEventHolder.getInstance().setPendingEvent(uploadEvent);
                PageInfo last = pageStack.getLast();
                last.currPage = currPage;
                String pageName = pageIdByMetaId.get(uploadEvent.metaId);
                if (pageName != null) {
                    last = pageInfoMap.get(pageName);
                }
                if (last == null) {
                    last = pageStack.getLast();
                }
                last.currPage = currPage;
                PageTraceInfo pageTraceInfo = last.traceInfo;
                uploadEvent.ubtPrevTraceId = pageTraceInfo.prevTraceId;
                uploadEvent.ubtTraceId = pageTraceInfo.currTraceId;
                uploadEvent.ubtSource = pageTraceInfo.ubtSource;
                if (!TextUtils.isEmpty(last.newPageId)) {
                    uploadEvent.props.put("newPageId", last.newPageId);
                }
                recordPageMeta(uploadEvent, last);
            }
        }
    }

    /**
     * Only tracked service ids are recorded. A metaId seen again for another page is redirected in
     * pageIdByMetaId, and a repeat for the same page adds nothing to that page's set.
     */
    private void recordPageMeta(UploadEvent uploadEvent, PageInfo pageInfo) {
        if (uploadEvent != null && pageInfo != null) {
            List<String> serviceIds = trackedServiceIds;
            if (serviceIds != null && serviceIds.contains(uploadEvent.serviceId)) {
                int metaId = uploadEvent.metaId;
                String pageName = pageInfo.pageName;
                if (pageName != null) {
                    pageIdByMetaId.put(metaId, pageName);
                    HashSet<Integer> metaIds = metaIdsByPage.get(pageName);
                    if (metaIds == null) {
                        metaIds = new HashSet<>();
                        metaIdsByPage.put(pageName, metaIds);
                    }
                    metaIds.add(Integer.valueOf(metaId));
                }
            }
        }
    }

    /**
     * Returns the page recorded for the metaId if it is still in pageInfoMap, otherwise the top
     * stack page, or null when neither exists.
     */
    private synchronized PageInfo findPageInfo(int metaId) {
        String pageName = pageIdByMetaId.get(metaId);
        PageInfo pageInfo = null;
        if (pageName != null) {
            pageInfo = pageInfoMap.get(pageName);
        }
        if (pageInfo != null || pageStack.isEmpty()) {
            return pageInfo;
        }
        return pageStack.getLast();
    }

    /**
     * Prefers the current page when it has a currPage, otherwise the newest stack page with one;
     * if the chosen page has no newPageId, the result is null and no further pages are searched.
     */
    private synchronized String getCurrentPageId() {
        if (!TextUtils.isEmpty(this.currentPage.currPage)) {
            return this.currentPage.newPageId != null ? this.currentPage.newPageId : null;
        }
        Iterator<PageInfo> descendingIterator = this.pageStack.descendingIterator();
        while (descendingIterator.hasNext()) {
            PageInfo page = descendingIterator.next();
            if (page != null && !TextUtils.isEmpty(page.currPage)) {
                return page.newPageId != null ? page.newPageId : null;
            }
        }
        return null;
    }

    private TraceManager() {
    }

    private static class TraceManagerHolder {
        private static final TraceManager instance = new TraceManager();
    }
}
