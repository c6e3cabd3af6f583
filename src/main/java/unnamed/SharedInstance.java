/*
 * Holds one SharedInstance in a nested holder class; getInstance returns that same object on every
 * call, created when InstanceHolder is first initialized.
 */
package unnamed;

public class SharedInstance extends ManagedBase {
    public static SharedInstance getInstance() {
        return SharedInstance.InstanceHolder.getInstance();
    }

    public SharedInstance() {
    }

    public static class InstanceHolder {
        public static final SharedInstance instance = new SharedInstance();

        public static SharedInstance getInstance() {
            return instance;
        }
    }
}
