/*
 * Fans each OkHttp EventListener callback out to a tree of child listeners. Every overridden
 * callback runs the inherited handler first. It then passes the same arguments to each child in
 * insertion order, so children see events in the order this instance receives them. A string tag
 * travels down the tree. addListener copies the parent's current tag into a new child, and setTag
 * rewrites it on every descendant.
 */
package app.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.q_2;
import okhttp3.z_2;

// Forwards every call event to the child listeners registered through addListener.
public class MultiEventListener extends EventListener {
    /**
     * Stays null until setTag runs on this instance or an ancestor, so a child added before any
     * tag is set receives null.
     */
    public String tag;
    /**
     * Raw list read by every callback. setTag casts each element to MultiEventListener, so
     * anything put straight into this public list must be one, or setTag throws
     * ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();

    /**
     * Runs the inherited handler, then passes the same call to each child in list order. A child
     * that throws ends the loop, so the remaining children are not notified of this event.
     */
    public void a(Call call) {
        super.a(call);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        // The list is a plain ArrayList, so a child must not add listeners to this instance from
        // inside a forwarded callback: the iterator can then throw
        // ConcurrentModificationException.
        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.a(call);
        }

    }

    public void b(Call call, IOException error) {
        super.b(call, error);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.b(call, error);
        }

    }

    public void c(Call call) {
        super.c(call);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.c(call);
        }

    }

    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxyc, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxyc, protocol);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.connectEnd(call, inetSocketAddress, proxyc, protocol);
        }

    }

    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxyc) {
        super.connectStart(call, inetSocketAddress, proxyc);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.connectStart(call, inetSocketAddress, proxyc);
        }

    }

    /**
     * The address list is handed on as the same List object, so a child that changes it changes
     * what later children in the loop see.
     */
    public void dnsEnd(Call call, String domainName, List inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.dnsEnd(call, domainName, inetAddressList);
        }

    }

    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.dnsStart(call, domainName);
        }

    }

    /**
     * The count goes to each child unchanged and nothing is summed here, so a child that wants a
     * running total must keep its own.
     */
    public void l(Call call, long bytesRead) {
        super.l(call, bytesRead);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.l(call, bytesRead);
        }

    }

    public void m(Call call) {
        super.m(call);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.m(call);
        }

    }

    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.requestHeadersEnd(call, request);
        }

    }

    public void o(Call call) {
        super.o(call);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.o(call);
        }

    }

    public void p(Call call, long byteCount) {
        super.p(call, byteCount);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.p(call, byteCount);
        }

    }

    public void q(Call call) {
        super.q(call);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.q(call);
        }

    }

    public void r(Call call, z_2 response) {
        super.r(call, response);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.r(call, response);
        }

    }

    public void s(Call call) {
        super.s(call);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.s(call);
        }

    }

    public void t(Call call, q_2 protocol) {
        super.t(call, protocol);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.t(call, protocol);
        }

    }

    public void u(Call call) {
        super.u(call);
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            EventListener event = (EventListener)iterator.next();
            event.u(call);
        }

    }

    // Child listeners get the same tag as their parent.
    public final void setTag(String tag) {
        this.tag = tag;
        ArrayList listeners = this.listeners;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            MultiEventListener it = (MultiEventListener)next;
            // Each child stores the tag and then recurses into its own children, so one setTag
            // call reaches every descendant. A listener must not be placed beneath itself, or this
            // recursion never ends.
            it.setTag(tag);
        }

    }

    public final void addListener(MultiEventListener listener) {
        // Null and a listener already present (compared by equals) are ignored, so adding the same
        // child twice does not double its events.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
            // The new child and all its descendants take this instance's current tag. A later
            // setTag on this instance overwrites it again.
            listener.setTag(this.tag);
        }

    }
}
