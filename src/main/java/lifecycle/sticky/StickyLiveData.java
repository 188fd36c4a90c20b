/*
 * Delivers each value passed to setValue to each observer at most once, and makes a newly
 * registered observer wait for the next setValue. Every caller observer is wrapped in a lambda
 * that checks a per-observer flag in pendingFlags. setValue clears all flags before dispatching,
 * and the wrapper sets its own flag on first delivery. Wrappers made by observe are kept only as
 * identity hashes and are found again in LiveData's own observer map through ObserverLookup.
 * Wrappers made by observeForever are stored directly. removeObserver checks both stores so that
 * the wrapper, not the caller's observer, is detached.
 */
package lifecycle.sticky;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each observer is wrapped so a value set through setValue reaches it at most once. State is keyed by
 * System.identityHashCode of the caller's observer.
 */
public class StickyLiveData<T> extends LiveData<T> {

    /**
     * Keyed by the caller observer's identity hash: false means a value from setValue has not yet
     * reached that observer, and true means it was delivered or nothing new has been set.
     */
    private final ConcurrentHashMap<Integer, Boolean> pendingFlags = new ConcurrentHashMap<>();
    /**
     * Holds the wrappers created by observeForever, keyed by the caller observer's identity hash.
     */
    private final ConcurrentHashMap<Integer, Observer> wrappers = new ConcurrentHashMap<>();
    /**
     * Maps the caller observer's identity hash to the identity hash of its observe wrapper; the
     * wrapper object itself is looked up in LiveData's observer map when needed.
     */
    private final ConcurrentHashMap<Integer, Integer> wrapperHashes = new ConcurrentHashMap<>();

    /**
     * When true, setValue accepts null and wrappers deliver null; when false, null is dropped in
     * both places.
     */
    protected boolean called;

    /**
     * 包装观察者，每次更新只分发一次
     */
    private Observer<T> wrapObserver(@NonNull Observer observer, @NonNull Integer observerHash) {
        return t -> dispatchOnce(observerHash, observer, t);
    }

    private void dispatchOnce(Integer observerHash, Observer observer, Object t) {
        // The flag is set before onChanged. A wrapper added again later, which LiveData answers
        // with the current value once active, is therefore skipped until the next setValue clears
        // the flag.
        if (pendingFlags.get(observerHash) == false) {
            pendingFlags.put(observerHash, true);
            // A null value reaches the observer only when called is true, but the flag is consumed
            // either way.
            if (t != null || called) {
                observer.onChanged(t);
            }
        }
    }

    private void observeWrapped(@NonNull Integer observerHash, @NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // A new observer starts as true, so its wrapper skips callbacks until the next setValue.
        if (pendingFlags.get(observerHash) == null) {
            pendingFlags.put(observerHash, true);
        }
        Observer<T> wrapper;
        if (wrapperHashes.get(observerHash) == null) {
            // create wrapper observer and store hashCode
            wrapper = wrapObserver(observer, observerHash);
            wrapperHashes.put(observerHash, System.identityHashCode(wrapper));
        } else {
            // wrapper observer already exists, finds by hash code
            Integer hashCode = wrapperHashes.get(observerHash);
            // Reusing the wrapper that is already registered keeps one LiveData entry per caller
            // observer. LiveData treats re-adding it with the same owner as a no-op and throws
            // IllegalArgumentException for a different owner.
            wrapper = ObserverLookup.findObserverByHash(this, hashCode);
            // Null when LiveData has already dropped the wrapper, for example after its owner was
            // destroyed; a fresh wrapper and hash then replace the stale entry.
            if (wrapper == null) {
                // wrapper not found, recreating observer
                wrapper = wrapObserver(observer, observerHash);
                wrapperHashes.put(observerHash, System.identityHashCode(wrapper));
            }
        }
        super.observe(owner, wrapper);
    }

    private void observeForeverWrapped(@NonNull Integer observerHash, @NonNull Observer<? super T> observer) {
        if (pendingFlags.get(observerHash) == null) {
            pendingFlags.put(observerHash, true);
        }
        // observeForever wrappers are held directly because they stay registered until
        // removeObserver is called.
        Observer<T> wrapper = wrappers.get(observerHash);
        if (wrapper == null) {
            wrapper = wrapObserver(observer, observerHash);
            wrappers.put(observerHash, wrapper);
        }
        super.observeForever(wrapper);
    }

    /**
     *  注意绑定Fragment
     */
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // For a Fragment, the view's lifecycle owner is used when one exists, so observation ends
        // with the fragment's view; otherwise the fragment itself stays the owner.
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            LifecycleOwner viewOwner = fragment.getViewLifecycleOwnerLiveData().getValue();
            if (viewOwner != null) {
                owner = viewOwner;
            }
        }
        observeWrapped(System.identityHashCode(observer), owner, observer);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        observeForeverWrapped(System.identityHashCode(observer), observer);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Integer observerId = System.identityHashCode(observer);
        // The caller passes its own observer, so the registered wrapper is found first. An
        // observeForever wrapper comes from the map; an observe wrapper is found by identity hash
        // in LiveData's observer map.
        Observer wrapper = wrappers.remove(observerId);
        if (wrapper == null && wrapperHashes.containsKey(observerId)) {
            Integer observerHash = wrapperHashes.remove(observerId);
            wrapper = ObserverLookup.findObserverByHash(this, observerHash);
        }
        // The pending flag is dropped only when a wrapper was found; otherwise the observer is
        // removed exactly as passed.
        if (wrapper != null) {
            pendingFlags.remove(observerId);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @Override
    protected void setValue(T value) {
        // Null is ignored unless called is true, so the stored value and all flags stay unchanged.
        if (value == null && !called) {
            return;
        }
        // Flags are reset before super.setValue so the wrapper callbacks see false.
        for (Map.Entry<Integer, Boolean> e : pendingFlags.entrySet()) {
            e.setValue(false);
        }
        super.setValue(value);
    }

}
