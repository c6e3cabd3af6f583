/*
 * Stores objects by string key in a Hashtable and returns them with an unchecked cast to the type
 * the caller expects.
 */
package unnamed;

import java.util.Hashtable;

public class ValueStore {
    public Hashtable<String, Object> values = new Hashtable<String, Object>();

    public <T> T getValue(String key) {
        return (T) values.get(key);
    }

    /**
     * Hashtable rejects null keys and values with a NullPointerException.
     */
    public void putValue(String key, Object value) {
        values.put(key, value);
    }

}
