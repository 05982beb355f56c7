// Part of the stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): turns
// an object into the fields of a document, through its public getters (named by @PropertyName where given;
// a null @ServerTimestamp getter gets the time of the write).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns an object into document fields as nested maps, lists and plain values, reading only public
 * no-argument getters; unlike Firestore, which also maps public fields, this stub ignores public
 * fields.
 */
final class DocumentMapper {
    private DocumentMapper() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toFields(Object data) {
        Object value = toValue(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid document: " + data);
        }
        return (Map<String, Object>) value;
    }

    private static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number
                || value instanceof GeoPoint || value instanceof Timestamp || value instanceof DocumentReference) {
            return value;
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Non-String keys are turned into strings here, whereas Firestore rejects maps
                // with non-String keys.
                map.put(String.valueOf(entry.getKey()), toValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(toValue(element));
            }
            return list;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getDeclaringClass() == Object.class || method.isBridge()) {
                continue;
            }
            String property;
            if (name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class) {
                property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
            } else if (name.startsWith("is") && name.length() > 2
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = Character.toLowerCase(name.charAt(2)) + name.substring(3);
            } else {
                continue;
            }
            PropertyName propertyName = method.getAnnotation(PropertyName.class);
            if (propertyName != null) {
                property = propertyName.value();
            }
            Object fieldValue;
            try {
                method.setAccessible(true);
                fieldValue = method.invoke(value);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalArgumentException("Could not serialize object: " + value.getClass().getName(), e);
            }
            if (fieldValue == null && method.isAnnotationPresent(ServerTimestamp.class)) {
                // Firestore stores a server-side timestamp sentinel in this case, but this stub
                // uses the device clock at mapping time.
                fieldValue = Timestamp.now();
            }
            fields.put(property, toValue(fieldValue));
        }
        return fields;
    }
}
