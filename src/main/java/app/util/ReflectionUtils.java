/*
 * Reflection helpers built around two lookup tables and a member-access check. The first static
 * block fills PRIMITIVE_TO_WRAPPER. The second runs after it because static initializers execute
 * in declaration order, and it inverts that map into WRAPPER_TO_PRIMITIVE. makeAccessible combines
 * Modifier checks on a member and on its declaring class, using isPackagePrivate, to decide
 * whether to force access.
 */
package app.util;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射的工具类
 */
public class ReflectionUtils {

    /**
     * Holds seven types; boolean and void are not in this array, though both are keys of
     * PRIMITIVE_TO_WRAPPER.
     */
    public static final Class<?>[] PRIMITIVE_TYPES = {byte.class, short.class, char.class, int.class, long.class, float.class, double.class,};
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER;

    static {
        PRIMITIVE_TO_WRAPPER = new HashMap();
        PRIMITIVE_TO_WRAPPER.put(boolean.class, java.lang.Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byte.class, java.lang.Byte.class);
        PRIMITIVE_TO_WRAPPER.put(char.class, java.lang.Character.class);
        PRIMITIVE_TO_WRAPPER.put(short.class, java.lang.Short.class);
        PRIMITIVE_TO_WRAPPER.put(int.class, java.lang.Integer.class);
        PRIMITIVE_TO_WRAPPER.put(long.class, java.lang.Long.class);
        PRIMITIVE_TO_WRAPPER.put(double.class, java.lang.Double.class);
        PRIMITIVE_TO_WRAPPER.put(float.class, java.lang.Float.class);
        // void maps to itself, which is the one entry the inverse table skips.
        PRIMITIVE_TO_WRAPPER.put(void.class, void.class);
    }

    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

    static {
        WRAPPER_TO_PRIMITIVE = new HashMap();
        try {
            for (Class<?> clazz : PRIMITIVE_TO_WRAPPER.keySet()) {
                Class<?> wrapper = PRIMITIVE_TO_WRAPPER.get(clazz);
                // Filtering the self-mapped void entry leaves eight entries in
                // WRAPPER_TO_PRIMITIVE, and void.class is not a key there.
                if (!clazz.equals(wrapper)) {
                    WRAPPER_TO_PRIMITIVE.put(wrapper, clazz);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isPublicMember(final Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }

    /**
     * The low three bits of a Java modifier set are PUBLIC (1), PRIVATE (2) and PROTECTED (4).
     */
    public static final int ALIGN_MASK = 7;

    public static boolean isPackagePrivate(int modifier) {
        // Example: modifiers 0 or FINAL (16) give true, PUBLIC (1) gives 1 and so false.
        return (modifier & ALIGN_MASK) == 0;
    }

    /**
     * Returns true only when it turned access on; null, an already accessible object, a non-public
     * member, a declaring class carrying public, private or protected, or a failing setAccessible
     * all give false.
     */
    public static boolean makeAccessible(AccessibleObject accessibleObject) {
        try {
            if (accessibleObject == null) {
                return false;
            }
            if (accessibleObject.isAccessible()) {
                return false;
            }
            // The cast requires the object to also be a Member; if it is not, the
            // ClassCastException is caught by the outer handler and the result is false.
            Member member = (Member) accessibleObject;
            if (!accessibleObject.isAccessible() && Modifier.isPublic(member.getModifiers()) && isPackagePrivate(member.getDeclaringClass().getModifiers())) {
                try {
                    accessibleObject.setAccessible(true);
                } catch (Throwable e) {
                    return false;
                }
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
