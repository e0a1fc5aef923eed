package app.api;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import api.RequestService;
import api.ResponseCallback;

public class ReportApi {

	/**
	* 举报
	* @param oid 对象id
	* @param type 对象类型
	* @param rtype 举报类型
	* @param content 内容
	* @param cb 回调
	*/
	public static void reportContent(long oid, int type, int rtype, String content, ResponseCallback<String> cb) {
		String url = TankeApplication.API_URL + "/reports";

		UserInfo ui = UserInfo.getInstance();
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", ui.getUserToken());
		map.put("objectId", oid +"");
		map.put("objectType", type + "");
		map.put("reportType", rtype + "");
		// Every value goes through string concatenation, so a null content is sent as the text
		// "null" rather than omitted.
		map.put("content", content + "");
		RequestService.getInstance().sendPost(url, map, cb);
	}
}
