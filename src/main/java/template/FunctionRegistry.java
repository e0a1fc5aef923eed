/*
 * Looks up functions by name, each of which computes a value from a JSON context.
 */
package template;

import org.json.JSONObject;

public interface FunctionRegistry {
    Function findFunction(String name);

    interface Function {
        <T> T invoke(JSONObject context);
    }
}
