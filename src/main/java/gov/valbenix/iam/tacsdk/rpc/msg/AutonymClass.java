/*
 * Lists the verification levels from CLASS_0 up to CLASS_5, each with a level code, a label and a
 * nickname label. Codes are turned into levels by fromLevel, and levels are compared by
 * declaration order through gt and lt.
 */
package gov.valbenix.iam.tacsdk.rpc.msg;

/**
 * 实名等级定义
 */
public
enum AutonymClass {
    CLASS_0("RC00", "未实名", "未实名"),
    CLASS_1("RC01", "一级", "一级"),
    CLASS_2("RC02", "二级", "二级"),
    CLASS_3("RC03", "三级", "初级"),
    CLASS_4("RC04", "四级", "中级"),
    CLASS_5("RC05", "五级", "高级"),;

    private final String level;

    private final String label;

    private final String nickLabel;

    AutonymClass(String level, String label, String nickLabel) {
        this.level = level;
        this.label = label;
        this.nickLabel = nickLabel;
    }

    /**
     * Scans the constants for an exact code match, such as "RC04" giving CLASS_4. Any unknown
     * code, wrong casing or null falls back to CLASS_0.
     */
    public
    static AutonymClass fromLevel(String level){
        AutonymClass ac = CLASS_0;
        for (AutonymClass item : AutonymClass.values()) {
            if (item.level.equals(level)) {
                ac = item;
                break;
            }
        }
        return ac;
    }

    public String getLabel() { return this.label; }

    public String getLevel() { return this.level; }

    public String getNickLabel() { return this.nickLabel; }

    /**
     * gt and lt compare by ordinal, so CLASS_3.gt(CLASS_1) is true. Reordering the constants would
     * silently change every comparison.
     */
    public
    boolean gt(AutonymClass cls){
        return this.ordinal() > cls.ordinal();
    }
    public
    boolean lt(AutonymClass cls){
        return this.ordinal() < cls.ordinal();
    }
}
