/*
 * Plain holder linking a reflected Method to a MethodHandler and a name through public mutable
 * fields.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodSignature {

    public Method method;

    public MethodHandler handler;

    public String name;

    @Override
    public boolean equals(Object obj) {
        // always throws NullPointerException
        throw null;
    }
}
