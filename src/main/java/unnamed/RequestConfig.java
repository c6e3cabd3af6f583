package unnamed;

/**
 * Settings a BaseRequest2 is built with.
 */
public class RequestConfig {
}
