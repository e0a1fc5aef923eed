/*
 * Implements the overlay factory hook and returns a new AlertWindowRequest for each source it is
 * given.
 */
package app.permission;

import app.request.PermissionEntry;
import app.source.Source;

public class AlertWindowRequestFactory implements PermissionEntry.OverlayFactory {
    @Override
    public PermissionRequest create(Source source) {
        return new AlertWindowRequest(source);
    }
}
