/*
 * Holds the settings for one bitmap compression job: target width and height, a
 * Bitmap.CompressFormat, a quality value, an output path, a backup path and an ImageDimensions
 * object. Only the constructor sets the fields, and there are no setters.
 */
package image.config;

import android.graphics.Bitmap;

public class CompressConfig {

    private int width;

    private int height;

    private Bitmap.CompressFormat format;

    private int quality;

    private String outputPath;

    private String backupPath;

    private ImageDimensions callback;

    /**
     * Arguments are stored as given, with no range or null checks.
     */
    public CompressConfig(int width, int height, Bitmap.CompressFormat format,
                          int quality, String outputPath, String backupPath, ImageDimensions callback) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.outputPath = outputPath;
        this.backupPath = backupPath;
        this.callback = callback;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public ImageDimensions getCallback() {
        return callback;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getBackupPath() {
        return backupPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
