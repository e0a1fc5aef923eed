/*
 * Panel that shows every emoticon in EmoticonRepository.EMOTICONS in a grid and reports taps. The
 * constructor inflates the layout before building the adapter, because initAdapter uses the
 * gridView that initView looks up. Each cell loads the large local resource when bigResId is
 * non-zero, and otherwise the 36 dp thumbnail URL, through Glide. A tap passes the emoticon at
 * that position to the listener with delBtnClicked false.
 */
package com.valdazo.tanke.ui.detailpage.emoticon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.CommonUtils;
import app.view2.EmoticonRepository;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;

import java.util.List;

public class EmoticonKeyboard extends RelativeLayout {

    public List<EmoticonEntity> emoticons;
    public Context context;
    public GridView gridView;
    public EmoticonAdapter adapter;
    public OnEmoticonClickListener listener;

    public EmoticonKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initAdapter();
    }

    public final void initAdapter() {
        // Keeps a reference to the repository list, so the adapter and click handler index the
        // same list.
        emoticons = EmoticonRepository.EMOTICONS;
        adapter = new EmoticonAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The grid position indexes the same list the adapter draws from, so a tap
                    // maps to the emoticon shown.
                    listener.onEmoticonClicked(emoticons.get(position), false);
                }
            }
        });
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_emoji_view, this);
        gridView = (GridView) CommonUtils.findView(view, R.id.gv_emotion);
        gridView.setMotionEventSplittingEnabled(false);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setCacheColorHint(0);
        // A transparent selector drawable stops a highlight from showing on pressed cells.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setVerticalScrollBarEnabled(false);
        // Spreads the space left after 278 dp over six gaps; for example, a 1080 px screen at
        // density 3 gives (1080 - 834) / 6 = 41 px.
        int spacing = (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(278.0F)) / 6;
        gridView.setHorizontalSpacing(spacing);
    }

    public void clearSelection() {

    }

    public void setListener(OnEmoticonClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmoticonClickListener {
        void onEmoticonClicked(EmoticonEntity emoticon, boolean delBtnClicked);
    }

    public class EmoticonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return emoticons.size();
        }

        @Override
        public Object getItem(int position) {
            return emoticons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent; the ViewHolder tag lets recycled cells skip
                // findViewById.
                convertView = LayoutInflater.from(context).inflate(R.layout.comment_emoji_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_emoji);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            int bigResId = emoticons.get(position).getBigResId();

            // A bundled large image takes precedence; getBigUrl may return null when no URL is set
            // either.
            if (bigResId != 0) {
                Glide.with(context).load(bigResId).into(holder.imageView);
            } else {

                String bigUrl = emoticons.get(position).getBigUrl();
                Glide.with(context).load(bigUrl).into(holder.imageView);
            }
            return convertView;
        }
    }

    public class ViewHolder {
        public ImageView imageView;
    }
}
