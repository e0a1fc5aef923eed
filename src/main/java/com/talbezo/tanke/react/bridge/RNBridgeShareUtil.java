/*
 * Shares an article from JavaScript and answers through a promise. share fills the URL, title,
 * brief and image from params, then, by platform code, starts a web share (3, 5, 4), a text share
 * (1), an in-app preview (106) or a clipboard copy (107). The module is its own share listener, so
 * the promise kept in the field is settled later by onResult, onError or onCancel, and each new
 * share call replaces it.
 */
package com.talbezo.tanke.react.bridge;

import android.app.Service;
import android.content.Intent;
import android.text.ClipboardManager;

import com.ixberel.ixberel.R;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage1.PreViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.config4.ActivityStack;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;

public class RNBridgeShareUtil extends ReactContextBaseJavaModule  implements UMShareListener{
	private Promise promise;

	public RNBridgeShareUtil(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		// JavaScript finds this module under this name, not under the class name.
		return "RNBridgeUMSocial";
	}
	
	@ReactMethod
	public void share(int platform, String articleId ,ReadableMap params , Promise p) {
		try {
			this.promise = p;

			String url = "";
			String title = "";
			String brief = "";
			String img = "";
			if (params!=null) {
				if (params.hasKey("title")) {
					title = params.getString("title");
				}

				if (params.hasKey("brief")) {
					brief = params.getString("brief");
				}

				if (params.hasKey("url")) {
					url = params.getString("url");
				}

				if (params.hasKey("img")) {

					img = params.getString("img");
				}

				if (params.hasKey("isImagMode")) {
					params.getBoolean("isImagMode");
				}

			}

			// A blank url falls back to the fixed site address.
			if (StringUtils.isBlank(url)) {
				url = "https://www.app.example" ;
			}

			if (!url.contains("https")) {
				url = url.replaceAll("http", "https") ;
			}

			UMWeb web = new UMWeb(url);
			// Without an image, the bundled logo drawable is the thumbnail; otherwise img is
			// passed to UMImage as a string.
			if (CommonUtils.isEmpty(img)) {
				UMImage thumb = new UMImage(ActivityStack.getCurrentActivity(), R.drawable.logo_moju);
				web.setThumb(thumb); //缩略图
			}else {
				UMImage thumb =  new UMImage(ActivityStack.getCurrentActivity(), img);
				web.setThumb(thumb);
			}

			web.setDescription(brief);
			// JavaScript must send one of these fixed numeric codes; any other code falls to
			// default and does nothing.
			switch (platform) { //与枚举值对应

				//微信好友
				case 3:
					web.setTitle(title);
					//网页
					new ShareAction(ActivityStack.getCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(web).share();
					break;

				//微信朋友圈
				case 5:
		          web.setTitle(title);
		          //网页
		          new ShareAction(ActivityStack.getCurrentActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this).withMedia(web).share();
		          break;

		          // QQ
				case 4:
		          web.setTitle(title);

		          new ShareAction(ActivityStack.getCurrentActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(this).withMedia(web).share();
		          break;

		          //应用内预览
					case 106:
						// Cases 106 and 107 start no share action, so none of the listener methods
						// below runs for them.
						if (ActivityStack.getTopActivity() != null) {
							Intent intent = new Intent();
							intent.setClass(ActivityStack.getCurrentActivity(), PreViewActivity.class);
							// articleId is converted with StringUtils.parseInt before it goes into
							// the intent.
							intent.putExtra("articleId", StringUtils.parseInt(articleId));
							ActivityStack.getTopActivity().startActivity(intent);
						}
				    break;
				//微博
				    case 1:
					// This share sends text only, fixed hashtag lines followed by the title, url
					// and brief; the UMWeb object built above is not used.
					new ShareAction(ActivityStack.getCurrentActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withText("#示例应用#\r#小说推荐#\r#推文#\n\n"+title + " " + url +"\n\n" +brief).share() ;
					break;
					
					//复制链接到剪贴板
				   case 107:
					 ClipboardManager c = (ClipboardManager) TankeApplication.getInstance().getSystemService(Service.CLIPBOARD_SERVICE);
					 // The copied URL is the one after the https rewrite above.
					 c.setText(url);
					   break ;
				   default:
					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
			// Only exceptions thrown while the share is being set up reject the promise here.
			p.reject("fail");
		}
	}

	@Override
	public void onStart(SHARE_MEDIA media) {
		// Starting a share only logs, and the promise stays open until a result, error or cancel
		// arrives.
		AppLog.debug("dfdf", "fail") ;
	}

	@Override
	public void onResult(SHARE_MEDIA media){
		// A successful share resolves the promise; errors and cancels reject it.
		if (this.promise!=null) {
			this.promise.resolve("success");
		}
	}

	@Override
	public void onError(SHARE_MEDIA media, Throwable error) {
		AppLog.debug("dfdf", "fail") ;
		if (this.promise!=null) {
			this.promise.reject("fail");
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA media) {
		AppLog.debug("dfdf", "fail") ;
		if (this.promise!=null) {
			this.promise.reject("fail");
		}
	}
}
