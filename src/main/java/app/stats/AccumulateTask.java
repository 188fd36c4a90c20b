/*
 * Adds one weight into the owner's shared entries map. The first run for a key creates an Entry
 * from the key and weight, and later runs add the weight and increment count. Each run changes the
 * AccumulatorStore map directly, whichever thread executes it.
 */
package app.stats;

// Runnable that accumulates a weight for a key.
public class AccumulateTask implements Runnable {
    public final AccumulatorStore owner;
    public final String key;
    public final float weight;

    public AccumulateTask(AccumulatorStore owner, String key, float weight) {
        this.owner = owner;
        this.key = key;
        this.weight = weight;
    }

    @Override
    public void run() {
        AccumulatorStore.Entry existing = owner.entries.get(key);
        if (existing == null) {
            existing = new AccumulatorStore.Entry(key, weight);
            owner.entries.put(key, existing);
        } else {
            existing.weight += weight;
            existing.count++;
        }
    }
}
