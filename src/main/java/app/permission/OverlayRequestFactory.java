/*
 * Implements the overlay factory hook and returns a new OverlayRequest for each source it is
 * given.
 */
package app.permission;

import app.request.PermissionEntry;
import app.source.Source;

public class OverlayRequestFactory implements PermissionEntry.OverlayFactory {
    @Override
    public PermissionRequest create(Source source) {
        return new OverlayRequest(source);
    }
}
