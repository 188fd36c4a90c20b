package policy;

/**
 * Whether the private chat service also serves group chats (ServiceRegistry sets it per work mode).
 */
public enum PrivateGroupPolicy {
    PRIVATE_ONLY,
    PRIVATE_GROUP_BOTH
}
