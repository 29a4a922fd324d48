package schema;

import java.util.Collections;
import java.util.Map;

/**
 * A named field together with properties keyed by their type.
 */
public final class FieldDescriptor {

    /** A string identifier. */
    public final String name;

    /** A {@link Map} of property types to property values. */
    public final Map<Class<?>, Object> properties;

    /**
     * name and properties must not be null, because equals and hashCode dereference both. The map
     * is kept as passed, so later changes to it change equality and hash.
     */
    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;

        return (this.name.equals(that.name)) && (this.properties.equals(that.properties));
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal descriptors always hash alike.
        return ((name.hashCode()) * 31 + properties.hashCode());
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
    }

    /**
     * @param name A string identifier.
     * @return A {@code FieldDescriptor} with no properties.
     */
    public static FieldDescriptor create(String name) {
        // The empty map cannot be modified, so descriptors made here stay without properties.
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }
}
