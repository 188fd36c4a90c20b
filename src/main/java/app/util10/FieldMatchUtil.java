/*
 * Static helpers that check whether strings look like identifiers or contact data, handle file
 * names and text files, and capture device identifiers. Every isValid method hands its pattern to
 * matchRegex. That method either keeps the pattern's ^ and $ for a whole-string match, or strips
 * them so that containsPattern's find accepts the shape anywhere in the input. loadDeviceIds
 * writes the public static fields imei and androidId, which every caller shares.
 */
package app.util10;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FieldMatchUtil {

    /**
     * Set only by loadDeviceIds; stays null until a successful call, and a later failed call keeps
     * the earlier value.
     */
    public static String imei;
    public static String androidId;
    /**
     * readLine strips \n, \r and \r\n alike, so readFile rejoins lines with this platform value
     * and drops a final newline.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEmpty(List<?> elements) {
        return elements == null || elements.size() == 0;
    }

    /**
     * Accepts 15 digits, or 18 characters whose last is a digit or lowercase x; the first digit
     * must not be 0, and an uppercase X fails.
     */
    public static boolean isValidIdCard(String idCard, boolean regexStyle) {
        return matchRegex(idCard, "^[1-9]\\d{14}(\\d{2}[0-9x])?$", regexStyle);
    }

    public static boolean isValidEmail(String email, boolean regexStyle) {
        return matchRegex(email, "^[0-9a-zA-Z_-]+@[\\.0-9a-zA-Z_-]+[.](com|cn)$",
                regexStyle);
    }

    public static boolean isValidAndroidId(String androidId, boolean regexStyle) {
        return matchRegex(androidId, "^[a-z0-9]{16}$", regexStyle);
    }

    public static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }

        String name = file.getName();
        // lastIndexOf picks the final dot: "a.tar.gz" gives "gz", ".profile" gives "profile", and
        // "name." gives an empty string.
        int dotPos = name.lastIndexOf(".");
        if (dotPos == -1) {
            return "";
        }
        return name.substring(dotPos + 1);
    }

    /**
     * When anchored, "-12.345678" and "180." pass, while "05.000000" fails for its leading zero
     * and "12.34" fails because exactly six decimals are needed below 180.
     */
    public static boolean isValidCoordinate(String coordinate, boolean regexStyle) {
        return matchRegex(coordinate,
                "^(-)?([0-9][.][0-9]{6}|[1-9][0-9][.][0-9]{6}|1[0-7][0-9][.][0-9]{6}|180[.][0]{0,6})$",
                regexStyle);
    }

    public static String substringAfter(String s, String key) {
        // An empty key is found at index 0, so s comes back unchanged, just as when the key is
        // missing.
        int pos = s.indexOf(key);
        if (pos == -1) {
            return s;
        }

        return s.substring(pos + key.length());
    }

    public static boolean isValidPhoneNumber(String phoneNumber, boolean regexStyle) {
        return matchRegex(phoneNumber, "^1[3-9]\\d{9}$", regexStyle);
    }

    public static boolean isValidImei(String imei, boolean regexStyle) {
        return matchRegex(imei, "^[0-9]{15}$", regexStyle);
    }

    public static boolean isValidMacAddress(String macAddress, boolean regexStyle) {
        return matchRegex(macAddress, "^([A-Fa-f0-9]{2}[:-]){5}[A-Fa-f0-9]{2}$",
                regexStyle);
    }

    public static String readFile(File f) {
        return readFile(f, null);
    }

    /**
     * Separate try blocks let each lookup fail alone: if the Android ID read throws, the IMEI is
     * still tried, and a failing getImei, such as a SecurityException without phone-state
     * permission, leaves imei as it was.
     */
    public static void loadDeviceIds(Context context) {
        if (context == null) {
            return;
        }

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getImei();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getBaseName(File file) {
        String filename = file.getName();
        int pos = filename.lastIndexOf(".");
        if (pos == -1) {
            return filename;
        } else {
            return filename.substring(0, pos);
        }
    }

    /**
     * Returns null for a missing file or any IOException, which includes a directory path or an
     * unsupported charset name; an empty file gives "", and a blank charset means the platform
     * default.
     */
    public static String readFile(File f, String charset) {
        if (!isExistingFile(f)) {
            return null;
        }
        BufferedReader reader = null;
        try {

            StringBuilder sb = new StringBuilder();

            if (isBlank(charset)) {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
            } else {
                reader =
                        new BufferedReader(new InputStreamReader(new FileInputStream(f), charset));
            }

            // The first line goes in without a separator, so separators appear only between lines.
            String line = reader.readLine();
            if (line != null) {
                sb.append(line);
                while ((line = reader.readLine()) != null) {
                    sb.append(LINE_SEPARATOR).append(line);
                }
            }

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        int count = str.length();
        for (int i = 0; i < count; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    private static boolean isExistingFile(File f) {
        return f != null && f.exists();
    }

    /**
     * A field name (already lower-cased, underscores removed) matches a keyword only when it is
     * that keyword, so "mac" does not match "machine".
     */
    public static boolean matchKeyword(String fieldName, String keyword) {
        return fieldName != null && fieldName.equals(keyword);
    }

    /**
     * Compares case-sensitively against the dotless extension: "x.JPG" matches neither "jpg" nor
     * ".JPG".
     */
    public static boolean hasExtension(File f, String ext) {
        return getFileExtension(f).equals(ext);
    }

    public static boolean containsPattern(String s, String regex) {
        // The pattern is compiled on every call, and find succeeds on any matching substring, so
        // only anchors in the regex force a whole-string match.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(s);

        boolean b = m.find();
        if (b) {
            return true;
        } else {
            return false;
        }
    }

    // Without regexStyle the leading '^' and trailing '$' are stripped, so the pattern may match anywhere
    public static boolean matchRegex(String s, String regex, boolean regexStyle) {
        // Drops the first and last characters blindly, so every pattern passed here must start
        // with ^ and end with $; once the anchors are gone, "x13900000000y" passes the phone
        // check.
        if (!regexStyle) {
            regex = regex.substring(1, regex.length() - 1);
        }

        return containsPattern(s, regex);
    }
}
