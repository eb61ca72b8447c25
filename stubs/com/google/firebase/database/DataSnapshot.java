package com.google.firebase.database;

import com.google.firebase.ClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Part of the Realtime Database replacement in stubs/: the value at a path when it was read. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** The children in key order; none for a leaf or a missing value. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(child.getKey().toString(), child.getValue()));
            }
        }
        return children;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value instanceof Map) {
            return ClassMapper.toObject((Map<String, Object>) value, valueType);
        }
        // Leaves are cast unconverted; Firebase converts numbers, e.g. to Integer.
        return valueType.cast(value);
    }
}
