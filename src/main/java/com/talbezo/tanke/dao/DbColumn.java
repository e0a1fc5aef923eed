/*
 * Describes one persisted column for one field of an entity class, built by reflection from the
 * field and its optional Column annotation. The constructor resolves the field's getter and setter
 * once, searching up the superclasses. getValue and setValue then move values between an entity
 * and a database row, using those methods or direct field access. The is* checks read bit flags
 * from Column.constraint(). getSqlType and sqlTypeOf map Java types to SQLite storage classes
 * through the shared SQL_TYPES table.
 */
package com.talbezo.tanke.dao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import app.util.AppLog;
import app.util.DateUtils;
import app.util.StringUtils;

/**
 * 每个字段对应一个column
 * 支持的字段类型包括boolean，int，long，double，float，String，Date，java.sql.Date
 * 当实体类型或字段为null时，构造时会抛出异常
 */
public class DbColumn {

    /** option: Primary Key. */
    public static final int PRIMARY_KEY = 0x001;
    /** option: Unique. */
    public static final int UNIQUE = 0x002;
    /** option: Not null. */
    public static final int NOT_NULL = 0x004;
    /** option: Auto Increment. */
    public static final int AUTO_INCREMENT = 0x008;
    /** Indexed flag */
    public static final int INDEX = 0x010;
    /** No constraints */
    public static final int NO_CONSTRAINT = 0x000;
    /** option: Ignore. */
    public static final int IGNORE = 0x020;

    /** field name */
    public final String fieldName;
    /** field type */
    public final Class<?> type;
    /** column */
    public final Column column;
    /** getter method */
    public final Method getter;

    /** setter method */
    public final Method setter;
    /** field */
    public final Field field;

    /** Supported data types */
    public static final ConcurrentHashMap<String, String> SQL_TYPES = new ConcurrentHashMap<String, String>();

    static {
        // Keys are Class.getName() strings, so a primitive and its wrapper need separate entries.
        // Both Date classes are stored as INTEGER. Any type missing here becomes TEXT in sqlTypeOf
        // and getSqlType, and isSupportedType returns false for it.
        SQL_TYPES.put(boolean.class.getName(), "INTEGER");
        SQL_TYPES.put(Boolean.class.getName(), "INTEGER");
        SQL_TYPES.put(byte[].class.getName(), "BLOB");
        SQL_TYPES.put(byte.class.getName(), "INTEGER");
        SQL_TYPES.put(Byte.class.getName(), "INTEGER");
        SQL_TYPES.put(char.class.getName(), "INTEGER");
        SQL_TYPES.put(Character.class.getName(), "INTEGER");
        SQL_TYPES.put(short.class.getName(), "INTEGER");
        SQL_TYPES.put(Short.class.getName(), "INTEGER");
        SQL_TYPES.put(int.class.getName(), "INTEGER");
        SQL_TYPES.put(Integer.class.getName(), "INTEGER");
        SQL_TYPES.put(long.class.getName(), "INTEGER");
        SQL_TYPES.put(Long.class.getName(), "INTEGER");
        SQL_TYPES.put(double.class.getName(), "REAL");
        SQL_TYPES.put(Double.class.getName(), "REAL");
        SQL_TYPES.put(float.class.getName(), "REAL");
        SQL_TYPES.put(Float.class.getName(), "REAL");
        SQL_TYPES.put(Date.class.getName(), "INTEGER");
        SQL_TYPES.put(java.sql.Date.class.getName(), "INTEGER");
        SQL_TYPES.put(String.class.getName(), "TEXT");
    }

    /**
     * column is null when the field has no Column annotation, and then every is* check returns
     * false. getter and setter may also be null; getValue and setValue then fall back to
     * reflective field access.
     */
    public DbColumn(Class<?> entityClass, Field field) {
        if (entityClass == null || field == null) {
            throw new RuntimeException("构建Column时，实体类型和字段不能为null");
        }
        this.field = field;
        this.type = field.getType();
        this.column = field.getAnnotation(Column.class);
        this.fieldName = field.getName();
        this.getter = findGetter(entityClass, field);
        this.setter = findSetter(entityClass, field);
    }

    /**
     * @return check expression.
     */
    public String getCheckExpression() {
        // A blank check() is reported as null, so callers can test for null rather than for empty
        // text.
        return (column != null && !StringUtils.isBlank(column.check())) ? column.check() : null;
    }

    /**
     * @return default value.
     */
    public String getDefaultValue() {
        return (column != null && !StringUtils.isBlank(column.defaultValue()))
                ? column.defaultValue() : null;
    }

    /**
     * 查找对应字段的getter方法
     */
    public Method findGetter(Class<?> entityClass, Field field) {
        // The accessor name is "get" or "is" plus the field name with its first letter
        // upper-cased: a boolean field "enabled" gives "isEnabled", and a String field "name"
        // gives "getName". Only primitive boolean uses "is"; a Boolean field still looks for
        // "get".
        String fieldName = field.getName();
        String getterName;// String getter方法则为getXXX()
        if (field.getType() == boolean.class) {// 布尔值getter方法则为isXXX()
            getterName = "is" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        } else {
            getterName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        }
        Method m = null;
        try {
            // getDeclaredMethod sees only methods declared on this exact class. Each miss is
            // logged, and the lookup then moves to the superclass.
            m = entityClass.getDeclaredMethod(getterName);
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        // The search climbs the hierarchy but stops once the superclass is Object, so Object
        // itself is never searched. It returns null when no class in the chain declares the
        // accessor.
        if (m == null && !Object.class.equals(entityClass.getSuperclass())) {
            return findGetter(entityClass.getSuperclass(), field);
        }
        return m;
    }

    /**
     * 查找对应字段的setter方法
     */
    public Method findSetter(Class<?> entityClass, Field field) {
        String fieldName = field.getName();
        String setterName;// setter method.
        setterName = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        Method m = null;
        try {
            // The parameter type must equal the field type exactly. For example, an int field
            // needs setCount(int), and setCount(Integer) is not matched.
            m = entityClass.getDeclaredMethod(setterName, field.getType());
        } catch (Exception e) {
            AppLog.logThrowable(e);
        }
        if (m == null && !Object.class.equals(entityClass.getSuperclass())) {
            return findSetter(entityClass.getSuperclass(), field);
        }
        return m;
    }

    /**
     * @return getter方法
     */
    public Method getGetterMethod() {
        return getter;
    }

    /**
     * @return the field type
     */
    public Class<?> getType() {
        return type;
    }

    /**
     * @return 字段的名称
     */
    public String getName() {
        return fieldName;
    }

    /**
     * @return setter方法
     */
    public Method getSetterMethod() {
        return setter;
    }

    /**
     * 获取字段值
     * @param <T> 字段类型
     * @return 字段值
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Object entity) {
        // Returns null for a null entity, and also when the getter or the field read throws; that
        // exception is only logged. The unchecked cast means a wrong T surfaces as a
        // ClassCastException at the caller.
        T value = null;
        if (entity != null) {
            if (getter != null) { // getter方法不为null时，直接调用invoke，获取字段值
                try {
                    value = (T) getter.invoke(entity);
                } catch (Exception e) {
                    AppLog.logThrowable(e);
                }
            } else { // 没有getter方法时直接读取字段
                try {
                    field.setAccessible(true);
                    value = (T) field.get(entity);
                } catch (Exception e) {
                    AppLog.logThrowable(e);
                }
            }
        }
        return value;
    }


    /**
     * @return true if auto increment.
     */
    public boolean isAutoIncrement() {
        // The AUTO_INCREMENT flag counts only for int, Integer, long and Long fields. For example,
        // a String field marked AUTO_INCREMENT returns false here.
        if (column != null && (column.constraint() & AUTO_INCREMENT) == AUTO_INCREMENT) {
            return type == int.class || type == Integer.class || type == long.class
                    || type == Long.class;
        } else {
            return false;
        }
    }

    /**
     * @return true if indexed.
     */
    public boolean isIndexed() {
        return column != null && (column.constraint() & INDEX) == INDEX;
    }

    /**
     * @return true if primary key.
     */
    public boolean isPrimaryKey() {
        // Flags are separate bits that can be combined with |. For example, PRIMARY_KEY |
        // AUTO_INCREMENT = 0x009 makes both isPrimaryKey and isAutoIncrement true.
        return column != null && (column.constraint() & PRIMARY_KEY) == PRIMARY_KEY;
    }

    /**
     * @return true if not-null.
     */
    public boolean isNotNull() {
        return column != null && (column.constraint() & NOT_NULL) == NOT_NULL;
    }

    /**
     * @return true if the field type is supported.
     */
    public boolean isSupportedType() {
        return SQL_TYPES.containsKey(type.getName());
    }

    /**
     * @return true it is to be ignored.
     */
    public boolean isIgnored() {
        return column != null && (column.constraint() & IGNORE) == IGNORE;
    }

    /**
     * @return true if unique.
     */
    public boolean isUnique() {
        return column != null && (column.constraint() & UNIQUE) == UNIQUE;
    }

    /**
     * 反射设置字段值
     * @param entity 被操作的对象
     * @param val 存储的值
     */
    public void setValue(Object entity, Object val) {
        // The conversion path runs only when there is a setter and a non-null value. A null value,
        // or a missing setter, goes to direct field.set with no conversion.
        if (setter != null && val != null) {// setter方法不为null，则调用setter方法
            try {
                // Each branch converts through toString, so a stored value of any form fits the
                // field type. For example, the text "12" becomes 12 for an int field. byte, short,
                // char and byte[] fields have no branch and receive the value unchanged.
                if (type == String.class) {
                    val = val.toString();
                } else if (type == int.class || type == Integer.class) {
                    val = StringUtils.parseInt(val.toString());
                } else if (type == float.class || type == Float.class) {
                    val = Float.parseFloat(val.toString());
                } else if (type == double.class || type == Double.class) {
                    val = Double.parseDouble(val.toString());
                } else if (type == long.class || type == Long.class) {
                    val = Long.parseLong(val.toString());
                } else if (type == Date.class || type == java.sql.Date.class) {
                    val = DateUtils.parseDateTime(val.toString());
                } else if (type == boolean.class || type == Boolean.class) {
                    // Only the text "0" gives false; every other text, including "false", gives
                    // true.
                    val = !"0".equals(val.toString());
                }
                setter.invoke(entity, val);
            } catch (Exception e) {
                // A parse failure, such as "abc" for a long field, is logged and the setter is
                // never called, so the field keeps its old value.
                AppLog.logThrowable(e);
            }
        } else {
            try {
                field.setAccessible(true);// 设置字段可访问
                // A null written this way into a primitive field throws IllegalArgumentException,
                // which is caught and logged.
                field.set(entity, val);
            } catch (Exception e) {
                AppLog.logThrowable(e);
            }
        }
    }

    /**
     * 根据类型，获取SQL类型
     */
    public static String sqlTypeOf(Class<?> clazz) {
        String type = SQL_TYPES.get(clazz.getName());
        // Types not in the table, such as a List field, fall back to "TEXT".
        return type == null ? "TEXT" : type;
    }

    /**
     * @return the match type in sqlite.
     */
    public String getSqlType() {
        String type = SQL_TYPES.get(this.type.getName());
        return type == null ? "TEXT" : type;
    }

    /**
     * 字段对应列的约束、默认值和检查表达式
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Column {
        /**
         * Defaults to NO_CONSTRAINT (0), so every flag test is false. An empty defaultValue or
         * check counts as absent in the getters above.
         */
        int constraint() default NO_CONSTRAINT;
        String defaultValue() default "";
        String check() default "";
    }
}
