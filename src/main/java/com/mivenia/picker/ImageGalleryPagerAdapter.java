package com.mivenia.picker;

import com.ixberel.ixberel.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import loader.ImageLoader;

import java.util.List;

/**
 * One page per media item. The page view itself serves as the key object.
 */
public class ImageGalleryPagerAdapter extends PagerAdapter {

    public Context context;
    public List<MediaInfo> mediaList;

    public ImageGalleryPagerAdapter(Context context, List<MediaInfo> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view, so identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is inflated for every page. destroyItem removes it again.
        View galleryItemView = LayoutInflater.from(context).inflate(R.layout.item_image_gallery, null);
        ImageView imageView = (ImageView) galleryItemView.findViewById(R.id.photo_view);

        ImageLoader.loadImage(container.getContext(),mediaList.get(position).getPath(),imageView);
        // The page must be added to the container before it is returned.
        container.addView(galleryItemView);
        return galleryItemView;
    }
}
