/*
 * Serializable holder of a named value tagged with an int type.
 */
package app.net.storage;

import java.io.Serializable;

public class StoredValue implements Serializable {
    public String name;
    public int type;
    public Object value;
}
