package app.lifecycle2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Tells the listener of each fragment that is created, with the activity it is in.
 */
public class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    private final ActivityListener listener;

    public FragmentCallbacks(ActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        if (listener != null && f.getActivity() != null) {
            listener.onActivityChanged(f, f.getActivity());
        }
    }
}
