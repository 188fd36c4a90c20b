/*
 * Gson-mapped login outcome. The constructor stores the boolean isNewUser as 1 for true and 0 for
 * false, to match the int field that the JSON key maps to.
 */
package login2;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LoginResult {
	@SerializedName("isNewUser")
	public int isNewUser;
	@Nullable
	@SerializedName("message")
	public String message;
	@SerializedName("pageName")
	public String pageName;
	/**
	 * The props map is stored as the reference passed in, not copied.
	 */
	@SerializedName("props")
	public Map<String, String> props;
	@SerializedName("result")
	public int result;
	@Nullable
	@SerializedName("type")
	public String type;
	
	public LoginResult(String pageName, int result, @Nullable String type, @Nullable String message, boolean isNewUser, Map<String, String> props) {
		this.pageName = pageName;
		this.result = result;
		this.type = type;
		this.message = message;
		this.isNewUser = isNewUser ? 1 : 0;
		this.props = props;
	}
}
