/*
 * Lets the reader send a chosen amount to an article's author, either from six preset tiles or a
 * custom amount typed into a dialog, then pay through a channel picked in a popup. A tile click or
 * the dialog's confirm button stores the amount, and showPayChannel opens the popup. The popup's
 * select listener calls requestPay, which asks PaymentApi for order data and passes it to
 * MoneyDialogHelper. The helper reports back through onPayResult; a pending result can also arrive
 * through the shared TankeApplication.payState, which readIntentData sets to 1 and onResume reads.
 * On success the screen finishes with a result flag and opens ProfitSuccessActivity; on failure or
 * dismissal the tile highlights are cleared.
 */
package com.valdazo.tanke.ui.money;

import app.util.ViewUtils;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.PaymentApi;

import api.ResponseCallback;
import api.Result;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.AppLog;

import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import dialog.DialogUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import fe.PayChannelPopup;

import java.util.ArrayList;

import org.apache.http.HttpException;

/**
 * Acts as its own click listener for the tiles, the custom-amount entry and the back button, and
 * as the MoneyDialogHelper callback that receives payment outcomes.
 */
public class MoneyCountActivity extends SwipeBackActivity implements OnClickListener, MoneyDialogHelper.MoneyDialogCallback {

	private static final int PROFIT_RESULT_CODE = 1;
	private RelativeLayout backLayout;

	/**
	 * Each preset tile has a pair of text views (amount and unit) and a layout, and selectItem and
	 * deselectItem recolor all three together.
	 */
	private TextView oneTv, twoTv, threeTv, fourTv, fiveTv, sixTv, oneTv2,
			twoTv2, threeTv2, fourTv2, fiveTv2, sixTv2;
	private RelativeLayout layoutOne, layoutTwo, layoutThree, layoutFour,
			layoutFive, layoutSix;
	private RoundImageView headImage;// 圆形图片控件
	private TextView otherMoneyNumber, moneyNumberName, moneyNumberSign,
			titleName;
	/**
	 * Holds the most recent amount, set either by a tile click or by the custom dialog; requestPay
	 * and goToProfitSuccess read it later.
	 */
	private float amount = 0;
	/**
	 * Created on first use in showPayChannel and reused afterwards, so its listeners are replaced
	 * on every showing.
	 */
	private PayChannelPopup payChannelPopup;
	/**
	 * Rebuilt on each showPayChannel call, and read by index in the popup's select listener.
	 */
	private ArrayList<String> channelNames = new ArrayList<String>();
	private String title, encodeUrl, brief;
	/**
	 * articleType starts at 1, and readIntentData keeps 1 when the intent has no such extra.
	 */
	private int articleId, authorId, articleType = 1;
	private String nickName, appreciateDesc, head;
	private String bookName, subNameShare, squareCoverShareUrl;
	private RelativeLayout rootView, rootView2;
	private MyScrollView scrollView;
	private MoneyDialogHelper payHelper;
	/**
	 * Backed by the "appConfiger" file; it supplies the custom-amount bounds and stores the last
	 * chosen pay channel.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Set only by goToProfitSuccess, and sent back to the caller by finish.
	 */
	private boolean profitSuccess = false;
	private String recommendSource = "";
	private String payParams = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before listeners are bound, and readIntentData sets up prefs, which the
		// dialog and popup read later.
		initViews();
		bindListeners();
		setCanBack(true);
		readIntentData();
		applyTheme();
	}

	private void applyTheme() {
		ViewUtils.setStatusBarColor(this, ThemeManager.statusBarColor, false, false);
		rootView.setBackgroundColor(CommonUtils.getColor(R.color.money_orange));
		rootView2.setBackgroundColor(ThemeManager.backgroundColor);
		scrollView.setBackgroundColor(ThemeManager.backgroundColor);
		moneyNumberName.setTextColor(ThemeManager.textColor);
		moneyNumberSign.setTextColor(ThemeManager.textColor);
	}

	private void initViews() {
		// Called before setContentView so that the ThemeManager colors applyTheme reads are
		// already loaded.
		ThemeManager.init(this);
		setContentView(R.layout.act_money_acount);
		headImage = (RoundImageView) findViewById(R.id.money_round_image2);
		oneTv = (TextView) findViewById(R.id.one_tv);
		twoTv = (TextView) findViewById(R.id.two_tv);
		threeTv = (TextView) findViewById(R.id.three_tv);
		fourTv = (TextView) findViewById(R.id.four_tv);
		fiveTv = (TextView) findViewById(R.id.five_tv);
		sixTv = (TextView) findViewById(R.id.six_tv);
		oneTv2 = (TextView) findViewById(R.id.one_tv2);
		twoTv2 = (TextView) findViewById(R.id.two_tv2);
		threeTv2 = (TextView) findViewById(R.id.three_tv2);
		fourTv2 = (TextView) findViewById(R.id.four_tv2);
		fiveTv2 = (TextView) findViewById(R.id.five_tv2);
		sixTv2 = (TextView) findViewById(R.id.six_tv2);
		layoutOne = (RelativeLayout) findViewById(R.id.money_layout_one);
		layoutTwo = (RelativeLayout) findViewById(R.id.money_layout_two);
		layoutThree = (RelativeLayout) findViewById(R.id.money_layout_three);
		layoutFour = (RelativeLayout) findViewById(R.id.money_layout_four);
		layoutFive = (RelativeLayout) findViewById(R.id.money_layout_five);
		layoutSix = (RelativeLayout) findViewById(R.id.money_layout_six);
		otherMoneyNumber = (TextView) findViewById(R.id.other_money_number);
		moneyNumberName = (TextView) findViewById(R.id.money_number_name);
		moneyNumberSign = (TextView) findViewById(R.id.money_number_sign);
		titleName = (TextView) findViewById(R.id.title_name);
		backLayout = (RelativeLayout) findViewById(R.id.fanhui_layout);
		rootView2 = (RelativeLayout) findViewById(R.id.money_count_rootview2);
		rootView = (RelativeLayout) findViewById(R.id.money_count_rootview);
		scrollView = (MyScrollView) findViewById(R.id.myMoneyScrollView);
		// Created here rather than in bindListeners, because bindListeners registers this activity
		// as its callback.
		payHelper = new MoneyDialogHelper(this);
	}

	private void bindListeners() {
		layoutOne.setOnClickListener(this);
		layoutTwo.setOnClickListener(this);
		layoutThree.setOnClickListener(this);
		layoutFour.setOnClickListener(this);
		layoutFive.setOnClickListener(this);
		layoutSix.setOnClickListener(this);
		otherMoneyNumber.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		payHelper.setCallback(this);
	}

	private void readIntentData() {
		Intent intent = getIntent();
		// Missing int extras default to 0; missing string extras stay null.
		articleId = intent.getIntExtra("articleId", 0);
		authorId = intent.getIntExtra("authorId", 0);
		nickName = intent.getStringExtra("nickName");
		appreciateDesc = intent.getStringExtra("appreciateDesc");
		head = intent.getStringExtra("head");
		// Loads the avatar only when a URL is given, leaving the layout's default image otherwise.
		if (!CommonUtils.isEmpty(head)) {
			ImageLoader.getInstance().displayImage(head, headImage);
		}

		title = intent.getStringExtra("title");
		encodeUrl = intent.getStringExtra("encodeUrl");
		brief = intent.getStringExtra("brief");
		articleType = intent.getIntExtra("articleType", 1);
		bookName = intent.getStringExtra("bookName");
		subNameShare = intent.getStringExtra("subNameShare");
		squareCoverShareUrl = intent.getStringExtra("squareCoverShareUrl");
		recommendSource = intent.getStringExtra("recommendSource");

		moneyNumberName.setText(nickName);
		titleName.setText(nickName + "");
		moneyNumberSign.setText(appreciateDesc);

		prefs = getSharedPreferences("appConfiger", Activity.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// A payState of 1 means no payment result is pending; onResume acts only on values below
		// 1.
		TankeApplication.payState = 1;
	}

	/**
	 * 请求送作者钱的接口
	 */
	private void requestPay(int articleId, int authorId, final String type,
			float sumMoney) {
		// The progress overlay is dismissed in both callbacks, so the screen never stays blocked
		// after the request returns.
		SVProgressHUD.showWithStatus(this,
				CommonUtils.getResources().getString(R.string.mywrite_submitting));
		PaymentApi.appreciate(authorId, articleId, type, sumMoney,
				new ResponseCallback<String>() {

					@Override
					public void onResponse(Result<String> response) {
						AppLog.log("tag5", "money " + response.data);
						SVProgressHUD.dismiss(MoneyCountActivity.this);
						try {
							// Type "1" passes only the "params" string to payByParams, while type
							// "2" passes the whole parsed object to payByOrder. An empty body, a
							// false "success" or a parse exception only dismisses the overlay.
							if (!CommonUtils.isEmpty(response.data)) {
								JSONObject object = JSONObject
										.parseObject(response.data);
								if (object != null) {
									if (object.getBooleanValue("success")) {
										if ("1".equals(type)) {
											payParams = object
													.getString("params");
											payHelper.payByParams(payParams);
										} else if ("2".equals(type)) {
											payHelper.payByOrder(object);
										}
									}
								}
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onError(HttpException error, String msg) {
						SVProgressHUD.dismiss(MoneyCountActivity.this);
					}
				});
	}

	@Override
	public void finish() {
		// The caller receives result code 81 with isProfitSuccess; the zero transition animations
		// apply to this close.
		Intent intent = new Intent();
		intent.putExtra("isProfitSuccess", profitSuccess);
		setResult(81, intent);
		overridePendingTransition(0, 0);
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.money_layout_one:
			// The amount is stored before showPayChannel, because the popup's select listener
			// reads the field only when the user picks a channel. The six tiles map to 1, 8, 18,
			// 68, 88 and 188.
			amount = 1;
			showPayChannel();
			// Highlights the tapped tile and resets the other five, so at most one tile appears
			// selected.
			selectItem(oneTv, oneTv2, layoutOne);
			deselectItem(twoTv, twoTv2, layoutTwo);
			deselectItem(threeTv, threeTv2, layoutThree);
			deselectItem(fourTv, fourTv2, layoutFour);
			deselectItem(fiveTv, fiveTv2, layoutFive);
			deselectItem(sixTv, sixTv2, layoutSix);
			break;
		case R.id.money_layout_two:
			amount = 8;
			showPayChannel();
			deselectItem(oneTv, oneTv2, layoutOne);
			selectItem(twoTv, twoTv2, layoutTwo);
			deselectItem(threeTv, threeTv2, layoutThree);
			deselectItem(fourTv, fourTv2, layoutFour);
			deselectItem(fiveTv, fiveTv2, layoutFive);
			deselectItem(sixTv, sixTv2, layoutSix);
			break;
		case R.id.money_layout_three:
			amount = 18;
			showPayChannel();
			deselectItem(oneTv, oneTv2, layoutOne);
			deselectItem(twoTv, twoTv2, layoutTwo);
			selectItem(threeTv, threeTv2, layoutThree);
			deselectItem(fourTv, fourTv2, layoutFour);
			deselectItem(fiveTv, fiveTv2, layoutFive);
			deselectItem(sixTv, sixTv2, layoutSix);
			break;
		case R.id.money_layout_four:
			amount = 68;
			showPayChannel();
			deselectItem(oneTv, oneTv2, layoutOne);
			deselectItem(twoTv, twoTv2, layoutTwo);
			deselectItem(threeTv, threeTv2, layoutThree);
			selectItem(fourTv, fourTv2, layoutFour);
			deselectItem(fiveTv, fiveTv2, layoutFive);
			deselectItem(sixTv, sixTv2, layoutSix);
			break;
		case R.id.money_layout_five:
			amount = 88;
			showPayChannel();
			deselectItem(oneTv, oneTv2, layoutOne);
			deselectItem(twoTv, twoTv2, layoutTwo);
			deselectItem(threeTv, threeTv2, layoutThree);
			deselectItem(fourTv, fourTv2, layoutFour);
			selectItem(fiveTv, fiveTv2, layoutFive);
			deselectItem(sixTv, sixTv2, layoutSix);
			break;
		case R.id.money_layout_six:
			amount = 188;
			showPayChannel();
			deselectItem(oneTv, oneTv2, layoutOne);
			deselectItem(twoTv, twoTv2, layoutTwo);
			deselectItem(threeTv, threeTv2, layoutThree);
			deselectItem(fourTv, fourTv2, layoutFour);
			deselectItem(fiveTv, fiveTv2, layoutFive);
			selectItem(sixTv, sixTv2, layoutSix);
			break;
		case R.id.other_money_number:
			showMoneyDialog();
			break;
		case R.id.fanhui_layout:
			finish();
			break;
		default:
			break;
		}
	}

	private void showMoneyDialog() {
		View view;
		LayoutInflater inflater = LayoutInflater.from(MoneyCountActivity.this);
		view = inflater.inflate(R.layout.money_dailog_layout, null);
		final Dialog dialog = new Dialog(MoneyCountActivity.this);
		// The transparent window background lets the rounded dialog drawable show without a frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The custom view is set on the window after show, and the title feature is requested
		// before that.
		dialog.show();
		dialog.getWindow().setContentView(view);
		// Confirm starts disabled, and afterTextChanged is the only thing that enables it.
		final TextView sureButton = (TextView) view
				.findViewById(R.id.sure_button);
		sureButton.setTextColor(CommonUtils
				.getColor(R.color.money_not_selected_text_corlor));
		sureButton.setBackgroundResource(R.drawable.money_number_bg_notselected);
		sureButton.setClickable(false);
		sureButton.setEnabled(false);
		final EditText editText = (EditText) view
				.findViewById(R.id.money_number_edittext);
		RelativeLayout dialogRoot = (RelativeLayout) view
				.findViewById(R.id.money_dialog_rootview2);
		if (ThemeManager.nightMode) {
			dialogRoot.setBackgroundResource(R.drawable.dialog_circle_night);
		} else {
			dialogRoot.setBackgroundResource(R.drawable.dialog_circle);
		}
		// Both bounds default to 0 when absent from prefs, and then only an input of 0 passes the
		// range checks.
		final float donationMax = prefs.getFloat("donationMax", 0);
		final float donationMin = prefs.getFloat("donationMin", 0);
		RelativeLayout closeLayout = (RelativeLayout) view
				.findViewById(R.id.close_dialog);
		// The hint truncates the bounds, so a min of 0.5 and a max of 200.99 display as "0-200".
		int maxInt = (int) donationMax;
		int minInt = (int) donationMin;
		try {
			editText.setHint(minInt + "-" + maxInt);
		} catch (Exception e) {
		}

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs three checks in order: empty text, range, then decimal places. Later checks
				// can overwrite the button state set by earlier ones.
				String text = s.toString();
				if (s.length() == 0) {
					sureButton
							.setTextColor(CommonUtils
									.getColor(R.color.money_not_selected_text_corlor));
					sureButton
							.setBackgroundResource(R.drawable.money_number_bg_notselected);
					sureButton.setClickable(false);
					sureButton.setEnabled(false);
				}
				// 判断用户输入的金额是不是在分成的范围内部内
				try {
					// Empty or non-numeric text makes Float.valueOf throw; the exception is
					// swallowed, so the button keeps whatever state it had.
					float num = Float.valueOf(text);
					// Below the minimum disables the button but keeps the normal text color, while
					// above the maximum also turns the text red.
					if (num < donationMin) {
						sureButton
								.setTextColor(CommonUtils
										.getColor(R.color.money_not_selected_text_corlor));
						sureButton
								.setBackgroundResource(R.drawable.money_number_bg_notselected);
						sureButton.setClickable(false);
						sureButton.setEnabled(false);
						editText.setTextColor(ThemeManager.textColor);
					} else if (num > donationMax) {
						sureButton
								.setTextColor(CommonUtils
										.getColor(R.color.money_not_selected_text_corlor));
						sureButton
								.setBackgroundResource(R.drawable.money_number_bg_notselected);
						sureButton.setClickable(false);
						sureButton.setEnabled(false);
						editText.setTextColor(Color.RED);
					} else {
						sureButton.setTextColor(CommonUtils
								.getColor(R.color.white));
						sureButton.setBackgroundResource(R.drawable.money_number_bg);
						sureButton.setClickable(true);
						sureButton.setEnabled(true);
						editText.setTextColor(ThemeManager.textColor);
					}
				} catch (Exception e) {
				}
				// 判断用户输入的小数位数是不是满足两位
				int index = text.indexOf(".");
				// An index of 0, as in ".5", skips this check entirely; that text still parses as
				// 0.5 in the range check above.
				if (index > 0) {
					// Counts the characters after the dot, e.g. "12.345" gives 6 - 2 - 1 = 3,
					// which is more than two and so disables the button.
					int numbers = text.length() - index - 1;
					if (numbers > 2) {
						sureButton
						.setTextColor(CommonUtils
								.getColor(R.color.money_not_selected_text_corlor));
						sureButton
						.setBackgroundResource(R.drawable.money_number_bg_notselected);
						sureButton.setClickable(false);
						sureButton.setEnabled(false);
						editText.setTextColor(Color.RED);
					}
					else
					{
						try {
							float num = Float.valueOf(text);
							// When the input is below the minimum nothing changes here, and the
							// button stays disabled from the range check above.
							if (num < donationMin || num > donationMax) {
								if (num > donationMax){
									sureButton
									.setTextColor(CommonUtils
											.getColor(R.color.money_not_selected_text_corlor));
									sureButton
									.setBackgroundResource(R.drawable.money_number_bg_notselected);
									sureButton.setClickable(false);
									sureButton.setEnabled(false);
									editText.setTextColor(Color.RED);
								}
							} else {
								sureButton.setTextColor(CommonUtils
										.getColor(R.color.white));
								sureButton.setBackgroundResource(R.drawable.money_number_bg);
								sureButton.setClickable(true);
								sureButton.setEnabled(true);
								editText.setTextColor(ThemeManager.textColor);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		});
		closeLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		sureButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Parses again on tap rather than trusting the watcher, and stores the result in
				// amount before the range test.
				String amountStr = editText.getText().toString();
				boolean empty = CommonUtils.isEmpty(amountStr);
				try {
					if (!empty) {
						amount = Float.valueOf(amountStr);
						// An in-range value closes the dialog and opens the channel popup; an
						// out-of-range value leaves the dialog open and shows a DialogUtil message
						// built from both bounds.
						if (amount >= donationMin && amount <= donationMax) {
							dialog.dismiss();
							showPayChannel();
						} else {

							DialogUtil.show(MoneyCountActivity.this,
									donationMin + "" + donationMax + "", null,
									"", new DialogUtil.ConfirmCallback() {
										@Override
										public void onConfirm() {
										}
									}, null, null);

						}
					}
				} catch (Exception e) {
				}
			}
		});
	}

	private void showPayChannel() {
		// The popup is built once, and later calls only reset its items, message, selection and
		// listeners.
		if (payChannelPopup == null) {
			payChannelPopup = new PayChannelPopup(MoneyCountActivity.this,
					"选择优先支付方式", true);
		}
		channelNames.clear();
		channelNames.add("");
		channelNames.add("");

		payChannelPopup.setItems(channelNames);
		payChannelPopup.setMessage((String) null);
		// Preselects the remembered channel: "2" selects group 1, and any other value, including
		// empty, selects group 0.
		String channel = prefs.getString("moneychannel", "");
		if (CommonUtils.isEmpty(channel)) {
			payChannelPopup.setSelection(0, 0, 0);
		} else if ("1".equals(channel)) {
			payChannelPopup.setSelection(0, 0, 0);
		} else if ("2".equals(channel)) {
			payChannelPopup.setSelection(1, 0, 0);
		} else {
			payChannelPopup.setSelection(0, 0, 0);
		}

		// Closing the popup clears every tile highlight, whether or not a channel was chosen.
		payChannelPopup.setOnDismissListener(new PayChannelPopup.OnPopupDismissListener() {

			@Override
			public void onDismiss() {
				deselectItem(oneTv, oneTv2, layoutOne);
				deselectItem(twoTv, twoTv2, layoutTwo);
				deselectItem(threeTv, threeTv2, layoutThree);
				deselectItem(fourTv, fourTv2, layoutFour);
				deselectItem(fiveTv, fiveTv2, layoutFive);
				deselectItem(sixTv, sixTv2, layoutSix);
			}
		});

		payChannelPopup.setOnSelectListener(new PayChannelPopup.OnChannelSelectListener() {

			@Override
			public void onSelect(int selectGroupIndex, int selectChildIndex,
					int shareType) {
				String channelName = channelNames.get(selectGroupIndex);
				// Group 0 saves "1" and requests type "2"; group 1 saves "2" and requests type
				// "1". The saved values match the preselection mapping above.
				if (selectGroupIndex == 0 && channelName.equals("")) {
					prefsEditor.putString("moneychannel", "1");
					// commit writes synchronously, so the choice is stored before the network
					// request starts.
					prefsEditor.commit();
					requestPay(articleId, authorId, "2", amount);
				} else if (selectGroupIndex == 1 && channelName.equals("")) {
					prefsEditor.putString("moneychannel", "2");
					prefsEditor.commit();
					requestPay(articleId, authorId, "1", amount);
				}
			}
		});
		// Anchored to a tile view only to reach the window, and shown at the bottom of the screen.
		payChannelPopup.showAtLocation(sixTv2, Gravity.BOTTOM, 0, 0);
	}

	private void selectItem(TextView amountText, TextView unitText,
			RelativeLayout layout) {
		// The selected look is white text on the orange tile drawable; deselectItem reverses it to
		// orange text on a white drawable.
		amountText.setTextColor((CommonUtils
				.getColor(R.color.white)));
		unitText.setTextColor((CommonUtils
				.getColor(R.color.white)));
		layout.setBackgroundDrawable(CommonUtils
				.getDrawable(R.drawable.money_number_orange));
	}

	private void deselectItem(TextView amountText, TextView unitText,
			RelativeLayout layout) {
		amountText.setTextColor((CommonUtils
				.getColor(R.color.money_orange)));
		unitText.setTextColor((CommonUtils
				.getColor(R.color.money_orange)));
		layout.setBackgroundDrawable(CommonUtils
				.getDrawable(R.drawable.money_numbet_white));
	}

	/**
	 * Turns a null or empty source into "", so callers always get a non-null string.
	 */
	private String getRecommendSource() {
		String recommendSource = this.recommendSource;
		if (CommonUtils.isEmpty(recommendSource)) {
			return "";
		}
		return recommendSource;
	}

	@Override
	public void onPayResult(boolean isPaySuccess) {
		if (isPaySuccess) {
			goToProfitSuccess();
		} else {
			resetSelection();
		}
	}

	private void goToProfitSuccess() {
		// profitSuccess must be set before finish, because finish reads it into the result intent.
		profitSuccess = true;
		finish();
		Intent intent = new Intent(MoneyCountActivity.this,
				ProfitSuccessActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("encodeUrl", encodeUrl);
		intent.putExtra("brief", brief);
		intent.putExtra("articleId", articleId);
		// The amount travels as text, so 18 arrives as "18.0".
		intent.putExtra("amount", amount + "");
		intent.putExtra("articleType", articleType);
		intent.putExtra("bookName", bookName);
		intent.putExtra("subNameShare", subNameShare);
		intent.putExtra("squareCoverShareUrl", squareCoverShareUrl);
		intent.putExtra("recommendSource", recommendSource);
		CommonUtils.startActivity(intent);
	}

	/**
	 * Performs the same reset as the popup's dismiss listener.
	 */
	private void resetSelection() {
		deselectItem(oneTv, oneTv2, layoutOne);
		deselectItem(twoTv, twoTv2, layoutTwo);
		deselectItem(threeTv, threeTv2, layoutThree);
		deselectItem(fourTv, fourTv2, layoutFour);
		deselectItem(fiveTv, fiveTv2, layoutFive);
		deselectItem(sixTv, sixTv2, layoutSix);
	}

	@Override
	public void onResume() {
		super.onResume();
		// payState below 1 carries a pending payment result back to this screen
		if (TankeApplication.payState < 1) {
			// A payState of 0 leads to the success screen, and -1 or -2 clear the selection; any
			// other value below 1 is only reset.
			if (TankeApplication.payState == 0) {
				goToProfitSuccess();
			} else if (TankeApplication.payState == -1) {
				resetSelection();
			} else if (TankeApplication.payState == -2) {
				resetSelection();
			}

			// Resetting to 1 stops the same result from being handled again on the next resume.
			TankeApplication.payState = 1;
		}
	}
}
