/*
 * Subclasses must handle onResult with the status code and headers; overriding onEvent is
 * optional.
 */
package network2;

import java.util.Map;

public abstract class ResponseHandler {


    public abstract void onResult(int statusCode, Map headers);

    public void onEvent(int type, Map headers) {
    }

}
