/*
 * Two values; subscribers tell a login from a logout by comparing them.
 */
package unnamed;

/**
 * 登录状态事件（RxBus）
 */
public enum LoginEvent {
    LOGIN,
    LOGOUT
}
