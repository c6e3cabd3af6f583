package unnamed;

/**
 * A network flag that ModelPresenter puts back to its default value, by reflection on field "a",
 * before it starts a proxy server.
 */
public class NetConfig {
    public static final boolean defaultValue = false;
    private static boolean a = defaultValue;
}
