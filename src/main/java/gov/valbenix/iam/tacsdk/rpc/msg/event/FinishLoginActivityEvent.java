package gov.valbenix.iam.tacsdk.rpc.msg.event;

/**
 * 事件：关闭登录界面
 */
public class FinishLoginActivityEvent {
}
