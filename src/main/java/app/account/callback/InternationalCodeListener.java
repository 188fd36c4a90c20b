/*
 * Callback interface whose single method receives the InternationalCodeModel reported as selected.
 */
package app.account.callback;

import com.obratec.ting.android.host.model.account.InternationalCodeModel;

public interface InternationalCodeListener {
    void onInternationalCodeSelected(InternationalCodeModel internationalCodeModel);
}
