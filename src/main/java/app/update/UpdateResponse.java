/*
 * Wraps a JSON reply and sets the result to SUCCESS when either the status or the success field
 * reads ok, in any case, and to FAIL otherwise.
 */
package app.update;

import org.json.JSONObject;

import unnamed.BaseResponse;

public class UpdateResponse extends BaseResponse {
	
	public ResponseStatus resultStatus;

	public UpdateResponse(JSONObject json) {
		super(json);
		if("ok".equalsIgnoreCase(json.optString("status")) || "ok".equalsIgnoreCase(json.optString("success")))
			this.resultStatus = ResponseStatus.SUCCESS;
		else
			this.resultStatus = ResponseStatus.FAIL;
	}

}
