package com.obratec.ting.android.host.model;

import java.util.List;

/**
 * The large-font config (JSON, kept under "key_max_font_scale_size_config"): whether it is on, for
 * all phones or only for the listed manufacturers and models (lowercase), and the largest font
 * scale it allows.
 */
public class MaxFontSizeBean {
    private boolean isOpen;
    private boolean isAllPhone;
    private List<String> manufacturer;
    private List<String> model;
    private Float maxScaleSize;

    public boolean isOpen() {
        return isOpen;
    }

    public boolean isAllPhone() {
        return isAllPhone;
    }

    public List<String> getManufacturer() {
        return manufacturer;
    }

    public List<String> getModel() {
        return model;
    }

    public Float getMaxScaleSize() {
        return maxScaleSize;
    }
}
