/*
 * Builds a GET URL by appending nine parameters from a fastjson object to the fixed baseUrl. The
 * keys appear in alphabetical order. Each value is read through StringUtils.getStringOrEmpty and
 * appended as is, with no URL encoding, so values must already be URL-safe.
 */
package pay.contract;

import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class EntrustUrlBuilder {
  public final String baseUrl = "https://api.mch.weixin.qq.com/papay/entrustweb?";
  
  public String buildUrl(JSONObject json){
    StringBuilder urlBuilder = new StringBuilder(baseUrl);
    // A null object yields baseUrl alone, ending in the bare ?.
    if(json != null) {
      // The first pair has no leading &, since baseUrl already ends with ?.
      urlBuilder.append("appid=").append(StringUtils.getStringOrEmpty(json,"appid"));
      urlBuilder.append("&contract_display_account=").append(StringUtils.getStringOrEmpty(json,"contract_display_account"));
      urlBuilder.append("&mch_id=").append(StringUtils.getStringOrEmpty(json,"mch_id"));
      urlBuilder.append("&out_trade_no=").append(StringUtils.getStringOrEmpty(json,"out_trade_no"));
      urlBuilder.append("&plan_id=").append(StringUtils.getStringOrEmpty(json,"plan_id"));
      urlBuilder.append("&request_serial=").append(StringUtils.getStringOrEmpty(json,"request_serial"));
      urlBuilder.append("&sign=").append(StringUtils.getStringOrEmpty(json,"sign"));
      urlBuilder.append("&timestamp=").append(StringUtils.getStringOrEmpty(json,"timestamp"));
      urlBuilder.append("&version=").append(StringUtils.getStringOrEmpty(json,"version"));
    }
    return urlBuilder.toString();
  }
}
