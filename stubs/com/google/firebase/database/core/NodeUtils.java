// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): how values are stored and read back. A node is null (nothing), a String, Boolean, Long or Double,
// or a TreeMap of child nodes in key order (never empty). Objects are written through their public getters
// and fields (not @Exclude) and read back through setters or fields of the same name.
package com.google.firebase.database.core;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.Exclude;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class NodeUtils {
    /** Keys that are 32-bit integers come first, in numeric order, then the others in string order. */
    public static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a);
        Integer ib = asInt(b);
        if (ia != null && ib != null) {
            return Integer.compare(ia, ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private NodeUtils() {
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    // ---- tree access

    public static Object get(Object node, Path path) {
        for (int i = 0; i < path.size() && node != null; i++) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(path.get(i)) : null;
        }
        return node;
    }

    /** A copy of the tree with node at path (null removes it, and parents that become empty). */
    public static Object set(Object tree, Path path, Object node) {
        return set(tree, path, 0, node);
    }

    @SuppressWarnings("unchecked")
    private static Object set(Object tree, Path path, int index, Object node) {
        if (index == path.size()) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (tree instanceof Map) {
            copy.putAll((Map<String, Object>) tree);
        }
        String key = path.get(index);
        Object child = set(copy.get(key), path, index + 1, node);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    // ---- writing

    public static Object toNode(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        // A Character becomes a one-letter String in this stub, while the library's mapper refuses
        // Characters with a DatabaseException and asks for Strings.
        if (value instanceof Character) {
            return value.toString();
        }
        // Short and Byte are widened to long here, while the library's mapper accepts only int,
        // long, float and double and throws for any other Number type.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                return (long) d;
            }
            return d;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                Object child = toNode(entry.getValue());
                if (child != null) {
                    node.put((String) entry.getKey(), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
            int index = 0;
            for (Object element : (Collection<?>) value) {
                Object child = toNode(element);
                if (child != null) {
                    node.put(String.valueOf(index), child);
                }
                index++;
            }
            return node.isEmpty() ? null : node;
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        Map<String, Object> properties = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, Method> getter : getters(value.getClass()).entrySet()) {
                properties.put(getter.getKey(), getter.getValue().invoke(value));
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && !field.isAnnotationPresent(Exclude.class) && !properties.containsKey(field.getName())) {
                    properties.put(field.getName(), field.get(value));
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new DatabaseException("Failed to serialize " + value.getClass().getName(), e);
        }
        return toNode(properties);
    }

    private static Map<String, Method> getters(Class<?> type) {
        Map<String, Method> getters = new TreeMap<>();
        for (Method method : type.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            } else {
                continue;
            }
            if (!isExcluded(method)) {
                // The property name here comes only from the getter's name; the library's mapper
                // also takes a name given by @PropertyName.
                getters.put(Character.toLowerCase(property.charAt(0)) + property.substring(1), method);
            }
        }
        return getters;
    }

    /** @Exclude on the method or on the method it overrides or implements. */
    private static boolean isExcluded(Method method) {
        return isExcluded(method.getDeclaringClass(), method.getName(), method.getParameterTypes());
    }

    private static boolean isExcluded(Class<?> type, String name, Class<?>[] parameterTypes) {
        if (type == null || type == Object.class) {
            return false;
        }
        try {
            if (type.getDeclaredMethod(name, parameterTypes).isAnnotationPresent(Exclude.class)) {
                return true;
            }
        } catch (NoSuchMethodException ignored) {
        }
        for (Class<?> implemented : type.getInterfaces()) {
            if (isExcluded(implemented, name, parameterTypes)) {
                return true;
            }
        }
        return isExcluded(type.getSuperclass(), name, parameterTypes);
    }

    // ---- reading

    /** The node as plain Java values: a HashMap, or an ArrayList where the keys are 0..n. */
    public static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> children = (Map<?, ?>) node;
        int max = -1;
        boolean isList = true;
        for (Object key : children.keySet()) {
            Integer index = asInt((String) key);
            if (index == null || index < 0) {
                isList = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (isList && max < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toPlain(children.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : children.entrySet()) {
            map.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convert(Object plain, Class<T> type) {
        return (T) convert(plain, (Type) type);
    }

    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                return toMap(value, raw, arguments[1]);
            }
            if (Collection.class.isAssignableFrom(raw)) {
                return toCollection(value, raw, arguments[0]);
            }
            return convert(value, raw);
        }
        if (type instanceof WildcardType) {
            return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return value;
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) {
            return value;
        }
        if (cls == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw cannotConvert(value, cls);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw cannotConvert(value, cls);
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            return toNumber(value, cls);
        }
        if (cls.isEnum()) {
            if (value instanceof String) {
                for (Object constant : cls.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(value)) {
                        return constant;
                    }
                }
            }
            throw cannotConvert(value, cls);
        }
        if (Map.class.isAssignableFrom(cls)) {
            return toMap(value, cls, Object.class);
        }
        if (Collection.class.isAssignableFrom(cls)) {
            return toCollection(value, cls, Object.class);
        }
        if (cls.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (!(value instanceof Map)) {
            throw cannotConvert(value, cls);
        }
        return toBean((Map<?, ?>) value, cls);
    }

    private static Object toNumber(Object value, Class<?> cls) {
        if (!(value instanceof Number)) {
            throw cannotConvert(value, cls);
        }
        Number number = (Number) value;
        if (cls == Double.class || cls == double.class) {
            return number.doubleValue();
        }
        if (cls == Float.class || cls == float.class) {
            return number.floatValue();
        }
        // A Double read into an integer type throws here, while the library's mapper accepts a
        // Double in range and truncates it, so 2.5 read as int gives 2.
        if (!(value instanceof Long)) {
            throw cannotConvert(value, cls);
        }
        long l = number.longValue();
        if (cls == Long.class || cls == long.class || cls == Number.class) {
            return l;
        }
        if ((cls == Integer.class || cls == int.class) && l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
            return (int) l;
        }
        // Short and byte targets get the value when it fits, while the library's mapper refuses to
        // deserialize to short or byte at all.
        if ((cls == Short.class || cls == short.class) && l >= Short.MIN_VALUE && l <= Short.MAX_VALUE) {
            return (short) l;
        }
        if ((cls == Byte.class || cls == byte.class) && l >= Byte.MIN_VALUE && l <= Byte.MAX_VALUE) {
            return (byte) l;
        }
        throw cannotConvert(value, cls);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object value, Class<?> raw, Type valueType) {
        Map<String, Object> map = raw.isInterface() || raw == HashMap.class
                ? new HashMap<>() : (Map<String, Object>) newInstance(raw);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    map.put(String.valueOf(i), convert(list.get(i), valueType));
                }
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), valueType));
            }
        } else {
            throw cannotConvert(value, raw);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> toCollection(Object value, Class<?> raw, Type elementType) {
        Collection<Object> collection;
        if (!raw.isInterface()) {
            collection = (Collection<Object>) newInstance(raw);
        } else if (Set.class.isAssignableFrom(raw)) {
            collection = new HashSet<>();
        } else {
            collection = new ArrayList<>();
        }
        Collection<?> elements;
        if (value instanceof List) {
            elements = (List<?>) value;
        } else if (value instanceof Map) {
            TreeMap<String, Object> ordered = new TreeMap<>(KEY_ORDER);
            ordered.putAll((Map<String, Object>) value);
            elements = ordered.values();
        } else {
            throw cannotConvert(value, raw);
        }
        for (Object element : elements) {
            collection.add(convert(element, elementType));
        }
        return collection;
    }

    private static Object toBean(Map<?, ?> properties, Class<?> cls) {
        Object bean = newInstance(cls);
        for (Map.Entry<?, ?> entry : properties.entrySet()) {
            if (entry.getValue() != null) {
                setProperty(bean, (String) entry.getKey(), entry.getValue());
            }
        }
        return bean;
    }

    private static void setProperty(Object bean, String property, Object value) {
        String setterName = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : bean.getClass().getMethods()) {
            if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers()) && !isExcluded(method)) {
                try {
                    method.invoke(bean, convert(value, method.getGenericParameterTypes()[0]));
                    return;
                } catch (DatabaseException ignored) {
                    // another overload may take the value
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new DatabaseException("Failed to set " + property + " on " + bean.getClass().getName(), e);
                }
            }
        }
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(property);
                if (isSettable(field)) {
                    field.setAccessible(true);
                    field.set(bean, convert(value, field.getGenericType()));
                }
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Failed to set " + property + " on " + bean.getClass().getName(), e);
            }
        }
        // no setter or field of that name: the value is left out, as the service does
    }

    private static boolean isSettable(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !Modifier.isTransient(modifiers)
                && !((AnnotatedElement) field).isAnnotationPresent(Exclude.class);
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + cls.getName(), e);
        }
    }

    private static DatabaseException cannotConvert(Object value, Class<?> cls) {
        return new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
    }
}
