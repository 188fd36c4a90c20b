/*
 * Holds crop settings that ImageCropUtil turns into either system crop intent extras or uCrop
 * options, and these settings are made through the nested builder. The builder starts with
 * device-dependent aspect defaults, a 640 by 640 output, the JPEG format name and every flag true.
 * build() makes a new CropOptions and copies each value across with applyFrom. The crop and rotate
 * flags can only be changed on the builder, while the finished object keeps public setters for
 * aspect, output size, format and both scale flags.
 */
package com.obratec.ting.android.host.util.common;

import android.graphics.Bitmap;

public class CropOptions {
    private int aspectX;
    private int aspectY;
    /**
     * Passed only as the outputFormat extra of the system crop; the uCrop path always compresses
     * as JPEG.
     */
    private String outputFormat;
    private int outputX;
    private int outputY;
    /**
     * scale and scaleUpIfNeeded have no builder setters, so a freshly built instance has both true
     * until setScale or setScaleUpIfNeeded is called on it.
     */
    private boolean scale;
    private boolean scaleUpIfNeeded;
    /**
     * cropEnabled reaches only the uCrop options, and rotateEnabled is applied there only when the
     * crop is started with isLive set.
     */
    private boolean cropEnabled;
    private boolean rotateEnabled;

    public static class CropOptionsBuilder {
        private static final int defaultAspectX;
        private static final int defaultAspectY;
        /**
         * These instance defaults read the static values set in the class initializer below, which
         * has run before any builder can be created.
         */
        private int aspectX = defaultAspectX;
        private int aspectY = defaultAspectY;
        /**
         * The enum's toString gives the constant name, so the default format string is "JPEG".
         */
        private String outputFormat = Bitmap.CompressFormat.JPEG.toString();
        private int outputX = 640;
        private int outputY = 640;
        private boolean scale = true;
        private boolean scaleUpIfNeeded = true;
        private boolean cropEnabled = true;
        private boolean rotateEnabled = true;

        /**
         * Each call returns a new CropOptions with its own copy of the values, so one builder can
         * produce several instances.
         */
        public CropOptions build() {
            CropOptions options = new CropOptions();
            options.applyFrom(this);
            return options;
        }

        public int getAspectX() {
            return aspectX;
        }

        public int getAspectY() {
            return aspectY;
        }

        public String getOutputFormat() {
            return outputFormat;
        }

        public int getOutputX() {
            return outputX;
        }

        public int getOutputY() {
            return outputY;
        }

        public CropOptionsBuilder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public CropOptionsBuilder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }

        public CropOptionsBuilder setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
            return this;
        }

        public CropOptionsBuilder setOutputFormat(String outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public CropOptionsBuilder setOutputX(int outputX) {
            this.outputX = outputX;
            return this;
        }

        public CropOptionsBuilder setOutputY(int outputY) {
            this.outputY = outputY;
            return this;
        }

        /**
         * Static bridges that applyFrom uses to read the builder's private crop and rotate flags.
         */
        static boolean cropEnabledOf(CropOptionsBuilder builder) {
            return builder.getCropEnabled();
        }

        private boolean getCropEnabled() {
            return this.cropEnabled;
        }

        static boolean rotateEnabledOf(CropOptionsBuilder builder) {
            return builder.getRotateEnabled();
        }

        private boolean getRotateEnabled() {
            return this.rotateEnabled;
        }

        public CropOptionsBuilder setRotateEnabled(boolean enableRotate) {
            this.rotateEnabled = enableRotate;
            return this;
        }

        public boolean getScale() {
            return scale;
        }

        public boolean getScaleUpIfNeeded() {
            return scaleUpIfNeeded;
        }

        static {
            // Both axes come from the same DeviceUtil.isVendorDevice check, giving the pair 9998
            // and 9999 on such devices and 1 and 1 otherwise.
            defaultAspectX = DeviceUtil.isVendorDevice() ? 9998 : 1;
            defaultAspectY = DeviceUtil.isVendorDevice() ? 9999 : 1;
        }
    }

    /**
     * Copies all nine builder values and overwrites any earlier settings, so calling it again on
     * an existing object replaces every field, not just changed ones.
     */
    public void applyFrom(CropOptionsBuilder builder) {
        setAspectX(builder.getAspectX());
        setAspectY(builder.getAspectY());
        setOutputX(builder.getOutputX());
        setOutputY(builder.getOutputY());
        setScale(builder.getScale());
        setScaleUpIfNeeded(builder.getScaleUpIfNeeded());
        setOutputFormat(builder.getOutputFormat());
        setCropEnabled(CropOptionsBuilder.cropEnabledOf(builder));
        setRotateEnabled(CropOptionsBuilder.rotateEnabledOf(builder));
    }

    public int getAspectX() {
        return this.aspectX;
    }

    public int getAspectY() {
        return this.aspectY;
    }

    public String getOutputFormat() {
        return this.outputFormat;
    }

    public int getOutputX() {
        return this.outputX;
    }

    public int getOutputY() {
        return this.outputY;
    }

    public boolean getCropEnabled() {
        return this.cropEnabled;
    }

    public boolean getScale() {
        return this.scale;
    }

    public boolean getScaleUpIfNeeded() {
        return this.scaleUpIfNeeded;
    }

    public boolean getRotateEnabled() {
        return this.rotateEnabled;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    /**
     * setCropEnabled and setRotateEnabled are private, so these two flags change only through
     * applyFrom from a builder.
     */
    private void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public void setOutputFormat(String outputFormat) {
        this.outputFormat = outputFormat;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    private void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    public void setScaleUpIfNeeded(boolean scaleUpIfNeeded) {
        this.scaleUpIfNeeded = scaleUpIfNeeded;
    }
}
