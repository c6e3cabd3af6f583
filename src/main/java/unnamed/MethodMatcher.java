/*
 * Checks each visited method, given by its name and JVM descriptor, for a wanted name and exact
 * parameter classes. On the first match it creates a ParameterCollector that covers that method's
 * local-variable slot range. Once callSite is set, later methods are ignored, and
 * getExceptionNames reads the collector's comma-separated result. Separately, markIfOwnerMatches
 * sets matched when an owner equals the internal name of MarkerType.
 */
package unnamed;

import org.objectweb.asm.Type;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Matches a method by name and parameter types against the descriptors of visited methods
 * and collects the result for the first match.
 */
public class MethodMatcher {

    public static String className = Type.getInternalName(MarkerType.class);

    public final String methodName;
    public final Class<?>[] parameterTypes;
    public boolean matched;
    public ParameterCollector callSite;

    /**
     * Maps Java primitive names to descriptor letters; only array element types need it, since
     * plain primitives already compare by name.
     */
    public static final Map<String, String> primitiveDescriptors = new HashMap<String, String>() {
        {
            put("int", "I");
            put("boolean", "Z");
            put("byte", "B");
            put("char", "C");
            put("short", "S");
            put("float", "F");
            put("long", "J");
            put("double", "D");
        }
    };

    public MethodMatcher(String methodName, Class<?>[] parameterTypes) {
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        callSite = null;
    }

    /**
     * Converts the ASM class name into Class.getName() form before comparing. Non-arrays already
     * agree, such as int or java.lang.String. int[][] strips to prefix "[[" and becomes [[I, and
     * String[] becomes [Ljava.lang.String;.
     */
    public final boolean matchesDescriptor(Type type, String classTypeName) {
        String typeName = type.getClassName();
        String prefix = "";
        // array types are compared in their JVM descriptor form, as Class.getName() returns them
        while (typeName.endsWith("[]")) {
            prefix += "[";
            typeName = typeName.substring(0, typeName.length() - 2);
        }
        if (!prefix.equals("")) {
            if (primitiveDescriptors.containsKey(typeName)) {
                typeName = prefix + primitiveDescriptors.get(typeName);
            } else {
                typeName = prefix + "L" + typeName + ";";
            }
        }
        return typeName.equals(classTypeName);
    }

    public String[] getExceptionNames() {
        if (callSite != null && callSite.debugInfoPresent) {
            // Yields an empty array when no method has matched yet or the collector has no debug
            // info.
            return callSite.getResult().split(",");
        } else {
            return new String[0];
        }
    }

    public boolean isMatched() {
        return matched;
    }

    public void markIfOwnerMatches(String owner) {
        if (className.equals(owner)) {
            matched = true;
        }
    }

    public ParameterCollector findMatchingCallSite(int access, String name, String desc) {
        // Only the first matching method is captured; every later call returns null.
        if (callSite != null) {
            return null;
        }

        if (!name.equals(methodName)) {
            return null;
        }

        Type[] types = Type.getArgumentTypes(desc);
        int doubleCount = 0;

        // long and double take two local variable slots
        for (Type argumentType : types) {
            String typeName = argumentType.getClassName();
            if (typeName.equals("long") || typeName.equals("double")) {
                doubleCount++;
            }
        }

        if (types.length != parameterTypes.length) {
            return null;
        }
        for (int i = 0; i < types.length; i++) {
            if (!matchesDescriptor(types[i], parameterTypes[i].getName())) {
                return null;
            }
        }
        // Instance methods hold this in slot 0, so parameters start at 1. Each long or double adds
        // one extra slot, so an instance method (long, int) gives start 1 and count 3.
        int start = Modifier.isStatic(access) ? 0 : 1;
        int count = types.length + doubleCount;

        return callSite = new ParameterCollector(start, count);
    }
}
