/*
 * Groups a Sample holder whose constructor keeps only the numeric value.
 */
package app.model;

public interface Samples {

    class Sample {
        public double value;
        public Sample(String name, double value, int polar) {
            this.value = value;
        }
    }
}
