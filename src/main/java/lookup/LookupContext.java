package lookup;

/**
 * The call site of a DNS lookup that DnsAspect.lookupWithFilter wraps; the filter reads nothing
 * from it.
 */
public class LookupContext {
}
