/*
 * Replaces a string that is entirely a ${name} placeholder with the result of the registered
 * function called on the context; any other string comes back unchanged.
 */
package template;

import android.text.TextUtils;

import config.TemplateManager;

import org.json.JSONObject;

public class TemplateResolver {
    public static String resolve(String val, JSONObject context) {
        if (TextUtils.isEmpty(val) || context == null) {
            return val;
        }
        try {
            if (val.startsWith("${") && val.endsWith("}")) {
                FunctionRegistry registry = TemplateManager.getInstance().getFunctionRegistry();
                if (registry != null) {
                    // Strips the two-character prefix and the closing brace, so ${price} looks up
                    // price.
                    FunctionRegistry.Function function = registry.findFunction(val.substring(2, val.length() - 1));
                    if (function != null) {
                        return function.invoke(context);
                    }
                }
            }
        } catch (Throwable ex) {
            // A function that throws, or a result that is not a String and fails the cast on
            // return, is logged here, and the original text is returned.
            ex.printStackTrace();
        }
        return val;
    }
}
