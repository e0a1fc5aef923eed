/*
 * Stand-in for AndroidX Media3 (androidx.media3; the registry here does not serve it). A plain
 * stand-in with no decoder behind it.
 */
package androidx.media3.exoplayer.scheduler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Conditions downloads wait for. */
public final class Requirements {
    public static final int NETWORK = 1;
    public static final int NETWORK_UNMETERED = 1 << 1;
    public static final int DEVICE_IDLE = 1 << 2;
    public static final int DEVICE_CHARGING = 1 << 3;
    public static final int DEVICE_STORAGE_NOT_LOW = 1 << 4;

    /** A set of the flags above. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequirementFlags {
    }

    private final int requirements;

    public Requirements(int requirements) {
        this.requirements = requirements;
    }

    public int getRequirements() {
        return requirements;
    }
}
