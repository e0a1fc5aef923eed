/*
 * Maps the Activity currently on screen to an integer scene code held in plain int constants.
 * getSceneType takes the activity's local class name, cuts it down to the part after the last dot,
 * and looks that simple name up in a string switch. Each listed name returns one constant, and a
 * null activity or any unlisted name returns SCENE_0. The class holds no state, so the static
 * method can be called from anywhere in any order.
 */
package com.valdazo.tanke.enums;

import android.app.Activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端内的场景
 * 
 * @Description: 客户端内的场景
 */
public class AppSceneType {

	/**
	 * A marker annotation kept only in source and dropped at compile time. It has no elements, so
	 * it lists no allowed values and the compiler checks nothing against it; here it only tags
	 * getSceneType's return type.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface AppSceneTypeValue {

	}

	/**
	 * The fallback code. It is returned both for a null activity and for any class name that
	 * matches no case, so a caller seeing 0 cannot tell these two situations apart.
	 */
	public static final int SCENE_0 = 0;

	/**
	 * The only code in the hundreds below 200; every constant after it in the list has a value of
	 * 201 or more.
	 */
	public static final int SCENE_100 = 100;

	/**
	 * From here on, each constant's value equals the number in its name and rises by one per line.
	 * A new scene should follow that pattern so its name alone tells its value when reading logs
	 * or switch results.
	 */
	public static final int SCENE_201 = 201;

	public static final int SCENE_202 = 202;

	public static final int SCENE_203 = 203;

	public static final int SCENE_204 = 204;

	public static final int SCENE_205 = 205;

	public static final int SCENE_206 = 206;

	public static final int SCENE_207 = 207;

	public static final int SCENE_208 = 208;

	public static final int SCENE_209 = 209;

	public static final int SCENE_210 = 210;

	public static final int SCENE_211 = 211;

	public static final int SCENE_212 = 212;

	public static final int SCENE_213 = 213;

	public static final int SCENE_214 = 214;

	public static final int SCENE_215 = 215;

	public static final int SCENE_216 = 216;

	public static final int SCENE_217 = 217;

	public static final int SCENE_218 = 218;

	public static final int SCENE_219 = 219;

	public static final int SCENE_220 = 220;

	public static final int SCENE_221 = 221;

	public static final int SCENE_222 = 222;

	public static final int SCENE_223 = 223;

	public static final int SCENE_224 = 224;

	public static final int SCENE_225 = 225;

	public static final int SCENE_226 = 226;

	public static final int SCENE_227 = 227;

	public static final int SCENE_228 = 228;

	public static final int SCENE_229 = 229;

	public static final int SCENE_230 = 230;

	public static final int SCENE_231 = 231;

	public static final int SCENE_232 = 232;

	public static final int SCENE_233 = 233;

	public static final int SCENE_234 = 234;

	public static final int SCENE_235 = 235;

	public static final int SCENE_236 = 236;

	public static final int SCENE_237 = 237;

	public static final int SCENE_238 = 238;

	public static final int SCENE_239 = 239;

	public static final int SCENE_240 = 240;

	public static final int SCENE_241 = 241;

	public static final int SCENE_242 = 242;

	public static final int SCENE_243 = 243;

	/**
	 * SCENE_244 is not defined, so the sequence jumps from 243 to 245. Code that walks a numeric
	 * range of scene codes must allow for the gap.
	 */
	public static final int SCENE_245 = 245;

	public static final int SCENE_246 = 246;

	public static final int SCENE_247 = 247;

	public static final int SCENE_248 = 248;

	public static final int SCENE_249 = 249;

	public static final int SCENE_250 = 250;

	public static final int SCENE_251 = 251;

	public static final int SCENE_252 = 252;

	public static final int SCENE_253 = 253;

	public static final int SCENE_254 = 254;

	public static final int SCENE_255 = 255;

	public static final int SCENE_256 = 256;

	public static final int SCENE_257 = 257;

	public static final int SCENE_258 = 258;

	public static final int SCENE_259 = 259;

	public static final int SCENE_260 = 260;

	public static final int SCENE_261 = 261;

	public static final int SCENE_262 = 262;

	public static final int SCENE_263 = 263;

	public static final int SCENE_264 = 264;

	public static final int SCENE_265 = 265;

	public static final int SCENE_266 = 266;

	public static final int SCENE_267 = 267;

	public static final int SCENE_268 = 268;

	public static final int SCENE_269 = 269;

	public static final int SCENE_270 = 270;

	public static final int SCENE_271 = 271;

	public static final int SCENE_272 = 272;

	public static final int SCENE_273 = 273;

	public static final int SCENE_274 = 274;

	public static final int SCENE_275 = 275;

	public static final int SCENE_276 = 276;

	public static final int SCENE_277 = 277;

	public static final int SCENE_278 = 278;

	public static final int SCENE_279 = 279;

	public static final int SCENE_280 = 280;

	public static final int SCENE_281 = 281;

	public static final int SCENE_282 = 282;

	public static final int SCENE_283 = 283;

	public static final int SCENE_284 = 284;

	public static final int SCENE_285 = 285;

	public static final int SCENE_286 = 286;

	public static final int SCENE_287 = 287;

	public static final int SCENE_288 = 288;

	public static final int SCENE_289 = 289;

	public static final int SCENE_290 = 290;

	public static final int SCENE_291 = 291;

	public static final int SCENE_292 = 292;

	public static final int SCENE_293 = 293;

	public static final int SCENE_294 = 294;

	public static final int SCENE_295 = 295;

	public static final int SCENE_296 = 296;

	public static final int SCENE_297 = 297;

	public static final int SCENE_298 = 298;

	public static final int SCENE_299 = 299;

	public static final int SCENE_300 = 300;

	public static final int SCENE_301 = 301;

	public static final int SCENE_302 = 302;

	public static final int SCENE_303 = 303;

	public static final int SCENE_304 = 304;

	public static final int SCENE_305 = 305;

	public static final int SCENE_306 = 306;

	public static final int SCENE_307 = 307;

	public static final int SCENE_308 = 308;

	public static final int SCENE_309 = 309;

	public static final int SCENE_310 = 310;

	public static final int SCENE_311 = 311;

	public static final int SCENE_312 = 312;

	public static final int SCENE_313 = 313;

	public static final int SCENE_314 = 314;

	public static final int SCENE_315 = 315;

	public static final int SCENE_316 = 316;

	public static final int SCENE_317 = 317;

	public static final int SCENE_318 = 318;

	public static final int SCENE_319 = 319;

	public static final int SCENE_320 = 320;

	public static final int SCENE_321 = 321;

	public static final int SCENE_322 = 322;

	public static final int SCENE_323 = 323;

	public static final int SCENE_324 = 324;

	public static final int SCENE_325 = 325;

	public static final int SCENE_326 = 326;

	public static final int SCENE_327 = 327;

	public static final int SCENE_328 = 328;

	public static final int SCENE_329 = 329;

	public static final int SCENE_330 = 330;

	public static final int SCENE_331 = 331;

	public static final int SCENE_332 = 332;

	public static final int SCENE_333 = 333;

	public static final int SCENE_334 = 334;

	public static final int SCENE_335 = 335;

	public static final int SCENE_336 = 336;

	public static final int SCENE_337 = 337;

	public static final int SCENE_338 = 338;

	public static final int SCENE_339 = 339;

	public static final int SCENE_340 = 340;

	public static final int SCENE_341 = 341;

	public static final int SCENE_342 = 342;

	public static final int SCENE_343 = 343;

	/**
	 * Holds the same value as SCENE_343, so the two are interchangeable as ints, and a switch
	 * could not use both as separate case labels.
	 */
	public static final int SCENE_343_ALT = 343;

	/**
	 * 判断界面场景
	 */
	public static
    @AppSceneTypeValue
    int getSceneType(Activity act) {
		// 如果传入的activity为空，则判断场景为0
		if (act == null) {
			return AppSceneType.SCENE_0;
		}

		// getLocalClassName gives the class name relative to the application package, which still
		// contains dots when the activity lives in a subpackage. The following steps reduce it to
		// the simple name.
		String localClassName = act.getLocalClassName();
		act.getClass().toString();
		// Keeps only the text after the last dot. For example, ui.detail.DetailActivity becomes
		// DetailActivity and returns SCENE_278. When there is no dot, lastIndexOf yields -1, plus
		// one gives 0, and the whole name is kept unchanged.
		localClassName = localClassName.substring(localClassName.lastIndexOf(".") + 1);
		// A switch on a String matches with equals, so the comparison is exact and case-sensitive.
		// Because only the simple name is compared, activities with the same simple name in
		// different packages get the same code, and a subclass with a different name falls through
		// to SCENE_0.
		switch (localClassName) {
		// Case order has no effect on the result, since every label is distinct and every branch
		// returns directly without falling through. New activities can be added anywhere in the
		// list.
		case "CallPaperInfoActivity":
			return AppSceneType.SCENE_291;

		case "TankeMojuActivity":
			return AppSceneType.SCENE_336;

		case "ProfitActivity":
			return AppSceneType.SCENE_325; // 我的收益

		case "TicketHistoryActivity":
			return AppSceneType.SCENE_243; // 打赏历史记录页

		case "TagsActivity":
			return AppSceneType.SCENE_260;

		case "MyMessageActivity":
			return AppSceneType.SCENE_321; // 我的消息

		case "MyAccountActivity":
			return AppSceneType.SCENE_315; // 我的账户

		case "WorksManagerActivity":
			return AppSceneType.SCENE_290; // 作品管理

		case "MyVirtualIconActivity":
			return AppSceneType.SCENE_313; // 我的虚拟形象

		case "VipPageActivity":
			return AppSceneType.SCENE_228; // vip页

		case "DetailVoteTicketListActivity":
			return AppSceneType.SCENE_276;

		case "ClearCacheActivity":
			return AppSceneType.SCENE_301; // 清除缓存

		// This matches DetailActivity exactly. Other names that merely contain Detail, such as
		// DetailVoteTicketListActivity or DetailDonationsListActivity, have their own cases and
		// are not caught here.
		case "DetailActivity":
			return AppSceneType.SCENE_278; // 详情页

		case "MyLoginActivity":
			return AppSceneType.SCENE_262; // 我的登录

		case "ReadCordActivity":
			return AppSceneType.SCENE_224; // 阅读记录

		case "TankeRNCommonActivity":
			return AppSceneType.SCENE_337;

		case "SeriesPageActivity":
			return AppSceneType.SCENE_253; // 系列页

		case "PreViewActivity":
			return AppSceneType.SCENE_277;

		case "InviteActivity":
			return AppSceneType.SCENE_316; // 邀请好友页

		case "MobileVerifyActivity":
			return AppSceneType.SCENE_264; // 绑定手机

		case "UserProtocolActivity":
			return AppSceneType.SCENE_308; // 用户协议

		case "ExtractActivity":
			return AppSceneType.SCENE_330; // 提现

		case "DetailDonationsListActivity":
			return AppSceneType.SCENE_269;

		case "ContributeActivity":
			return AppSceneType.SCENE_236; // 投稿

		case "MediaListActivity":
			return AppSceneType.SCENE_341; // 媒体稿件集合页

		case "DeleteAccountNoticeActivity":
			return AppSceneType.SCENE_248;

		case "DownloadActivity":
			return AppSceneType.SCENE_225; // 下载页

		case "DiscoveryTagActivity":
			return AppSceneType.SCENE_258;

		case "ViewpagerActivity":
			return AppSceneType.SCENE_271;

		case "DiscoveryMoreActivity":
			return AppSceneType.SCENE_259; // 发现页更多

		case "MainPageActivity":
			return AppSceneType.SCENE_251; // 首页

		case "MessageSelectActivity":
			return AppSceneType.SCENE_287; // 消息选择

		case "ClassifyActivity":
			return AppSceneType.SCENE_217;

		case "SeriesArticleActivity":
			return AppSceneType.SCENE_209;

		case "ArticleRewriteActivity":
			return AppSceneType.SCENE_286;

		case "DislikeActivity":
			return AppSceneType.SCENE_255;

		case "AlterInfomationActivity":
			return AppSceneType.SCENE_307;

		// This label puts Activity first rather than last, which shows that matching depends on
		// the literal class name, not on any naming pattern. The string must be updated whenever
		// the class is renamed.
		case "ActivityWebView":
			return AppSceneType.SCENE_250; // 活动页面

		case "SendGiftSuccessAnimActivity":
			return AppSceneType.SCENE_273;

		case "ProfitSuccessActivity":
			return AppSceneType.SCENE_328; // 提现成功

		case "DeleteAccountActivity":
			return AppSceneType.SCENE_247; // 注销账号

		case "MyWriteActivity":
			return AppSceneType.SCENE_279; // 我的作品

		case "MyDraftActivity":
			return AppSceneType.SCENE_281; // 稿件草稿

		case "SeriesDetailOutlinesActivity":
			return AppSceneType.SCENE_254;

		case "ArticleCopyActivity":
			return AppSceneType.SCENE_285;

		case "AuthorAgreementActivity":
			return AppSceneType.SCENE_280; // 作家协议

		case "MobileLoginActivity":
			return AppSceneType.SCENE_263; // 手机登录

		case "MyInfoActivity":
			return AppSceneType.SCENE_304; // 我的资料

		case "VipListActivity":
			return AppSceneType.SCENE_293; // 会员榜

		case "AuthorBrainPowerActivity":
			return AppSceneType.SCENE_339;

		case "ClipImageActivity":
			return AppSceneType.SCENE_332;

		case "AuthorInfoActivity":
			return AppSceneType.SCENE_318; // 作者信息填写页

		case "CommonListActivity":
			return AppSceneType.SCENE_284;

		case "ContactUsActivity":
			return AppSceneType.SCENE_303; // 联系我们

		case "ChangePassWordActivity":
			return AppSceneType.SCENE_305; // 修改密码

		case "AboutUsActivity":
			return AppSceneType.SCENE_302; // 关于我们

		case "TagsResultActivity":
			return AppSceneType.SCENE_261;

		case "MessageInputActivity":
			return AppSceneType.SCENE_289; // 消息输入

		case "DislikeManagerActivity":
			return AppSceneType.SCENE_256;

		case "SmallActivityPageActivity":
			return AppSceneType.SCENE_312;

		case "MediaVipActivity":
			return AppSceneType.SCENE_331;

		case "DetilePictureActivity":
			return AppSceneType.SCENE_270; // 大图

		case "ReportActivity":
			return AppSceneType.SCENE_300; // 举报

		case "SubjectsActivity":
			return AppSceneType.SCENE_334;

		// Labels without the Activity suffix, like this one and Tagcomanmine further down, match
		// only a class whose simple name is exactly that text.
		case "MonthConstantAct":
			return AppSceneType.SCENE_294;

		case "ShelfActivity":
			return AppSceneType.SCENE_317; // 书架

		case "MediaActivity":
			return AppSceneType.SCENE_340; // 媒体

		case "MySettingsActivity":
			return AppSceneType.SCENE_296; // 我的以及设置

		case "SmallActivityListPageActivity":
			return AppSceneType.SCENE_311;

		case "ArticlesActivity":
			return AppSceneType.SCENE_335; // 文章聚合页

		case "ChangeEmailActivity":
			return AppSceneType.SCENE_306; // 修改邮箱

		case "CopyrightCenterActivity":
			return AppSceneType.SCENE_338; // 版权中心

		case "BooksActivity":
			return AppSceneType.SCENE_333;

		case "OutComeActivity":
			return AppSceneType.SCENE_327;

		case "SuggestActivity":
			return AppSceneType.SCENE_298; // 意见反馈

		case "AttentionSearchActivity":
			return AppSceneType.SCENE_323; // 关注搜索

		case "SeriesManageActivity":
			return AppSceneType.SCENE_314; // 系列管理

		case "UseCameraActivity":
			return AppSceneType.SCENE_282;

		case "SeriesPublishTimeActivity":
			return AppSceneType.SCENE_288;

		case "SplashAdActivity":
			return AppSceneType.SCENE_257;

		case "WXServiceActivity":
			return AppSceneType.SCENE_249;

		case "CompleteDataActivity":
			return AppSceneType.SCENE_265; // 完善资料界面

		case "AppreciateActivity":
			return AppSceneType.SCENE_319;

		case "ChapterPaymentActivity":
			return AppSceneType.SCENE_274;

		case "DeleteAccountSeeMoreActivity":
			return AppSceneType.SCENE_246;

		case "MyAttentionActivity":
			return AppSceneType.SCENE_309; // 我的关注界面

		case "SubjectListActivity":
			return AppSceneType.SCENE_324;

		case "ArticleLikesActivity":
			return AppSceneType.SCENE_322;

		case "IncomeActivity":
			return AppSceneType.SCENE_326; // 收入

		case "SubjectInfoPageActivity":
			return AppSceneType.SCENE_212;

		case "HelpAndSuggestActivity":
			return AppSceneType.SCENE_299; // 帮助

		case "MyIncomeActivity":
			return AppSceneType.SCENE_238;

		case "SearchActivity":
			return AppSceneType.SCENE_252;

		case "MoreReplyActivity":
			return AppSceneType.SCENE_295;

		// The label is compared letter for letter with the class's simple name. Its spelling here
		// has to stay identical to the class declaration, or the activity reports SCENE_0.
		case "SendGiftsAndTicketsAcitivty":
			return AppSceneType.SCENE_272;

		case "ExtractRecordActivity":
			return AppSceneType.SCENE_329;

		case "MyCollectionActivity":
			return AppSceneType.SCENE_223;

		// The digit is part of the compared text, so this label does not match a class named
		// OtherActivity, which would fall through to SCENE_0.
		case "OtherActivity2":
			return AppSceneType.SCENE_215;

		case "MyNotificationSettingsActivity":
			return AppSceneType.SCENE_297;

		case "ResetPasswordActivity":
			return AppSceneType.SCENE_266;

		case "PublishInfoActivity":
			return AppSceneType.SCENE_283;

		case "ThemePreViewActivity":
			return AppSceneType.SCENE_275;

		case "ClassifyMoreActivity":
			return AppSceneType.SCENE_245;

		case "Tagcomanmine":
			return AppSceneType.SCENE_310;

		case "CommentActivity":
			return AppSceneType.SCENE_267;

		case "SubjectWriteAct":
			return AppSceneType.SCENE_292;

		case "DonationAgreementActivity":
			return AppSceneType.SCENE_320;

		// This is the last listed name. An activity added to the app without a case here reaches
		// the return below rather than getting a scene of its own.
		case "AllCommentActivity":
			return AppSceneType.SCENE_268;
		}

		// The shared fallback for every unmatched name, giving the same SCENE_0 as the null check
		// at the top, so the method never returns any other unlisted value.
		return AppSceneType.SCENE_0;
	}
}
