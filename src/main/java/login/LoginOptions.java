/*
 * Plain mutable holder of login options; enabled defaults true, forced false.
 */
package login;

import android.os.Bundle;

public class LoginOptions {
    public boolean useNewLogin;
    public String giftLink;
    public Bundle extras;
    public boolean enabled = true;
    public boolean forced = false;
}
