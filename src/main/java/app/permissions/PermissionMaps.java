package app.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.obratec.ting.android.host.R;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Media read permissions by kind of media. From Android 13 images, video and audio each have
 * their own permission, and from Android 14 the user may grant access to selected photos and
 * videos only (partial access); before 13 one storage permission covers all media.
 * Request maps pair each permission with the string shown when it is denied.
 */
public class PermissionMaps {
    private static final String TAG = "PermissionMaps";
    /** Android 14: access to the photos and videos the user picked. */
    private static final String READ_MEDIA_VISUAL_USER_SELECTED = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";

    /** Media whose read permissions are checked or listed. */
    public enum PermissionGroup {
        IMAGE, VIDEO, AUDIO, IMAGE_AND_VIDEO, ALL
    }

    /** Media whose read permissions are requested (as a request map). */
    public enum PermissionType {
        IMAGE, AUDIO, IMAGE_AND_VIDEO
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    // region permission names

    public static List<String> getPermissions(PermissionGroup group) {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            return permissions;
        }
        switch (group) {
            case IMAGE:
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                break;
            case VIDEO:
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                break;
            case AUDIO:
                permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                break;
            case IMAGE_AND_VIDEO:
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                break;
            case ALL:
            default:
                permissions.addAll(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO));
                break;
        }
        return permissions;
    }

    public static List<String> getPermissionNames(Context context, PermissionGroup group) {
        return getPermissions(group);
    }

    private static PermissionGroup groupOf(PermissionType type) {
        switch (type) {
            case IMAGE:
                return PermissionGroup.IMAGE;
            case AUDIO:
                return PermissionGroup.AUDIO;
            default:
                return PermissionGroup.IMAGE_AND_VIDEO;
        }
    }

    // endregion

    // region request maps

    /** Each permission of the group with the string shown when it is denied. */
    public static HashMap<String, Integer> buildReadPermissionRequestMap(PermissionGroup group, int deniedTextRes) {
        HashMap<String, Integer> map = new HashMap<>();
        for (String permission : getPermissions(group)) {
            map.put(permission, deniedTextRes);
        }
        return map;
    }

    public static HashMap<String, Integer> buildPermissionMap(PermissionGroup group) {
        int deniedText = group == PermissionGroup.AUDIO ? R.string.host_deny_perm_record : R.string.host_deny_perm_read_sdcard;
        return buildReadPermissionRequestMap(group, deniedText);
    }

    public static HashMap<String, Integer> getPermissionMap(PermissionGroup group) {
        return buildPermissionMap(group);
    }

    public static HashMap<String, Integer> getPermissions(PermissionType type) {
        return buildPermissionMap(groupOf(type));
    }

    public static HashMap<String, Integer> permissionsOf(PermissionType type) {
        return getPermissions(type);
    }

    // endregion

    // region checks

    private static boolean granted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Every permission of the group is granted in full. */
    public static boolean isGranted(Context context, PermissionGroup group) {
        for (String permission : getPermissions(group)) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasImagePermission(Context context) {
        return isGranted(context, PermissionGroup.IMAGE);
    }

    public static boolean hasVideoPermission(Context context) {
        return isGranted(context, PermissionGroup.VIDEO);
    }

    public static boolean hasAudioPermission(Context context) {
        return isGranted(context, PermissionGroup.AUDIO);
    }

    public static boolean hasFullMediaPermission(Context context) {
        return isGranted(context, PermissionGroup.IMAGE_AND_VIDEO);
    }

    public static boolean hasStoragePermission(Context context) {
        return isGranted(context, PermissionGroup.IMAGE_AND_VIDEO);
    }

    /** Android 14 and later lets the user grant access to selected photos and videos only. */
    public static boolean isVisualMediaSelectable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /** Only selected photos and videos are readable. */
    public static boolean isPartialAccessGranted(Context context) {
        return isVisualMediaSelectable() && granted(context, READ_MEDIA_VISUAL_USER_SELECTED)
                && !hasFullMediaPermission(context);
    }

    /** With partial access the picker offers to select more media. */
    public static boolean shouldShowSelectMore(Context context) {
        return isPartialAccessGranted(context);
    }

    /** Images can be read, in full or for the selected ones. */
    public static boolean hasImageReadAccess(Context context) {
        return hasImagePermission(context) || isPartialAccessGranted(context);
    }

    public static boolean hasReadPermission(Context context) {
        return hasFullMediaPermission(context) || isPartialAccessGranted(context);
    }

    public static boolean hasPermission(Context context) {
        return hasImageReadAccess(context);
    }

    /** "full", "partial" or "none", for logs. */
    public static String getImageReadAccess(Context context) {
        if (hasImagePermission(context)) {
            return "full";
        }
        return isPartialAccessGranted(context) ? "partial" : "none";
    }

    private static boolean isVisualMediaPermission(String permission) {
        return Manifest.permission.READ_MEDIA_IMAGES.equals(permission)
                || Manifest.permission.READ_MEDIA_VIDEO.equals(permission);
    }

    /**
     * A photo or video permission that need not be asked for because the user already granted
     * access to selected media.
     */
    public static boolean isRequestImagePermissionAndAccessed(Activity activity, String permission) {
        return isVisualMediaPermission(permission) && isPartialAccessGranted(activity);
    }

    /** A denied photo or video permission that still has partial access. */
    public static boolean isPartialVisualAccessGranted(Activity activity, String permission) {
        return isVisualMediaPermission(permission) && isPartialAccessGranted(activity);
    }

    // endregion
}
