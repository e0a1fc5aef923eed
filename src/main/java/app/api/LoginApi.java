/*
 * Builds and sends the account requests: registration, password and token login, the QQ, Weibo and
 * WeChat login sessions, verification codes, login history, push device tokens and the
 * personalized-recommendation setting. Most methods fill a parameter map and pass it, with the
 * caller's callback, to the RequestService singleton. The two login-history readers instead wrap
 * the reply themselves and report through DislikeDataCallback. The three third-party logins share
 * one scheme: a small JSON login token holding the current time and the platform user id is passed
 * through DesCipher.encryptBase64 and escapeLoginToken, then sent with hand-built tokenInfo and
 * userInfoStr JSON strings. uploadDeviceToken also writes the token back into UserInfo and shared
 * preferences.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.AccountModel;
import com.talbezo.tanke.bean.UserInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import api.RequestService;
import api.ResponseCallback;
import api.Result;
import app.holder.AppPaths;
import app.page.type.MobileVerifyType;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.DesCipher;
import app.util.ResponseErrorHandler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import org.apache.http.HttpException;

/**
 * 登录相关的Api
 */
public class LoginApi {

	/**
	 * Tag for the Weibo login log line.
	 */
	public static String TAG = "UserLoginService";

	/**
	 * Percent-escapes Base64 characters that have a special meaning in a query string. The order
	 * matters: spaces become "+" first and are then caught by the "+" rule, so "a b/c=" becomes
	 * "a+b/c=" and finally "a%2Bb%2Fc%3D". Percent signs already present are left as they are. A
	 * null token throws NullPointerException.
	 */
	public static String escapeLoginToken(String token){
		String output = token.replaceAll("\\ ", "+");
		output = output.replaceAll("\\+", "%2B");
		output = output.replaceAll("\\/", "%2F");
		output = output.replaceAll("\\=", "%3D");
		return output;
	}

	/**
	 * 注册
	 */
	public static void registerAccount(Context context, Bitmap bitmap, String nickname, String newPasswd,
									   String account, String verifyCode, int realMan, File sFcClass, String birthday, ResponseCallback<String> callback) {
		// The fields go out as multipart form data. The file list holds at most one avatar and
		// stays empty when bitmap is null or writing it fails, so registration is still sent
		// without a picture.
		String url = TankeApplication.API_URL + "/v3/account";
		// 请求参数
		Map<String, String> prams = new HashMap<>();
		prams.put("nickname", nickname);
		prams.put("passwd", newPasswd);
		prams.put("accountNo", account);
		prams.put("verifyCode", verifyCode);
		prams.put("gender", realMan+"");
		if(!CommonUtils.isEmpty(birthday)) {
			prams.put("birthday", birthday + "");
		}

		List<File> list = new ArrayList<File>();
		if(bitmap != null){
			try {
				// The bitmap is written as a JPEG at quality 100 to a fixed temp.jpg in the image
				// cache directory, so each call overwrites the previous file.
				String sdCardPath = AppPaths.getImageCacheDir(context)+ "temp.jpg";	//图片名+后缀名
				File file = new File(sdCardPath);
				BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(file));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();
				os.close();
				list.add(file);
			} catch (Exception e) {

			}
		}
		RequestService.getInstance().sendPostMultipart(url, "file", list, prams, callback);
	}

	public static void authenticateSession(String uid, String uuid, String token,
										   ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/sessions/auth";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		// The parameter names differ from the argument names: uid is sent as authToken, uuid as
		// opToken and token as operator.
		params.put("authToken", uid);
		params.put("opToken", uuid);
		params.put("operator", token);
		RequestService.getInstance().sendPost(url, params, callback);
	}

	/**
	 * 检验验证码
	 */
	public static void checkVerificationCodeValidity(MobileVerifyType verifyType, String account,
	                                                 String verifyCode, boolean isThird, boolean selfThird, boolean isWalletPass, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/verification/code/validity";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		String verifyTypeStr;
		// Only ForCompleteDataViewController ("1") and ForResetPasswordViewController ("2") have
		// their own codes. Every other type, null included, maps to "3".
		if (verifyType == MobileVerifyType.ForCompleteDataViewController) {
			verifyTypeStr = "1";
		} else if (verifyType == MobileVerifyType.ForResetPasswordViewController) {
			verifyTypeStr = "2";
		} else {
			verifyTypeStr = "3";
		}
		// Any of isWalletPass, selfThird or isThird forces "3" and overrides the enum mapping. For
		// example, ForResetPasswordViewController with isThird true sends "3", not "2".
		if(isWalletPass) {
			verifyTypeStr = "3";
		} else {
			if(selfThird) {
				verifyTypeStr = "3";
			} else if (isThird) {
				verifyTypeStr = "3";
			}
		}

		params.put("verifyType", verifyTypeStr);
		params.put("verifyNo", account);
		params.put("verifyCode", verifyCode);
		RequestService.getInstance().sendGet(url, params, callback);
	}

	/**
	 * Nothing is sent when callback is null, since the result would have nowhere to go.
	 */
	public static void getUserLoginHistory(long userId, final DislikeDataCallback callback) {
		if(callback != null) {
			String url = TankeApplication.API_URL + "/loginhistory";
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", String.valueOf(userId));
			RequestService.getInstance().sendDelete(url, params, new ResponseCallback() {
				@Override
				public void onError(HttpException e, String msg) {
					// Transport errors are reported as onFailed(0); the exception and message are
					// dropped.
					callback.onFailed(0);
				}

				@Override
				public void onResponse(Result result) {
					try {
						JSONObject out = JSON.parseObject(result.data.toString());
						// When handleResponseError returns false, the method stops without calling
						// onDataSuccessGet. On success, an empty map is delivered and no field of
						// the reply is read.
						if (!ResponseErrorHandler.handleResponseError(out, callback)) {
							return;
						}
						callback.onDataSuccessGet(new HashMap<Object, Object>());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}


	/**
	 * Encrypts value with DES under a key built from the platform-default bytes of strSecretKey.
	 * It uses the provider's default mode and padding for "DES" and a fresh SecureRandom.
	 * DESKeySpec reads the first 8 key bytes and rejects a shorter key. That failure and any other
	 * are caught, so the method returns null instead of throwing.
	 */
	public static byte[] desEncrypt(String value, String strSecretKey) {
		byte[] bResult = null;
		try {
			SecureRandom sr = new SecureRandom();
			DESKeySpec desks = new DESKeySpec(strSecretKey.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sk = keyFactory.generateSecret(desks);
			Cipher cinp = Cipher.getInstance("DES");
			cinp.init(Cipher.ENCRYPT_MODE, sk, sr);
			bResult = cinp.doFinal(value.getBytes());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bResult;

	}
	/**
	 * 获取本地用户账号列表
	 */
	public static void getLocalLoginAccounts(int offset, int limit, final DislikeDataCallback callback) {
		// As with getUserLoginHistory, a null callback means no request is made.
		if (callback != null) {
			String url = TankeApplication.API_URL + "/loginhistory";
			Map<String, String> params = new HashMap<String, String>();
			params.put("offset", String.valueOf(offset));
			params.put("limit", String.valueOf(limit));
			RequestService.getInstance().sendGet(url, params, new ResponseCallback() {
				@Override
				public void onError(HttpException e, String msg) {
					callback.onFailed(0);
				}

				@Override
				public void onResponse(Result result) {
					try {
						JSONObject out = JSON.parseObject(result.data.toString());
						if (!ResponseErrorHandler.handleResponseError(out, callback)) {
							return;
						}

						// A reply without loginHistories yields an empty list rather than a
						// failure. Otherwise each element becomes one AccountModel, in array
						// order.
						List<AccountModel> itemList = new ArrayList<>();
						JSONArray loginHistoriesArray = out.getJSONArray("loginHistories");
						if(loginHistoriesArray != null) {
							for (int i = 0; i < loginHistoriesArray.size(); i++) {
								JSONObject loginHisObj = loginHistoriesArray.getJSONObject(i);
								itemList.add(new AccountModel(loginHisObj));
							}
						}


						// Results travel under these two fixed keys. count is read as an Integer
						// and is null when the reply lacks it.
						Map<Object, Object> resultMap = new HashMap<>();
						resultMap.put("getLocalLoginAccountList", itemList);
						resultMap.put("getLocalLoginAccountCount", out.getInteger("count"));
						callback.onDataSuccessGet(resultMap);
					} catch (Exception e) {
						e.printStackTrace();
						callback.onFailed(0);
					}
				}
			});
		}
	}

	/**
	 * Calls the QQ Graph endpoint directly rather than API_URL, with the access token placed into
	 * the query string unchanged. sendGetRaw takes only the finished URL.
	 */
	public static void getQqOpenId(String mToken, ResponseCallback<String> callback) {
		String url = "https://graph.qq.com/oauth2.0/me?access_token=" + mToken + "&unionid=1";
		RequestService.getInstance().sendGetRaw(url, callback);
	}

	/**
	 * 获取"个性化推荐"的状态
	 */
	public static void getPersonalRecommend(ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/personalrcmd";
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		RequestService.getInstance().sendGet(url, params, callback);
	}

	/**
	 * 获取用户信息
	 */
	public static void getUserInfos(int appSceneType, String usedIds, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/users/infos";
		Map<String, String> params = new HashMap<String, String>();
		params.put("appSceneType", appSceneType+"");
		// The usedIds argument is sent under the key token.
		params.put("token", usedIds);
		RequestService.getInstance().sendGet(url, params, callback);
	}


	/**
	 * 获取验证码
	 * @param captchaVerifyParam 人机验证需要的参数, 人机验证动作结束后会同时拿到此参数, type: string
	 */
	public static void sendVerificationCode(MobileVerifyType verifyType, String account, String captchaVerifyParam,
	                                        boolean isThird, boolean selfThird, boolean isWalletPass, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/v7/verification/code";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		String verifyTypeStr;
		// ForLoginViewController maps to "5"; the other codes match checkVerificationCodeValidity.
		// As there, any of the three flags below forces "3", and their order does not change the
		// result.
		if (verifyType == MobileVerifyType.ForCompleteDataViewController) {
			verifyTypeStr = "1";
		} else if (verifyType == MobileVerifyType.ForResetPasswordViewController) {
			verifyTypeStr = "2";
		} else if (verifyType == MobileVerifyType.ForLoginViewController) {
			verifyTypeStr = "5";
		} else {
			verifyTypeStr = "3";
		}
		if(isThird) {
			verifyTypeStr = "3";
		} else if (selfThird) {
			verifyTypeStr = "3";
		} else if (isWalletPass) {
			verifyTypeStr = "3";
		}
		AppLog.info("tag4", verifyTypeStr + "  verifyTypeStr  verifyNo  " + account);
		params.put("verifyType", verifyTypeStr);
		params.put("verifyNo", account);
		// captchaVerifyParam arrives as JSON text, and only its inner captchaVerifyParam field is
		// forwarded. Text without that field sends nothing for it. Text that does not parse is not
		// caught here, so the exception reaches the caller before any request is made.
		if (!TextUtils.isEmpty(captchaVerifyParam)) {
			JSONObject json = JSON.parseObject(captchaVerifyParam);
			if(json != null && json.containsKey("captchaVerifyParam")) {
				String verifyParam = json.getString("captchaVerifyParam");
				params.put("captchaVerifyParam", verifyParam);
			}
		}

		RequestService.getInstance().sendPost(url, params, callback);
	}

	/**
	 * 用qq登录
	 * @param deviceToken 推送码
	 */
	public static void loginWithQq(String nickName, String accessToken, String openid, String unionID, String gender,
								   String figureurl_qq_2, String description, String deviceToken, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/session/qq";

		// The login token pairs the current time in milliseconds with the openid and is rebuilt on
		// every call, so each request carries a fresh timestamp.
		String loginToken = "{\"time\":\""+ System.currentTimeMillis() + "\",\"openid\":\""+openid+"\"}";
		loginToken = DesCipher.encryptBase64(loginToken, "YOUR_LOGIN_TOKEN_KEY");
		loginToken = escapeLoginToken(loginToken);

		Map<String, String> params = new HashMap<>();
		// Values are concatenated into the JSON text unchanged. description is not forwarded, and
		// the description and figureurl_qq_1 fields are always empty.
		String tokenInfo = "{\"openid\":\""+openid+"\",\"access_token\":\""+accessToken+"\",\"unionid\":\""+unionID+"\"}";
		String userInfoStr =  "{\"nickname\":\""+nickName+"\",\"gender\":\""+gender+"\",\"figureurl_qq_2\":\""+figureurl_qq_2+"\",\"description\":\"\",\"figureurl_qq_1\":\"\"}";

		params.put("tokenInfo", tokenInfo);
		params.put("userInfoStr", userInfoStr);
		params.put("loginToken", loginToken);
		// deviceToken is always present in the request, as an empty string when none is given.
		if(!CommonUtils.isEmpty(deviceToken)) {
			params.put("deviceToken", deviceToken);
		} else {
			params.put("deviceToken", "");
		}
		RequestService.getInstance().sendPost(url, params, callback);
	}

	public static void loginWithWeibo(String userName, String nickName, String accessToken, String gender,
									  String description, String headerUrl, String sinaId, String deviceToken, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/session/sinaweibo";

		// One timestamp is read and shared by the log line and the token, so both show the same
		// time.
		long tempTime = System.currentTimeMillis();

		AppLog.error(TAG, "temptoken={\"time\":\""+tempTime+"\",\"openid\":\""+sinaId+"\"}");
		String loginToken = "{\"time\":\""+tempTime+"\",\"openid\":\""+sinaId+"\"}";
		loginToken = DesCipher.encryptBase64(loginToken, "YOUR_LOGIN_TOKEN_KEY");
		loginToken =  escapeLoginToken(loginToken);

		Map<String, String> params = new HashMap<String, String>();
		// sinaId fills the openid in tokenInfo, and userName becomes the id in userInfoStr.
		String tokenInfo = "{\"openid\":\""+sinaId+"\",\"access_token\":\""+accessToken+"\"}";
		String userInfoStr =  "{\"id\":\""+userName+"\",\"name\":\""+nickName+"\",\"gender\":\""+gender+"\",\"description\":\""+ description +"\",\"avatar_large\":\""+headerUrl+"\"}";

		params.put("tokenInfo", tokenInfo);
		params.put("userInfoStr", userInfoStr);
		params.put("loginToken", loginToken);
		if(!CommonUtils.isEmpty(deviceToken)) {
			params.put("deviceToken", deviceToken);
		} else {
			params.put("deviceToken", "");
		}
		RequestService.getInstance().sendPost(url, params, callback);
	}

	public static void loginWithWeixin(String userName, String nickName, String accessToken, String sex,
									   String headerUrl, String province, String deviceToken, String unionId, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/session/weixin";

		// Only the exact string "男" gives gender "1". Anything else, null included, gives "0"; for
		// example, sex "女" gives "0".
		String genderString = "0";
		if("男".equals(sex)) {
			genderString = "1";
		}

		AppLog.info("login", "generString:"+genderString);

		String loginToken = "{\"time\":\""+ System.currentTimeMillis() + "\",\"openid\":\""+userName+"\"}";
		loginToken = DesCipher.encryptBase64(loginToken, "YOUR_LOGIN_TOKEN_KEY");
		loginToken = escapeLoginToken(loginToken);

		Map<String, String> params = new HashMap<String, String>();
		// userName serves as the openid inside the login token and as wechat_user_id here.
		String tokenInfo = "{\"wechat_user_id\":\""+userName+"\",\"unionid\":\""+unionId+"\",\"access_token\":\""+accessToken+"\"}";
		String userInfoStr = "{\"id\":\""+userName+"\",\"username\":\""+nickName+"\",\"province\":\""+province+"\",\"gender\":\""+genderString+"\",\"icon\":\""+headerUrl+"\"}";

		params.put("tokenInfo", tokenInfo);
		params.put("userInfoStr", userInfoStr);
		params.put("loginToken", loginToken);
		if(!CommonUtils.isEmpty(deviceToken)) {
			params.put("deviceToken", deviceToken);
		} else {
			params.put("deviceToken", "");
		}
		RequestService.getInstance().sendPost(url, params, callback);
	}

	/**
	 * 上传用户本地登录帐号信息
	 */
	public static void uploadLoginHistory() {
		// Posts the stored account list as JSON, without a token. Failures, whether thrown while
		// building the request or returned by the server, only print or are ignored, and a reply
		// is only logged.
		try {
			String url = TankeApplication.API_URL + "/loginhistory";
			Map<String, String> params = new HashMap<String, String>();
			params.put("accounts", JSON.toJSONString(AppPrefs.getAccountList()));

			RequestService.getInstance().sendPost(url, params, new ResponseCallback() {
				@Override
				public void onError(HttpException e, String msg) {
				}

				@Override
				public void onResponse(Result result) {
					AppLog.debug("sdfsf", result.data.toString());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sent as a PUT that carries the verification code rather than an old password.
	 */
	public static void changePassword(String account, String verifyCode, String newPasswd, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/v2/passwd";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("accountNo", account);
		params.put("verifyCode", verifyCode);
		params.put("newPasswd", newPasswd);
		RequestService.getInstance().sendPut(url, params, callback);
	}

	/**
	 * 登录
	 * @param deviceToken 推送码
	 */
	public static void login(String mail, String passwd, String deviceToken, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/session";

		Map<String, String> params = new HashMap<String, String>();
		// The mail argument is sent as loginNo. deviceToken follows the same always-present rule
		// as the third-party logins.
		params.put("loginNo", mail);
		params.put("passwd", passwd);
		if(!CommonUtils.isEmpty(deviceToken)) {
			params.put("deviceToken", deviceToken);
		} else {
			params.put("deviceToken", "");
		}

		RequestService.getInstance().sendPost(url, params, callback);
	}

	/**
	 * 设置"个性化推荐"的状态
	 */
	public static void setPersonalRecommendStatus(int status, ResponseCallback<String> callback) {
		String url = TankeApplication.API_URL + "/personalrcmd";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", UserInfo.getInstance().getUserToken());
		params.put("status", String.valueOf(status));
		RequestService.getInstance().sendPost(url, params, callback);
	}

	/**
	 * 使用token登录
	 */
	public static void loginWithToken(String token, ResponseCallback<String> callback) {
		// The supplied token is sent as given, rather than read from UserInfo like most calls in
		// this class.
		String url = TankeApplication.API_URL + "/sessions/token";
		// 请求参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		RequestService.getInstance().sendPost(url, params, callback);
	}

	/**
	 * 上传推送码
	 */
	public static void uploadDeviceToken(final String deviceToken) {
		String url = TankeApplication.API_URL + "/deviceToken";
		Map<String, String> params = new HashMap<String, String>();
		if(!CommonUtils.isEmpty(deviceToken)) {
			params.put("deviceToken", deviceToken);
		} else {
			params.put("deviceToken", "");
		}
		// Every upload uses the fixed type "2".
		params.put("type", "2");
		RequestService.getInstance().sendPost(url, params, new ResponseCallback<String>() {
			@Override
			public void onError(HttpException error, String msg) {
			}
			@Override
			public void onResponse(Result<String> result) {
				// On any reply, failed or not, a logged-in user gets the new device token stored
				// and saved to the database. Only a reply whose success flag is true also records
				// the token in the appConfiger preferences; a null parse result skips that write.
				UserInfo userInfo = UserInfo.getInstance();
				if (userInfo.isLogin()) {
					userInfo.setDeviceToken(deviceToken);
					userInfo.saveToDB();
				}
				JSONObject jsonObject = JSON.parseObject(result.data);
				if(jsonObject != null && jsonObject.getBooleanValue("success")){
					SharedPreferences defaultPreferences = AppPrefs.getNamedPrefs("appConfiger");
					defaultPreferences.edit().putString("deviceToken",deviceToken).apply();
				}
			}
		});
	}
}
