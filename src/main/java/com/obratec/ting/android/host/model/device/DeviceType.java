/*
 * Constants for hardware device types: integer type codes, a key name for the type, Chinese
 * display names for three variants, and colon-separated address prefixes. Each constant is public
 * static final, so the class only groups values and holds no state.
 */
package com.obratec.ting.android.host.model.device;

public class DeviceType {
    /**
     * Codes are declared out of numeric order; unReg is 0 and the remaining ten codes cover 1
     * through 10 with no gaps or repeats.
     */
    public static final int Msuicheting = 9;
    public static final String NAME_DEVICE_TYPE = "device_type";
    public static final String NAME_MSUICHETING = "随车听金属版";
    public static final String NAME_QSUICHETING = "随车听Q版";
    public static final String NAME_SUICHETING = "随车听";
    public static final int Qsuicheting = 2;
    public static final int Ssuicheting = 10;
    public static final int doss = 5;
    public static final int other = 7;
    public static final int otherBluetooth = 8;
    public static final int shukewifi = 6;
    public static final int suicheting = 1;
    public static final int tingshubao = 4;
    public static final int unReg = 0;
    public static final int ximao = 3;
    /**
     * Each prefix is joined from two literals at compile time, so it is still a constant
     * expression and can be used as a switch case label.
     */
    public static final String QCHETING_FILTER_ADDR = ("00:58:" + "51");
    public static final String METAL_CHETING_FILTER_ADDR = ("00:58:" + "52");
    public static final String SCHETING_FILTER_ADDR = ("00:88:" + "66");
    public static final String SUICHETING_FILTER_ADDR = ("C9:32:" + "");
    public static final String XIMAO_FILTER_ADDR_1 = ("00:58:" + "50");
    public static final String XIMAO_FILTER_ADDR_2 = ("01:58:" + "50");
}
