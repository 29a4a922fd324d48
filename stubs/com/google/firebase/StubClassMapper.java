// Not a Firebase class: the bean mapper shared by the Firestore and Realtime Database stand-ins
// (what their CustomClassMapper does): public getters/fields and setters/fields by
// @PropertyName, skipping @Exclude, with @ServerTimestamp and @DocumentId for Firestore.
package com.google.firebase;

import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.ServerTimestamp;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubClassMapper {
    private StubClassMapper() {
    }

    /** Turns a value or a bean into plain stored types: String, Boolean, Long, Double, Timestamp, List, Map. */
    public static Object toPlain(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp || v instanceof FieldValue) return v;
        // Short and Byte widen to Long here, and any other Number, such as BigDecimal, becomes
        // Double on the next line; Firestore's mapper instead throws for numbers other than
        // Integer, Long, Float and Double.
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        // Firestore's mapper throws for Characters and for arrays; here a Character becomes a
        // one-letter String and an array, further down, a List.
        if (v instanceof Character) return v.toString();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new RuntimeException("Maps with non-string keys are not supported");
                out.put((String) e.getKey(), toPlain(e.getValue()));
            }
            return out;
        }
        if (v instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) v) out.add(toPlain(o));
            return out;
        }
        if (v.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < java.lang.reflect.Array.getLength(v); i++) out.add(toPlain(java.lang.reflect.Array.get(v, i)));
            return out;
        }
        Bean b = bean(v.getClass());
        Map<String, Object> out = new LinkedHashMap<>();
        for (String name : b.names) {
            if (b.docIds.contains(name)) continue;
            Member m = b.getters.get(name);
            if (m == null) continue;
            Object value = get(m, v);
            out.put(name, value == null && b.serverTimestamps.contains(name) ? FieldValue.serverTimestamp() : toPlain(value));
        }
        return out;
    }

    /** Builds an instance of type from a stored value; docId fills @DocumentId properties. */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(Object value, Class<T> type, String docId) {
        return (T) convert(value, type, docId);
    }

    static Object convert(Object v, Type type, String docId) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (v == null) return null;
            if (Collection.class.isAssignableFrom(raw)) {
                Collection<Object> out = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
                for (Object o : asList(v)) out.add(convert(o, args[0], null));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : asMap(v).entrySet()) out.put(e.getKey(), convert(e.getValue(), args[1], null));
                return out;
            }
            return convert(v, raw, docId);
        }
        if (!(type instanceof Class)) return v;
        Class<?> c = (Class<?>) type;
        if (v == null) return null;
        if (c == Object.class) return v;
        if (c == String.class) return (String) check(v, String.class, c);
        if (c == Boolean.class || c == boolean.class) return check(v, Boolean.class, c);
        // A stored Long outside the int range wraps silently here, e.g. 3000000000 gives
        // -1294967296, where Firestore's mapper throws for a value beyond 32 bits.
        if (c == Integer.class || c == int.class) return ((Number) check(v, Number.class, c)).intValue();
        if (c == Long.class || c == long.class) return ((Number) check(v, Number.class, c)).longValue();
        if (c == Double.class || c == double.class) return ((Number) check(v, Number.class, c)).doubleValue();
        if (c == Float.class || c == float.class) return ((Number) check(v, Number.class, c)).floatValue();
        if (c == Short.class || c == short.class) return ((Number) check(v, Number.class, c)).shortValue();
        if (c == Timestamp.class) return v instanceof Date ? new Timestamp((Date) v) : check(v, Timestamp.class, c);
        if (c == Date.class) return v instanceof Timestamp ? ((Timestamp) v).toDate() : check(v, Date.class, c);
        if (c.isEnum()) return enumValue(c, (String) check(v, String.class, c));
        if (Collection.class.isAssignableFrom(c)) return new ArrayList<>(asList(v));
        if (Map.class.isAssignableFrom(c)) return new LinkedHashMap<>(asMap(v));
        if (c.isInstance(v) && !(v instanceof Map)) return v;
        Bean b = bean(c);
        Object out = newInstance(c);
        for (Map.Entry<String, Object> e : asMap(v).entrySet()) {
            // Stored keys with no matching setter or field are skipped silently; Firestore's
            // mapper logs a warning for each of them.
            Member m = b.setters.get(e.getKey());
            if (m != null) set(m, out, e.getValue());
        }
        if (docId != null) for (String name : b.docIds) {
            Member m = b.setters.get(name);
            if (m != null) set(m, out, docId);
        }
        return out;
    }

    private static Object check(Object v, Class<?> want, Class<?> target) {
        if (!want.isInstance(v)) throw new RuntimeException("Failed to convert value of type " + v.getClass().getName() + " to " + target.getName());
        return v;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class c, String name) {
        return Enum.valueOf(c, name);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object v) {
        if (v instanceof List) return (List<Object>) v;
        if (v instanceof Map) return new ArrayList<>(((Map<String, Object>) v).values());
        throw new RuntimeException("Expected a List, got " + v.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object v) {
        if (v instanceof Map) return (Map<String, Object>) v;
        throw new RuntimeException("Expected a Map while deserializing, but got a " + v.getClass().getName());
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + c.getName() + " does not define a no-argument constructor.", e);
        }
    }

    private static Object get(Member m, Object o) {
        try {
            return m instanceof Method ? ((Method) m).invoke(o) : ((Field) m).get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Member m, Object o, Object value) {
        try {
            if (m instanceof Method) {
                Method s = (Method) m;
                Object arg = convert(value, s.getGenericParameterTypes()[0], null);
                if (arg != null || !s.getParameterTypes()[0].isPrimitive()) s.invoke(o, arg);
            } else {
                Field f = (Field) m;
                Object arg = convert(value, f.getGenericType(), null);
                if (arg != null || !f.getType().isPrimitive()) f.set(o, arg);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---- bean description ----
    private static final Map<Class<?>, Bean> beans = new java.util.concurrent.ConcurrentHashMap<>();

    private static final class Bean {
        final List<String> names = new ArrayList<>();
        final Map<String, Member> getters = new LinkedHashMap<>();
        final Map<String, Member> setters = new LinkedHashMap<>();
        final Set<String> serverTimestamps = new LinkedHashSet<>();
        final Set<String> docIds = new LinkedHashSet<>();

        void add(String name) {
            if (!names.contains(name)) names.add(name);
        }
    }

    private static Bean bean(Class<?> c) {
        Bean b = beans.get(c);
        if (b != null) return b;
        b = new Bean();
        for (Method m : c.getMethods()) {
            if (isGetter(m)) {
                String name = name(m, m.getName().startsWith("is") ? 2 : 3);
                b.add(name);
                if (!b.getters.containsKey(name)) b.getters.put(name, m);
                marks(b, m, name);
            }
        }
        for (Field f : c.getFields()) {
            if (isField(f)) {
                String name = name(f, 0);
                b.add(name);
                if (!b.getters.containsKey(name)) b.getters.put(name, f);
            }
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (isSetter(m)) {
                    String name = name(m, 3);
                    b.add(name);
                    if (!b.setters.containsKey(name)) {
                        m.setAccessible(true);
                        b.setters.put(name, m);
                    }
                    marks(b, m, name);
                }
            }
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                String name = name(f, 0);
                if (b.names.contains(name) && !b.setters.containsKey(name)) {
                    f.setAccessible(true);
                    b.setters.put(name, f);
                }
                marks(b, f, name);
            }
        }
        beans.put(c, b);
        return b;
    }

    private static void marks(Bean b, AnnotatedElement e, String name) {
        if (e.isAnnotationPresent(ServerTimestamp.class)) b.serverTimestamps.add(name);
        if (e.isAnnotationPresent(DocumentId.class)) b.docIds.add(name);
    }

    private static boolean excluded(AnnotatedElement e) {
        return e.isAnnotationPresent(com.google.firebase.firestore.Exclude.class)
                || e.isAnnotationPresent(com.google.firebase.database.Exclude.class);
    }

    private static boolean isGetter(Method m) {
        String n = m.getName();
        boolean prefix = (n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2);
        return prefix && m.getParameterTypes().length == 0 && m.getReturnType() != void.class
                && !Modifier.isStatic(m.getModifiers()) && m.getDeclaringClass() != Object.class
                && !m.isBridge() && !m.isSynthetic() && !excluded(m);
    }

    private static boolean isSetter(Method m) {
        String n = m.getName();
        return n.startsWith("set") && n.length() > 3 && m.getParameterTypes().length == 1 && m.getReturnType() == void.class
                && !Modifier.isStatic(m.getModifiers()) && !m.isBridge() && !m.isSynthetic() && !excluded(m);
    }

    private static boolean isField(Field f) {
        int mod = f.getModifiers();
        return !Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !excluded(f);
    }

    private static String name(AnnotatedElement e, int prefix) {
        com.google.firebase.firestore.PropertyName p = e.getAnnotation(com.google.firebase.firestore.PropertyName.class);
        if (p != null) return p.value();
        com.google.firebase.database.PropertyName q = e.getAnnotation(com.google.firebase.database.PropertyName.class);
        if (q != null) return q.value();
        String n = ((Member) e).getName().substring(prefix);
        char[] chars = n.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }
}
