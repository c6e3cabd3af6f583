package unnamed;

/**
 * 不提示用户的错误
 */
public class SilentException extends RuntimeException {
}
