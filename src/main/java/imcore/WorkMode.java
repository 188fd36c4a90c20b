/*
 * Selects which services ServiceRegistry.init binds and which private/group policy it sets; each
 * constant carries a code and a description.
 */
package imcore;

public enum WorkMode {
    /**
     * 仅push
     */
    PUSH_ONLY(1, "Only GalroRen Work"),
    /**
     * 仅私聊
     */
    PRIVATE_ONLY(2, "Only Private Work"),
    /**
     * 私聊、群聊
     */
    PRIVATE_GROUP_BOTH(3, "Private Group Both Work"),
    /**
     * 私聊、push
     */
    PRIVATE_PUSH_BOTH(4, "Private Push Both Work"),
    /**
     * 私聊，群聊、push
     */
    PRIVATE_GROUP_PUSH_ALL(5, "Private Group Push All Work");

    /**
     * Codes run from 1 to 5 in declaration order.
     */
    private int code;
    private String description;

    private WorkMode(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
