package com.obratec.ting.android.host.util.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The system build.prop read as properties; DeviceUtil.isMiui looks for vendor keys in it and
 * falls back to Build.MANUFACTURER when the file cannot be read.
 */
public class BuildPropUtil {
    private final Properties properties = new Properties();

    private BuildPropUtil() throws IOException {
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildPropUtil getInstance() throws IOException {
        return new BuildPropUtil();
    }

    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }
}
