/*
 * Grid cell that shows one photo and turns touches on its image into click notifications. The
 * touch listener greys the image while pressed and marks the gesture as moved once the finger
 * drifts past touchSlop on either axis. On release it calls notifyClick only if the finger never
 * moved. The adapter must call setImageDrawable and setListener for each bound item, since
 * notifyClick reports the stored position and photo.
 */
package com.valdazo.tanke.widget.photoselector.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import photo.ImageInfo;

public class PhotoItemView extends LinearLayout {

	public Context context;
	public ImageInfo photo;
	
	public ImageView image;
	public PhotoClickListener clickListener;
	/**
	 * Shared between touch events; reset on each ACTION_DOWN and ACTION_UP.
	 */
	public boolean moved = false;
	public int touchSlop = 50;
    public int position;
	
	public PhotoItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_photoitem, this, true);

        // Replaces the default 50 with 6% of the screen width, truncated; on a 1080 px wide screen
        // that is 64 px.
        touchSlop = (int)(CommonUtils.getScreenWidth(context) * 0.06);

		//初始化视图
		image = (ImageView) findViewById(R.id.iv_photo_lpsi);
        image.setOnTouchListener(new OnTouchListener() {
            public int downX;
            public int downY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        image.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY); // 设置PhotoItem被按下时的显示效果（灰色）
                        moved = false;
                        downX = (int) event.getX();
                        downY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int xDelta = (int) Math.abs(downX - event.getX());
                        int yDelta = (int) Math.abs(downY - event.getY());
                        // Either axis alone can mark a move; with slop 64, a 40 px horizontal and
                        // 70 px vertical drift counts as moved.
                        if (xDelta > touchSlop || yDelta > touchSlop) {
                            moved = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!moved) notifyClick();
                        moved = false;
                        //恢复常态
                        image.clearColorFilter();
                        break;
                    // Any other action, such as a cancel, only clears the grey filter and fires no
                    // click.
                    default:
                        //恢复常态
                        image.clearColorFilter();
                }
                // Returning true consumes every event, including the later MOVE and UP of the same
                // gesture, which this listener then handles itself.
                return true;
            }
        });

	}
	
	/**
	 * 发通知给监听器
	 */
	public void notifyClick() {
		if (clickListener != null) {
            // The drawing cache is built before the listener runs, so the listener can read the
            // image's cached bitmap.
            cacheDrawing();
            clickListener.onPhotoClick(position, photo);
        }
	}

	/**
	 * 缓存绘图
	 */
	public final void cacheDrawing() {
		image.setDrawingCacheEnabled(true);
		image.buildDrawingCache();
	}
	
	/**
	 * 设置监听器
	 */
	public void setListener(PhotoClickListener listener, int position) {
		this.clickListener = listener;
		// This is the position that onPhotoClick reports.
		this.position = position;
	}

	/**
	 * 设置显示的图片
	 */
	public void setImageDrawable(final ImageInfo photo) {
		this.photo = photo;
        String file = "file://" + photo.getPath();
        Glide.with(context).load(file).into(image);
	}

	
	/**
	 * 点击接口
	 */
	public interface PhotoClickListener {
		void onPhotoClick(int position, ImageInfo photo);
	}
}
