/*
 * Value object of three ints with no setters. Equality and hash cover all three fields, including
 * first, which has no getter.
 */
package image.config;

public class ImageDimensions {

    private int first;

    private int second;

    private int third;

    public ImageDimensions(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass is compared, a subclass instance never equals a plain one, even with
        // the same values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ImageDimensions that = (ImageDimensions) o;

        if (first != that.first) {
            return false;
        }
        if (second != that.second) {
            return false;
        }
        return third == that.third;
    }

    @Override
    public int hashCode() {
        // For (1, 2, 3) the result is (1*31 + 2)*31 + 3 = 1026.
        int result = first;
        result = 31 * result + second;
        result = 31 * result + third;
        return result;
    }
}
