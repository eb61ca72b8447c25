package com.google.firebase;

import com.google.firebase.firestore.Exclude;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the Firebase replacements in stubs/: turns stored fields into a model object and back, by
 * field name. Numbers take the field's type; fields marked @Exclude are left out.
 */
public final class ClassMapper {
    private ClassMapper() {
    }

    public static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : fields(type)) {
                Object value = data.get(field.getName());
                if (value != null) {
                    field.set(object, convert(value, field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    public static Map<String, Object> toMap(Object object) {
        Map<String, Object> data = new TreeMap<>();
        try {
            for (Field field : fields(object.getClass())) {
                if (field.get(object) != null) {
                    data.put(field.getName(), field.get(object));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return data;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Unlike Firestore, which maps public getters, setters and fields including inherited
        // ones, this stub takes every non-static field declared on this class, private ones too.
        for (Field field : type.getDeclaredFields()) {
            if (!field.isAnnotationPresent(Exclude.class) && !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == int.class || type == Integer.class) {
            // A long outside the int range wraps here, whereas Firestore throws.
            return number.intValue();
        }
        return value;
    }
}
