/*
 * Holds a status code and a data string from a server reply. They are either pulled out of JSON
 * through HttpUtils or passed in directly.
 */
package com.letv.xiaoxiaoban.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {
    
    public int status;
    public String data;
    
    public ResponseResult(JSONObject result){
        this.data = HttpUtils.getData(result);
        this.status = HttpUtils.getStatus(result);
    }
    
    /**
     * Throws JSONException when the text is not a valid JSON object.
     */
    public ResponseResult(String result) throws JSONException{
        this(new JSONObject(result));
    }
    
    /**
     * Takes the data and status as given, without parsing anything.
     */
    public ResponseResult(int httpStatus,String result,int statusCode){
        this.data=result;
        this.status=statusCode;
    }
    
    public boolean isSuccess(){
        // Only a status of exactly 1 counts as success.
        return status == 1;
    }
    
    @Override
    public String toString(){
        return " "+data+" "+status;
    }
}
