package com.google.firebase.firestore;

import com.google.firebase.ClassMapper;

import java.util.Map;

/** Part of the Cloud Firestore replacement in stubs/: a document's id and fields as they were read. */
public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Object get(String field) {
        // Dots don't nest here, unlike Firestore.
        return data == null ? null : data.get(field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : ClassMapper.toObject(data, valueType);
    }
}
