/*
 * Fragment accessors and web view client events that a web fragment exposes: its arguments, URL
 * loading, attachment state, activity and intent launching.
 */
package app.jsbridge.host;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public interface WebFragmentDelegate extends WebViewClientCallbacks {

    Bundle getArguments();

    void loadUrl(String url);

    boolean isWebPageShown();

    boolean isAdded();

    FragmentActivity getActivity();

    void startActivityWithIntent(Intent intent);

    void onUrlLoading(String url);


}
