/*
 * Opens the guide login, checks the default prefix, opens the country picker from the prefix and
 * picks an entry by its list position; the chosen country's dialling code must then replace the
 * prefix.
 */
package login;

import static login.GuideLoginJobTest.idle;
import static login.GuideLoginJobTest.openGuideLogin;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.R;
import com.obratec.ting.android.login.fragment.ChooseCountryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide login's country picker: the chosen country's code becomes the number's prefix. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCountryJobTest {

    @Test
    public void choosingACountryChangesThePrefix() {
        FragmentActivity login = openGuideLogin();
        TextView prefix = login.findViewById(R.id.login_region_number);
        assertEquals("+86", prefix.getText().toString());
        prefix.performClick();
        idle(2);
        // Stays null if no ChooseCountryFragment is among the activity's fragments, and the lookup
        // below then throws.
        ListView countries = null;
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChooseCountryFragment) {
                countries = fragment.getView().findViewById(R.id.login_list_view);
            }
        }
        // four common ones first, then the list in pinyin order: 日本 is the eleventh
        int japan = 4 + 10;
        assertEquals("日本", ((com.obratec.ting.android.host.model.account.InternationalCodeModel)
                countries.getAdapter().getItem(japan)).countryName);
        // No row view is passed; the position and the id are both the index.
        countries.performItemClick(null, japan, japan);
        idle(2);
        assertEquals("+81", prefix.getText().toString());
    }
}
