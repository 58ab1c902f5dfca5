// Stand-in for the Firebase Realtime Database snapshot: a copy of one node of the in-memory tree.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public DataSnapshot child(String pathString) {
        Object node = value;
        for (String key : DatabaseReference.keys(pathString)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(path + "/" + pathString, node);
    }

    public boolean exists() {
        return value != null;
    }

    /** Numbers are converted to the asked type; an absent node gives null. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value instanceof Number && valueType != String.class) {
            Number number = (Number) value;
            // Out-of-range numbers wrap here through intValue, unlike Firebase, which throws a
            // DatabaseException for a value beyond int's range.
            if (valueType == int.class || valueType == Integer.class) {
                return (T) Integer.valueOf(number.intValue());
            } else if (valueType == long.class || valueType == Long.class) {
                return (T) Long.valueOf(number.longValue());
            } else if (valueType == double.class || valueType == Double.class) {
                return (T) Double.valueOf(number.doubleValue());
            } else if (valueType == float.class || valueType == Float.class) {
                return (T) Float.valueOf(number.floatValue());
            }
        }
        if (value != null && !valueType.isPrimitive() && !valueType.isInstance(value)) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                    + " to " + valueType.getName() + " at " + path);
        }
        return (T) value;
    }
}
