package live.data;

/**
 * One entry of the room data that the sync listeners report: a gift, goods or welfare item kept,
 * updated or deleted by a sync.
 */
public interface DataItem {
}
