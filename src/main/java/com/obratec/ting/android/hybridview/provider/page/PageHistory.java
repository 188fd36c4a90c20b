/*
 * Keeps a process-wide stack of hybrid page fragments for navigation. The fragments and keys
 * stacks move in step, so the same index refers to the same page. The counts map records how many
 * times each key is currently on the stack. tryPush adds a page, pop removes the top one, and
 * popUntil unwinds toward a key while notifying the pages it removes.
 */
package com.obratec.ting.android.hybridview.provider.page;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.obratec.ting.android.hybridview.HybridContainerHelper;
import com.obratec.ting.android.hybridview.UpdateListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class PageHistory {
    /**
     * The stack holds weak references, so a destroyed fragment can remain here with a null
     * referent until it is popped.
     */
    private static Stack<WeakReference<Fragment>> fragments = new Stack<>();
    private static Stack<String> keys = new Stack<>();
    /**
     * Maps each key to the number of entries with that key in keys. A key is removed from the map
     * once that number would reach zero.
     */
    private static Map<String, Integer> counts = new HashMap<>();

    public static void clear(){
        // Because the three collections change together, checking fragments alone is enough to
        // decide whether there is anything to clear.
        if (!fragments.empty()) {
            fragments.clear();
            keys.clear();
            counts.clear();
        }
    }

    public static void pop(Fragment f) {
        // Nothing happens unless f is the current top page. This also makes a repeated pop for the
        // same fragment harmless.
        if (fragments.size() > 0 && fragments.peek().get() == f) {
            fragments.pop();
            String ov = keys.pop();
            int c;
            if(counts.containsKey(ov)) {
                c = counts.get(ov);
                if(c <= 1) {
                    counts.remove(ov);
                } else {
                    c--;
                    counts.put(ov, c);
                }
            }
        }
    }

    public static WeakReference<Fragment> getTopReference() {
        // Throws NoSuchElementException when the history is empty, so check isEmpty first. The
        // same applies to getTopKey.
        return fragments.lastElement();
    }

    public static String getTopKey(){
        return keys.lastElement();
    }

    /**
     * Returns -2 after clearing the whole history when the URI is null or not a web or component
     * page. Returns -4 when f is already on top. Returns 0 after pushing.
     */
    public static int tryPush(Fragment f, Uri uri, String ov){
        if(uri == null || !isWebOrComponentUri(uri)) {// 不是web 或者组件页面，不加入history
            clear();
            return -2;
        } else if(fragments.size() > 0 && fragments.peek().get() == f) {//不能连续push栈顶
            return -4;
        } else {
            push(ov, f);
            return 0;
        }
    }

    private static boolean isWebOrComponentUri(Uri uri) {
        String h = uri.getHost();
        return "component.xm".equals(h) || "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
    }

    private static boolean hasKey(String ov) {
        if (keys.empty()) {
            return false;
        }

        // Stack.search compares with equals and returns -1 when the key is absent, so any value of
        // zero or more means the key is present.
        return keys.search(ov) >= 0;
    }

    public static boolean isEmpty() {
        return keys.size() == 0;
    }

    /**
     * Pops pages from the top until it reaches the deepest (earliest pushed) entry for ov, and
     * pops that entry as well. For keys A,B,A (A on top) with A counted twice, it pops the top A
     * and decrements A's count to 1, then pops B, then reaches the last A. It returns 0 only when
     * that last entry's fragment is alive and passes checkLifecycle. It returns -10 for a null
     * key, an absent key, or a dead target.
     */
    public static int popUntil(String ov) {
        if (ov == null) {
            return -10;
        }

        while (hasKey(ov)) {
            int c = 0;
            WeakReference<Fragment> top = null;
            String tempKey = keys.peek();
            if (counts.containsKey(tempKey)) {
                c = counts.get(tempKey);
            }

            // A key still counted more than once has a deeper copy, so this entry is treated as an
            // ordinary page and popped.
            if(ov.equals(tempKey) && c <= 1) {
                // 栈顶即目标页面
                top = fragments.peek();
                if(top != null && top.get() != null) {
                    if(HybridContainerHelper.checkLifecycle(top.get())) {
                        if(fragments.size() > 0) {
                            String tk = keys.pop();
                            Fragment tf = fragments.pop().get();
                            if(tf instanceof UpdateListener){ // 页面类型
                                ((UpdateListener) tf).onUpdate();
                            }

                            if(counts.containsKey(tk)) {
                                counts.remove(tk);
                            }
                        }
                        return 0; // 关闭到针对位置
                    } else { // 生命周期已经销毁
                        keys.pop();
                        fragments.pop();
                        if(counts.containsKey(tempKey)) {
                            counts.remove(tempKey);
                        }
                        return -10;
                    }
                } else { // 页面引用已经销毁
                    keys.pop();
                    fragments.pop();
                    if(counts.containsKey(tempKey)) {
                        counts.remove(tempKey);
                    }
                    return -10;
                }
            } else { // 普通页面
                // Live intermediate pages get onUpdate as they are removed, and their key count
                // drops by one.
                keys.pop();
                Fragment tf = fragments.pop().get();
                if(HybridContainerHelper.checkLifecycle(tf)) { // 进行页面检查
                    if (tf instanceof UpdateListener) { // 页面类型
                        ((UpdateListener) tf).onUpdate();
                    }
                }
                if(c == 1) {
                    counts.remove(tempKey);
                } else if(c > 1) {
                    c--;
                    counts.put(tempKey, c);
                }
            }
        }
        return -10;
    }

    private static void push(String ov, Fragment fragment) {
        fragments.push(new WeakReference<>(fragment));
        keys.push(ov);
        int c = 1;
        if(counts.containsKey(ov)) {
            c = counts.get(ov) + 1;
        }
        counts.put(ov, c);
    }
}
