/*
 * Feeds a grid of square cells from a list of ImageInfo, sizing each cell from the grid width and
 * reusing PhotoItemView cells. Each bound cell gets its photo, selected flag and position, so a
 * tap reports that item to the click listener.
 */
package com.valdazo.tanke.widget.photoselector.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.util.CommonUtils;
import photo.BaseListAdapter;
import photo.ImageInfo;

import java.util.ArrayList;

public class PhotoAdapter extends BaseListAdapter<ImageInfo> {
  public PhotoItemView.PhotoClickListener clickListener;
  public View.OnClickListener itemClickListener;
  public AbsListView.LayoutParams itemLayoutParams;
  public Context context;
  /**
   * Edge length in pixels of each square cell, set by updateItemSize.
   */
  public int itemSize;
  public int columns = 3;  //每行的列数，主要视需求而定

  /**
   * With this constructor context stays null, itemSize stays 0 and no layout params are built
   * until updateItemSize is called.
   */
  public PhotoAdapter(Context context, ArrayList<ImageInfo> data) {
    super(context, data);
  }

  /**
   * 外部构造方法
   * totalWidth:列表视图的总宽度,用于确定视图的大小
   */
  public PhotoAdapter(Context context, ArrayList<ImageInfo> data, int totalWidth, PhotoItemView.PhotoClickListener listener, View.OnClickListener itemClickListener) {
    this(context, data);
    this.context = context;
    updateItemSize(totalWidth);
    this.clickListener = listener;              //监听器，必须实现接口PhotoClickListener
    this.itemClickListener = itemClickListener; //Item项的监听器
  }

  public void updateItemSize(int totalWidth) {
    int padding = CommonUtils.dip2px(3.0F);
    // Subtracts the gaps between columns and splits the rest evenly, rounding down; with
    // totalWidth 1080, three columns and a padding of 9 px, (1080 - 2*9)/3 = 354.
    itemSize = (totalWidth - (columns - 1) * padding) / columns;
    itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PhotoItemView itemView;
    // Only PhotoItemView instances are reused; any other convertView is replaced with a new cell.
    if (convertView != null && convertView instanceof PhotoItemView) {
      itemView = (PhotoItemView) convertView;
    } else {
      itemView = new PhotoItemView(mContext);
      convertView = itemView;
      // Layout params are set only on new cells, so a later updateItemSize does not resize cells
      // that are being reused.
      convertView.setLayoutParams(itemLayoutParams);
    }
    itemView.setImageDrawable(mList.get(position));
    itemView.setSelected(mList.get(position).isSelected());
    // The position is rebound on every call because a reused cell may have shown a different item
    // before.
    itemView.setListener(clickListener, position);
    return convertView;
  }
}
