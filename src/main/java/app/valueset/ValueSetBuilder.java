/*
 * Builds ValueSet instances from int keys mapped to boxed primitives, strings, objects or lazy
 * getters, and reads them back through typed lookups. A ValueSetBuilder fills a SparseArray, and
 * build() hands that same array, plus an optional fallback set, to a ValueSetImpl. The
 * ValueSetImpl looks up each key locally first and asks the fallback only when the key is absent.
 * Typed reads invoke stored getters at read time and return the caller's default when the value
 * has another type. DefaultBridge answers every call with a zero-like value and exposes the shared
 * EMPTY set.
 */
package app.valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public class ValueSetBuilder {
    /**
     * Shared set with no entries and no fallback, returned by DefaultBridge.values().
     */
    public static final ValueSet EMPTY = withCapacity(0).build();

    /**
     * Bridge whose calls return zero, false or null instead of doing work.
     */
    public static final Bridge EMPTY_BRIDGE = new DefaultBridge();

    /**
     * Getter type accepted by putGetter; its Integer result is produced when a key is read, not
     * when it is stored.
     */
    public interface IntValueGetter extends ValueSet.ValueGetter<Integer> {
    }

    /**
     * Backing map for every put; build() passes this same array to the set, so puts made after
     * build() show through sets built earlier.
     */
    public final SparseArray<Object> values;

    /**
     * Set consulted by built sets for keys missing from values; null means there is no fallback.
     */
    public ValueSet fallback;

    public ValueSetBuilder(SparseArray<Object> array) {
        this.values = array;
    }

    public ValueSetBuilder(SparseArray<Object> array, ValueSet fallback) {
        this.values = array;
        this.fallback = fallback;
    }

    public static final ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    public static final ValueSetBuilder withCapacity(int cap) {
        return new ValueSetBuilder(new SparseArray<>(cap));
    }

    public static final ValueSetBuilder withFallback(ValueSet fallback) {
        return new ValueSetBuilder(new SparseArray<>(), fallback);
    }

    public ValueSet build() {
        return new ValueSetImpl(values, fallback);
    }

    /**
     * Each put replaces any earlier value under the same key, so the last put wins.
     */
    public ValueSetBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    /**
     * Long, float and double puts are boxed, and reads check the exact wrapper type: after
     * putLong(1, 3L), intValue(1) gives 0 while longValue(1) gives 3.
     */
    public ValueSetBuilder putLong(int key, long value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putDouble(int key, double value) {
        values.put(key, value);
        return this;
    }

    /**
     * A getter's Integer result satisfies intValue, and objectValue with a matching class;
     * stringValue or longValue on that key return their defaults.
     */
    public ValueSetBuilder putGetter(int key, IntValueGetter getter) {
        values.put(key, getter);
        return this;
    }

    // Looks up keys in its own values first, then in the fallback set.
    public static final class ValueSetImpl implements ValueSet {
        public final SparseArray<Object> values;

        public ValueSet fallback;

        /**
         * Cached count of distinct keys across this set and its fallback; it is -1 until keys()
         * first runs and is not refreshed by later puts into the shared array.
         */
        public int size;

        public ValueSetImpl(SparseArray<Object> values, ValueSet fallback) {
            this.size = -1;
            this.values = values;
            this.fallback = fallback;
        }

        @Override
        public String stringValue(int key) {
            return stringValue(key, null);
        }

        @Override
        public int size() {
            // The first call computes the count through keys(); later calls reuse the cached
            // value.
            if (size < 0) keys();
            return size;
        }

        @Override
        public String stringValue(int key, String defaultValue) {
            // A key stored locally with another type does not fall through: if key 5 holds Integer
            // 7, stringValue(5, "x") returns "x" even when the fallback has a string at 5.
            Object value = values.get(key);
            if (value == null) if (fallback != null)
                return fallback.stringValue(key, defaultValue);
            else return defaultValue; // ValueSetImpl has no value
            // Getters are resolved on each read, so every lookup calls get() again.
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) (value)).get();
            }
            if (value instanceof String) return value.toString();
            return defaultValue;
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public int intValue(int key, int defaultValue) {
            Object value = values.get(key);
            if (value == null)
                if (fallback != null)
                    return fallback.intValue(key, defaultValue);
                else
                    return defaultValue; // ValueSetImpl has no value
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) (value)).get();
            }
            // Only an Integer matches; a Long or Short stored under the key yields the default.
            if (value instanceof Integer) return (Integer) value;
            return defaultValue;
        }

        @Override
        public boolean booleanValue(int key) {
            return booleanValue(key, false);
        }

        @Override
        public boolean booleanValue(int key, boolean defaultValue) {
            Object value = values.get(key);
            if (value == null)
                if (fallback != null)
                    return fallback.booleanValue(key, defaultValue);
                else return defaultValue; // ValueSetImpl has no value
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) (value)).get();
            }
            if (value instanceof Boolean) return (Boolean) value;
            return defaultValue;
        }

        @Override
        public long longValue(int key) {
            return longValue(key, 0L);
        }

        @Override
        public long longValue(int key, long defaultValue) {
            Object value = values.get(key);
            if (value == null)
                if (fallback != null)
                    return fallback.longValue(key, defaultValue);
                else return defaultValue; // ValueSetImpl has no value
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) (value)).get();
            }
            if (value instanceof Long) return (Long) value;
            return defaultValue;
        }

        @Override
        public float floatValue(int key) {
            return floatValue(key, 0f);
        }

        @Override
        public float floatValue(int key, float defaultValue) {
            Object value = values.get(key);
            if (value == null) if (fallback != null) return fallback.floatValue(key, defaultValue);
            else return defaultValue; // ValueSetImpl has no value
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) (value)).get();
            }
            if (value instanceof Float) return (Float) value;
            return defaultValue;
        }

        @Override
        public double doubleValue(int key) {
            // No default-taking overload is used here: a missing or mistyped value reads as 0.0,
            // and the fallback is queried through its no-default form.
            Object value = values.get(key);
            if (value == null)
                if (fallback != null)
                    return fallback.doubleValue(key);
                else return 0D; // ValueSetImpl has no value
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) (value)).get();
            }
            if (value instanceof Double) return (Double) value;
            return 0D;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public <T> T[] arrayValue(int key, Class<T> elementType) {
            Object value = values.get(key);
            if (value == null) {
                if (fallback != null)
                    return fallback.arrayValue(key, elementType);
                return null;
            }
            // The stored object itself must be an array, and getters are not invoked here. A wider
            // element type matches, so a String[] is returned for Object.class, while an int[]
            // gives null for Integer.class because int is not assignable to Integer.
            Class clz;
            if ((clz = value.getClass()).isArray()
                    && elementType.isAssignableFrom(clz.getComponentType()))
                return (T[]) value;
            return null;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public <T> T objectValue(int key, Class<T> clz) {
            Object value = values.get(key);
            if (value == null) {
                if (fallback != null)
                    return fallback.objectValue(key, clz);
                return null;
            }
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) (value)).get();
            }
            // isInstance accepts subtypes, so an Integer read as Number.class is returned; a
            // primitive class such as int.class never matches and gives null.
            if (clz.isInstance(value)) return (T) value;
            return null;
        }

        @Override
        public boolean isEmpty() {
            // Relies on size(), so it shares that cached count.
            return size() <= 0;
        }

        @Override
        public boolean containsKey(int key) {
            int index;
            // indexOfKey is negative when the key is absent; only then is the fallback asked, and
            // with no fallback the answer is false.
            index = this.values.indexOfKey(key);
            if (index < 0) {
                if (this.fallback != null) {
                    return this.fallback.containsKey(key);
                }
            }
            return index >= 0;
        }

        @Override
        public Set<Integer> keys() {
            int size = values.size();
            // The set merges keys, so a key present both locally and in the fallback is counted
            // once: local {1, 2} with fallback {2, 3} gives {1, 2, 3} and size 3.
            Set<Integer> keys = new HashSet<>();
            for (int i = 0; i < size; i++) {
                keys.add(values.keyAt(i));
            }
            if (fallback != null) {
                keys.addAll(fallback.keys());
            }
            // Every call rebuilds the set and refreshes the cached size.
            this.size = keys.size();
            return keys;
        }
    }

    public static final class DefaultBridge implements Bridge {
        @Override
        public ValueSet values() {
            return EMPTY;
        }

        @Override
        public <T> T call(int type, ValueSet valueSet, Class<T> houseType) {
            if (houseType == Boolean.class) {
                return (T) Boolean.FALSE;
            } else if (houseType == Integer.TYPE || houseType == Integer.class) {
                return (T) new Integer(0);
            } else if (houseType == Long.TYPE || houseType == Long.class) {
                return (T) new Long(0L);
            } else if (houseType == Double.TYPE || houseType == Double.class) {
                return (T) new Double(0);
            } else if (houseType == Float.TYPE || houseType == Float.class) {
                return (T) new Float(0);
            }
            return null;
        }
    }

}
