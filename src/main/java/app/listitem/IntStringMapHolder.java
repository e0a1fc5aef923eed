/*
 * Wraps an Integer-to-String map in a Serializable type; serializing it works only if the stored
 * map is itself serializable.
 */
package app.listitem;

import java.io.Serializable;
import java.util.Map;

public class IntStringMapHolder implements Serializable {
    public Map<Integer, String> values;

    public Map<Integer, String> getValues() {
        return values;
    }

    public void setValues(Map<Integer, String> values) {
        this.values = values;
    }
}
