/*
 * Looks up, reads and writes Java fields by reflection, catching failures so callers get a
 * fallback value instead of an exception. findField is the central lookup. It checks a shared map
 * keyed by class and field name. Then it walks the class and its superclasses, then public fields
 * of the class's interfaces, and records what it found. getValueByName, getStaticFieldValue and
 * setFieldValue resolve a field through findField and pass it to readField or writeField, which
 * open access before the get or set. Read failures yield a fresh plain Object rather than null.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldUtils {

    /**
     * Holds lookup results keyed as built by buildCacheKey, and every access in findField locks on
     * the map itself. A key can map to null when an earlier search found nothing.
     */
    public static Map<String, Field> fieldCache = new HashMap<>();

    /**
     * Looks only at fields declared directly on targetClass, not inherited ones. It returns the
     * field as is when ReflectionUtils.isPublicMember accepts it, and opened when trySetAccessible
     * is set. It returns null when the field is missing, when it is non-public and
     * trySetAccessible is false, or when setAccessible throws.
     */
    public static Field getAccessibleField(Class<?> targetClass, String fieldName, boolean trySetAccessible) {
        try {
            Field field = targetClass.getDeclaredField(fieldName);
            if (ReflectionUtils.isPublicMember(field)) {
                return field;
            }

            if (trySetAccessible) {
                field.setAccessible(true);
                return field;
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * Loads the class by its binary name, for example Outer$Inner for a nested class, then defers
     * to getAccessibleField; a class that cannot be loaded yields null.
     */
    public static Field getFieldByClassName(String clzName, String fieldName, boolean trySetAccessible) {
        try {
            Class clz = Class.forName(clzName);
            return getAccessibleField(clz, fieldName, trySetAccessible);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * The first hit wins: the cache, then each class from targetClass up through its superclasses,
     * then interfaces. In the class walk, a declared non-public field is passed over when
     * trySetAccessible is false, so the search goes on to the superclass.
     */
    public static Field findField(Class<?> targetClass, String fieldName, boolean trySetAccessible) {
        Field _field = null;

        try {
            String key = buildCacheKey(targetClass, fieldName);
            Field f = null;
            synchronized (fieldCache) {
                f = fieldCache.get(key);
            }

            // A cached null counts as a miss, so a failed lookup is searched again on every call.
            // A field cached by a caller that did not ask for access is opened here when this
            // caller asks for it.
            if (f != null) {
                if (trySetAccessible && !f.isAccessible())
                    f.setAccessible(true);
                return f;
            }


            Class searchType = targetClass;
            while (searchType != null) {
                try {
                    Field field = searchType.getDeclaredField(fieldName);
                    if (Modifier.isPublic(field.getModifiers())) {
                        _field = field;

                        synchronized (fieldCache) {
                            fieldCache.put(key, _field);
                        }

                        return _field;
                    }

                    if (trySetAccessible) {
                        field.setAccessible(true);
                        _field = field;

                        synchronized (fieldCache) {
                            fieldCache.put(key, _field);
                        }

                        return _field;
                    }
                } catch (Throwable ignore) {
                }
                searchType = searchType.getSuperclass();
            }

            // fall back to public fields declared on interfaces
            List<Class<?>> interfaceList = MiscUtils.collectAllInterfaces(targetClass);

            // getField throws NoSuchFieldException for a missing field, which is ignored. Because
            // the loop keeps overwriting, the last interface in the list that has the field wins.
            for (Class classz : interfaceList) {
                try {
                    Field field = classz.getField(fieldName);
                    if (field != null) {
                        _field = field;
                    }
                } catch (Throwable ignore) {
                }
            }
            // Reached only when the class walk returned nothing, so this stores the interface
            // result or null.
            synchronized (fieldCache) {
                fieldCache.put(key, _field);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return _field;
    }

    /**
     * For class Foo in package p and field bar the key is "class p.Foo#bar"; an interface renders
     * as "interface p.Foo", so its key differs from a class of the same name.
     */
    public static String buildCacheKey(Class<?> targetClass, String fieldName) {
        String key = "";
        try {
            key = targetClass.toString() + "#" + fieldName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return key;
    }

    public static Object getValueByName(Object instance, String fieldName) throws IllegalAccessException {
        Object value = null;
        try {
            Class clazz = instance.getClass();
            Field field = findField(clazz, fieldName, true);

            // Passing false sends readField to the ReflectionUtils.makeAccessible branch;
            // findField has already called setAccessible on non-public fields.
            value = readField(field, instance, false);
        } catch (Throwable e) {
            e.printStackTrace();
            value = new Object();
        }
        return value;
    }

    public static Object getValue(Field field, Object instance) throws IllegalAccessException {
        try {
            return readField(field, instance, true);
        } catch (Throwable ignore) {
        }
        return new Object();
    }

    /**
     * Either opens the field itself or leaves that to ReflectionUtils.makeAccessible, then reads
     * it. Field.get ignores targetObject for static fields, which is why getStaticValue can pass
     * null. Any failure, including a null field, returns a new Object.
     */
    public static Object readField(Field field, Object targetObject, boolean trySetAccessible) throws IllegalAccessException {
        try {
            if (trySetAccessible && !field.isAccessible()) {
                field.setAccessible(true);
            } else {
                ReflectionUtils.makeAccessible(field);
            }

            return field.get(targetObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return new Object();
    }

    public static Object getStaticFieldValue(Class<?> targetClass, String fieldName) throws IllegalAccessException {
        Object value = null;
        try {
            Field field = findField(targetClass, fieldName, true);
            value = getStaticValue(field, true);
        } catch (Throwable e) {
            e.printStackTrace();
            value = new Object();
        }
        return value;
    }

    /**
     * Returns null only when the class cannot be loaded; a missing field still comes back as the
     * new Object from readField.
     */
    public static Object getStaticFieldValueByName(String clzName, String fieldName) throws IllegalAccessException {
        Object value = null;
        try {
            Class<?> targetClass = Class.forName(clzName);
            value = getStaticFieldValue(targetClass, fieldName);
        } catch (Throwable e) {
            MiscUtils.printError(e);
        }
        return value;
    }

    public static Object getStaticValue(Field field, boolean trySetAccessible) throws IllegalAccessException {
        try {
            return readField(field, null, trySetAccessible);
        } catch (Throwable e) {
        }
        return null;
    }

    public static void setValueByName(Object object, String fieldName, Object fieldValue) throws IllegalAccessException {
        try {
            setFieldValue(object, fieldName, fieldValue, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * findField is always asked to open the field, so trySetAccessible only chooses the branch
     * writeField takes. Any failure here is dropped without a trace.
     */
    public static void setFieldValue(Object object, String fieldName, Object fieldValue, boolean trySetAccessible) throws IllegalAccessException {
        try {
            Field field = findField(object.getClass(), fieldName, true);
            writeField(field, object, fieldValue, trySetAccessible);
        } catch (Throwable e) {
        }
    }

    /**
     * Mirrors readField. A value of the wrong type makes Field.set throw IllegalArgumentException,
     * which is printed and not rethrown.
     */
    public static void writeField(Field field, Object targetObject, Object value, boolean trySetAccessible) throws IllegalAccessException {
        try {
            if (trySetAccessible && !field.isAccessible()) {
                field.setAccessible(true);
            } else {
                ReflectionUtils.makeAccessible(field);
            }

            field.set(targetObject, value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
