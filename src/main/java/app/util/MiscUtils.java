/*
 * Static helpers for interface discovery, empty-text checks and error printing, each of which
 * prints any Throwable and carries on instead of throwing. collectAllInterfaces seeds an
 * insertion-ordered set and hands it to collectInterfaces. That method walks the class and its
 * superclass chain and recurses into each interface it has not seen before, so the set ends up
 * holding each reachable interface once. The text and error helpers stand alone.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class MiscUtils {

    /**
     * Returns null for null input, otherwise a list in discovery order: a class's own interfaces
     * and their super-interfaces come before those of its superclasses. Passing an interface
     * yields its super-interfaces but not the interface itself.
     */
    public static List<Class<?>> collectAllInterfaces(Class<?> paramClass) {
        if (paramClass == null) {
            return null;
        }
        LinkedHashSet<Class<?>> localLinkedHashSet = new LinkedHashSet<>();
        try {
            collectInterfaces(paramClass, localLinkedHashSet);
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();
        }
        return new ArrayList<>(localLinkedHashSet);
    }

    public static void collectInterfaces(Class<?> paramClass, HashSet<Class<?>> paramHashSet) {
        try {
            for (Class<?> localClass = paramClass; localClass != null; localClass = localClass.getSuperclass()) {
                for (Class<?> interfaceClass : localClass.getInterfaces()) {
                    // add returns false for an interface already in the set, which stops the
                    // recursion from revisiting shared super-interfaces.
                    if (paramHashSet.add(interfaceClass)) {
                        collectInterfaces(interfaceClass, paramHashSet);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmptyText(CharSequence paramCharSequence) {
        boolean result = true;
        try {
            // True for null or length 0; a string of spaces has nonzero length and counts as not
            // empty.
            if ((paramCharSequence != null) && (paramCharSequence.length() != 0)) {
                result = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return result;
        }

        return result;
    }

    public static void printError(Throwable e) {
        try {
            if (e != null) {
                e.printStackTrace();
            }
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
    }
}
