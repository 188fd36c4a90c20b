/*
 * Inserts one event into the first calendar the provider lists, then, if asked, a reminder for it.
 * The result goes to the callback as JSON with "success" and "msg". The checks run in order:
 * permissions, required fields, a calendar account, then the insert. The first check that fails
 * sends its own message and ends the call. The callback runs on the calling thread and must not be
 * null.
 */
package calendar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.xmutil.Logger;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a page's event into the phone's calendar (the JS SDK's calendar.write): title,
 * description, startTime and endTime in milliseconds, and an optional reminder "alarm" in minutes
 * before the start. The answer says whether it was written ("success") and why not ("msg").
 */
public class CalendarHelper {

    private static final String TAG = "CalendarHelper";

    public interface Callback {
        void onResult(JSONObject result);
    }

    public static void log(String msg) {
        Logger.i(TAG, msg);
    }

    public static void writeEvent(FragmentActivity activity, JSONObject params, Callback callback) {
        // Read and write calendar permission must both be granted already; nothing is requested
        // here, and a missing permission is only reported.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            callback.onResult(result(false, "no calendar permission"));
            return;
        }
        String title = params.optString("title");
        long start = params.optLong("startTime", 0);
        // A missing endTime falls back to startTime, which gives an event with no length.
        long end = params.optLong("endTime", start);
        // optString gives "" for a missing title, so a missing or empty title is rejected, and so
        // is a start of 0 or less.
        if (title.isEmpty() || start <= 0) {
            callback.onResult(result(false, "title and startTime are required"));
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        // Takes the first row the calendars query returns; -1 means there is no calendar or the
        // query failed.
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            callback.onResult(result(false, "no calendar account"));
            return;
        }
        try {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, params.optString("description"));
            event.put(CalendarContract.Events.DTSTART, start);
            // An end before the start is raised to the start, e.g. start 1000 and end 500 give
            // DTEND 1000.
            event.put(CalendarContract.Events.DTEND, Math.max(end, start));
            // The device's current time zone is stored with the event; start and end are epoch
            // milliseconds.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                callback.onResult(result(false, "insert failed"));
                return;
            }
            // alarm is minutes before the start. A missing alarm (-1) or a negative one adds no
            // reminder, while 0 adds one at the start time.
            int alarm = params.optInt("alarm", -1);
            if (alarm >= 0) {
                ContentValues reminder = new ContentValues();
                // The new event's id is the last path segment of the returned uri. If it does not
                // parse as a number, the catch below reports failure.
                reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
                reminder.put(CalendarContract.Reminders.MINUTES, alarm);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            callback.onResult(result(true, ""));
        } catch (Exception e) {
            log("writeEvent failed: " + e);
            // String.valueOf turns a null message into the text "null", so msg always holds a
            // string.
            callback.onResult(result(false, String.valueOf(e.getMessage())));
        }
    }

    /**
     * The finally block closes the cursor on every path, including when the query throws.
     */
    private static long firstCalendarId(ContentResolver resolver) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            log("query calendars failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Builds the callback payload; msg is "" on success.
     */
    private static JSONObject result(boolean success, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("success", success);
            result.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
