package unnamed;

/**
 * Collects the names of a method's parameters from its local variable table: the slots from
 * ignoreCount on, paramCount of them (MethodMatcher). debugInfoPresent tells that the names are
 * the source's and not the compiler's arg0, arg1...
 */
public class ParameterCollector {
    private final int ignoreCount;
    private final int paramCount;
    private final StringBuilder result = new StringBuilder();
    private int current;
    public boolean debugInfoPresent;

    public ParameterCollector(int ignoreCount, int paramCount) {
        this.ignoreCount = ignoreCount;
        this.paramCount = paramCount;
        this.debugInfoPresent = paramCount == 0;
    }

    public void visitLocalVariable(String name, int index) {
        if (index >= ignoreCount && index < ignoreCount + paramCount) {
            if (!name.equals("arg" + current)) {
                debugInfoPresent = true;
            }
            result.append(',').append(name);
            current++;
        }
    }

    public String getResult() {
        return result.length() == 0 ? "" : result.substring(1);
    }
}
