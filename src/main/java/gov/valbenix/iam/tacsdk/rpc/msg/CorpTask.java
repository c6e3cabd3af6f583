/*
 * Carries one task record for a corp and agent, with its code, name, timestamps and effective
 * window, all kept as strings.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

import lombok.Data;

@Data
public class CorpTask {

    private String id;
    private String corpId;
    private String corpAgentId;
    private String taskCode;
    private String taskName;
    private String updateTime;
    private String creatTime;
    private String yn;
    private String effStartTime;
    private String effEndTime;
}
