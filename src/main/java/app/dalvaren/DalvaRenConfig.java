/*
 * Exposes four accessors: adaptation and custom switches, a width-basis flag, and a dp size.
 */
package app.dalvaren;

public interface DalvaRenConfig {

    boolean enableAdapt();

    boolean useCustom();

    boolean isBaseOnWidth();

    float getSizeInDp();
}
