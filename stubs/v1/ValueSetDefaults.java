/*
 * Stand-in for the ads SDK's (Pangle/CSJ) internal value sets: DEFAULT is the empty set the
 * adapters start with; of(...) makes the numbered values (slot 0, 1, ...) the stand-in's ad
 * network passes with its Bridge calls.
 */
package v1;

import com.bykv.vk.openvk.api.proto.ValueSet;

public final class ValueSetDefaults implements ValueSet {
    public static final ValueSet DEFAULT = new ValueSetDefaults();

    private final Object[] slots;

    private ValueSetDefaults(Object... slots) {
        this.slots = slots;
    }

    public static ValueSet of(Object... slots) {
        return new ValueSetDefaults(slots);
    }

    @Override
    public int intValue(int key) {
        Integer value = objectValue(key, Integer.class);
        return value == null ? 0 : value;
    }

    @Override
    public <T> T objectValue(int key, Class<T> cls) {
        Object value = key < slots.length ? slots[key] : null;
        return cls.isInstance(value) ? cls.cast(value) : null;
    }
}
