/*
 * Extends PropertyHolder with writing a named property and reading its Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface PropertyAccessor extends PropertyHolder {
  public void setProperty(String name, Object value);
  public Type getPropertyType(String name);
}
