/*
 * Keeps the raw JSONObject public so that subclasses and callers can read its fields directly.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A server reply read from its JSON object; subclasses read their own fields from it.
 */
public class BaseResponse {
	public JSONObject json;

	public BaseResponse(JSONObject json) {
		this.json = json;
	}
}
