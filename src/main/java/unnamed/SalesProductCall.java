/*
 * Fetches sales products with a GET request to the sales product endpoint, sending the sno and key
 * given at construction. call returns the ResponseResult typed as Object.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

public class SalesProductCall implements Func0 {
	
	final MembershipCenterActivity activity;
	private final String sno;
	private final String key;
	
	public SalesProductCall(MembershipCenterActivity activity,
			String sno, String key){
		super();
		this.activity = activity;
		this.sno = sno;
		this.key = key;
	}
	

	@Override
	public Object call() {
		return fetchSalesProduct();
	}
	
	/**
	 * Each call builds a fresh parameter map and sends a new request; nothing is kept between
	 * calls.
	 */
	public ResponseResult fetchSalesProduct() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", this.sno);
		map.put("key", this.key);
		
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/sales/product", map, "GET");
	}

}
