/*
 * Single-method callback taking a name, an arbitrary object and an int.
 */
package callback.listener;

public interface ItemListener{
    void onChanged(String name, Object content, int optional);
}
