/*
 * A process-wide integer that starts at a random value from 0 to 9 and grows by a random 0 to 9
 * with each addRandomOffset call.
 */
package app.share;

public class RandomCounter {
    private static final RandomCounter instance = new RandomCounter();
    private int randomSeek = 0;

    private RandomCounter() {
        randomSeek = (int) (randomSeek + (Math.random() * 10.0d));
    }

    public static RandomCounter getInstance() {
        return instance;
    }

    public int getSeed() {
        return this.randomSeek;
    }

    public void addRandomOffset() {
        // Math.random() times 10 lies in [0, 10) and the sum is truncated, so each call adds 0 to
        // 9; for example, 4 plus 7.6 gives 11.
        this.randomSeek = (int) (this.randomSeek + (Math.random() * 10));
    }
}
