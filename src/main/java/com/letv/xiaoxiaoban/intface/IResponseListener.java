/*
 * Callback that receives a ResponseResult through onRecieveData.
 */
package com.letv.xiaoxiaoban.intface;

import com.letv.xiaoxiaoban.util.ResponseResult;

public interface IResponseListener {
	void onRecieveData(ResponseResult data);
}
