package unnamed;

/** Keys of the auth H5 module's ConfigStore. */
public class ConfigKeys {
    public static final String RELEASE = "release";
}
