/*
 * One related-article row with a thumbnail, title and author nickname. setData copies the
 * RelatedArticle's fields and binds them; the first picture, if there is one, is cropped to the
 * image view's aspect ratio through a thumbnail URL and loaded with Universal Image Loader.
 * Tapping the row opens DetailActivity for the stored article id, guarded by the application-wide
 * isDetailOpening flag, which this class sets but never clears.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ArticlePicture;
import app.util.ImageUrls;
import app.util.ColorTransitions;
import app.util.ThemeManager;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import java.util.ArrayList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DetailRelatedReadingItem extends LinearLayout implements View.OnClickListener{
	
	private Context context;
	
	private ImageView attacheImage;
	private TextView titleView;
	private TextView nicknameView;
	private View lineView;
	private RelativeLayout itemBg;

	private View rootView;

	/**
	 * Copied from the RelatedArticle in setData; articleId is what a tap sends to DetailActivity.
	 */
	private int articleId;
	private String nickname;
	private int picCount;
	private String title;
	private ArrayList<ArticlePicture> pictures;
	private ArticlePicture firstPicture;
	
	public DetailRelatedReadingItem(Context context) {
		super(context);
		this.context = context;
		initView();
		initListeners();
	}
	
	public DetailRelatedReadingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
		initListeners();
	}
	
	private void initView() {
		rootView = LayoutInflater.from(this.context).inflate(R.layout.detail_related_reading_header_item, this);
		attacheImage = (ImageView) rootView.findViewById(R.id.iv_related_reading_attache);
		titleView = (TextView) rootView.findViewById(R.id.tv_related_reading_title);
		nicknameView = (TextView)rootView.findViewById(R.id.tv_related_reading_nickname);
		itemBg = (RelativeLayout) rootView.findViewById(R.id.rl_related_reading_item_bg);
		lineView = rootView.findViewById(R.id.v_related_reading_line);
		
		// Colors are set directly at construction; a later applyTheme(true) fades from the
		// previous theme colors instead.
		applyTheme(false);
	}
	
	private void initListeners() {
		itemBg.setOnClickListener(this);
	}
	
	public void setData(RelatedArticle relatedArticle) {
		// A null article leaves the row as it was.
		if (relatedArticle != null) {
			this.articleId = relatedArticle.articleId;
			this.nickname = relatedArticle.nickname;
			this.picCount = relatedArticle.picCount;
			this.title = relatedArticle.title;
			this.pictures = relatedArticle.pictures;
			if (this.pictures != null && this.pictures.size() > 0) {
				this.firstPicture = this.pictures.get(0);
			}
			
			bindData();
		}
	}
	
	public void applyTheme(boolean isNightMode){
		if (isNightMode) {
			ColorTransitions.fadeBackground(itemBg, ThemeManager.previousItemBackgroundColor, ThemeManager.itemBackgroundColor, ThemeManager.itemBackgroundDrawable());
			ColorTransitions.fadeBackground(lineView, ThemeManager.previousLineColor, ThemeManager.lineColor);
			ColorTransitions.fadeTextColor(titleView, ThemeManager.primaryTextColor);
			ColorTransitions.fadeTextColor(nicknameView, ThemeManager.secondaryTextColor);
		} else {
			itemBg.setBackgroundDrawable(ThemeManager.itemBackgroundDrawable());
			lineView.setBackgroundColor(ThemeManager.lineColor);
			titleView.setTextColor(ThemeManager.primaryTextColor);
			nicknameView.setTextColor(ThemeManager.secondaryTextColor);
		}
		
		ThemeManager.applyImageTheme(attacheImage);
	}
	
	public void hideLine(){
		lineView.setVisibility(View.GONE);
	}
	
	private void bindData(){
		// With no first picture the image view is GONE and nothing is loaded.
		if (this.firstPicture == null) {
			attacheImage.setVisibility(View.GONE);
		} else {
			attacheImage.setVisibility(View.VISIBLE);
			setPictureItem(this.firstPicture);
		}
		
		this.titleView.setText(this.title);
		this.nicknameView.setText(this.nickname);
	}
	
	public void setPictureItem(ArticlePicture articlePicture) {
		float viewWHRatio = 1;
		String pictureURL = null;
		// artH holds the picture's width and artW its height; the crop math below relies on this
		// pairing.
		float artH = articlePicture.width;
		float artW = articlePicture.height;
		int width = this.attacheImage.getLayoutParams().width;
		int height = this.attacheImage.getLayoutParams().height;
		int imgW = 0, imgH = 0, imgX = 0, imgY = 0;
		// viewWHRatio is view height over width; it stays 1 when either layout size is not
		// positive, e.g. MATCH_PARENT (-1) or WRAP_CONTENT (-2).
		if (width > 0 && height > 0) {
			viewWHRatio = (float) height / width;
		}

		float imgWHRatio = 1;

		// imgWHRatio is picture height over width, and stays 1 when either side is zero or less.
		if (artH > 0 && artW > 0) {
			imgWHRatio = artW / artH;
		}
		
		// Crop the picture to the aspect ratio of the image view
		if (viewWHRatio > imgWHRatio) {
			// The view is relatively taller than the picture, so keep the full picture height and
			// take a centered strip of width height/viewWHRatio; e.g. a view 200 wide and 100 high
			// (0.5) with a picture 400 wide and 100 high (0.25) gives imgH 100, imgW 200, imgX
			// 100.
			imgH = (int) artW;
			imgW = (int) (imgH / viewWHRatio);
			imgX = (int) ((artH - imgW) / 2);
			pictureURL = ImageUrls.cropThumbnailWidthUrl(
					articlePicture.url, imgX, imgY, imgW, imgH, width);

		} else if (viewWHRatio < imgWHRatio) {
			// The picture is relatively taller, so keep the full width and take a centered band of
			// height viewWHRatio*width; e.g. a view 100x100 (1) with a picture 300 wide and 600
			// high (2) gives imgW 300, imgH 300, imgY 150.
			imgW = (int) artH;
			imgH = (int) (viewWHRatio * imgW);
			imgY = (int) ((artW - imgH) / 2);
			pictureURL = ImageUrls.cropThumbnailHeightUrl(
					articlePicture.url, imgX, imgY, imgW, imgH, height);
		} else {
			pictureURL = articlePicture.url;
		}

		boolean fitCenter = articlePicture.fitCenter;

		// When the two ratios are equal no crop is needed and the picture's own URL is
		// requested.
		if (!TextUtils.isEmpty(pictureURL)) {
			// The placeholder shows while loading, for an empty URI and on failure; images are
			// cached in memory and on disk, decoded as RGB_565 and stretched to the view's exact
			// size.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(ThemeManager.placeholderDrawable())
					.showImageForEmptyUri(ThemeManager.placeholderDrawable())
					.showImageOnFail(ThemeManager.placeholderDrawable())
					.cacheInMemory(true).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
			ThemeManager.applyImageTheme(attacheImage);
			ImageLoader.getInstance().displayImage(pictureURL, attacheImage, options);
		}
	}

	@Override
	public void onClick(View v) {
		// The flag is application-wide, so while it is true, taps on any row do nothing; it is set
		// before startActivity.
		if (!TankeApplication.getInstance().isDetailOpening) {
			TankeApplication.getInstance().isDetailOpening = true;
			Intent intent = new Intent(
					this.context, DetailActivity.class);
			intent.putExtra("articleId", articleId);
			this.context
					.startActivity(intent);
		}
	}
	
}
