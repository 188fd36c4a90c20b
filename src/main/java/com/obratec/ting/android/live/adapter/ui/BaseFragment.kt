/*
 * Base fragment that gives default no-op answers for the RoomFragmentDelegate hooks and runs its
 * lifecycle in one of two modes. Normally it calls through to Fragment's callbacks and builds its
 * view by inflating getContainerLayoutId() into a new FrameLayout. When parentFragment holds a
 * fragment, the super calls are skipped, onCreateView yields no view, and getView and
 * getViewLifecycleOwner come from that fragment instead. In both modes the attach callbacks record
 * the host context and activity.
 */
package com.obratec.ting.android.live.adapter.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import delegate.RoomFragmentDelegate

abstract class BaseFragment : Fragment(), RoomFragmentDelegate {
    private var rootView: View? = null
    private var hostContext: Context? = null
    private var hostActivity: Activity? = null
    // When set, the lifecycle callbacks skip super and view/lifecycle owner come from this fragment
    private var parentFragment: Fragment? = null

    /**
     * Defaults to 0. Subclasses that rely on onCreateView inflating a layout must override this,
     * because 0 is not a valid layout resource.
     */
    override fun getContainerLayoutId(): Int {
        return 0
    }

    override fun darkStatusBar(): Boolean {
        return false
    }

    override fun initUi(savedInstanceState: Bundle?) {}


    override fun onMyResume() {}

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun loadData() {}

    override fun onAttach(context: Context) {
        if (parentFragment == null) {
            super.onAttach(context)
        }
        hostContext = context
        // Only an Activity context is also stored as hostActivity. Any other context leaves the
        // previously stored activity in place.
        if (context is Activity) {
            hostActivity = context
        }
    }

    /**
     * On the framework path, Fragment's onAttach(Context) also forwards to this overload, so both
     * may run and store the same activity.
     */
    override fun onAttach(activity: Activity) {
        if (parentFragment == null) {
            super.onAttach(activity)
        }
        hostActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (parentFragment == null) {
            super.onCreate(savedInstanceState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (parentFragment != null) {
            return null
        }
        // With no attached activity there is nothing to build the wrapper from, so the fragment
        // ends up with no view.
        return if (activity != null) {
            // The layout is inflated into this FrameLayout, and the FrameLayout is what gets
            // returned.
            rootView = FrameLayout(requireActivity())
            // Passing attachToRoot true adds the layout to the wrapper and lets the wrapper supply
            // the layout params for the layout's root.
            inflater.inflate(getContainerLayoutId(), rootView as ViewGroup, true)
            rootView
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (parentFragment == null) {
            super.onViewCreated(view, savedInstanceState)
        }
        // Overwrites the stored view with the one the framework passes in, which on the normal
        // path is the FrameLayout built above.
        rootView = view
    }

    override fun getView(): View? {
        return if (parentFragment != null) {
            parentFragment?.view
        } else super.getView()
    }

    override fun getViewLifecycleOwner(): LifecycleOwner {
        // Without a parent this returns the fragment itself, not its view lifecycle, so observers
        // bound here live until the fragment is destroyed rather than only until its view is.
        return parentFragment ?: this
    }

}
