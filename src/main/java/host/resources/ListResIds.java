/*
 * Four mutable static int fields holding resource identifiers, read by name.
 */
package host.resources;

public final class ListResIds {

	public static int emotion_icons = 2130903040;
	public static int emotion_names = 2130903041;
	public static int login_bind_setting_list = 2130903044;
	public static int login_country_list = 2130903045;
}
