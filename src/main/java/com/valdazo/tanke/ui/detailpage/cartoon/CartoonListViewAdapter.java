/*
 * Binds each LikeInfo from CartoonFragment to a full-width ProgressShowImageView row. The row
 * height is scaled from the screen width by getLikeId()/getType(). loadImage fetches the bitmap
 * with Glide from the item title and uses the view tag to drop results meant for a row that has
 * since been rebound.
 */
package com.valdazo.tanke.ui.detailpage.cartoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ProgressShowImageView;

import java.util.ArrayList;
import java.util.List;

import app.reader.LikeInfo;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.AdCallback;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

public class CartoonListViewAdapter extends RecyclerView.Adapter<CartoonListViewAdapter.CartoonItemViewHolder> {
    /**
     * Filled once from the item titles in the constructor; later changes to items do not reach it.
     */
    public List<String> imageUrls = new ArrayList<>();
    public List<LikeInfo> items;
    public Context context;
    /**
     * Screen width in pixels, read once; every row is this wide.
     */
    public float screenWidth;

    public CartoonListViewAdapter(Context context,List<LikeInfo> items){
        this.items = items;
        this.context = context;
        screenWidth = CommonUtils.getScreenWidth(context);
        for(LikeInfo likeInfo:items){
            imageUrls.add(likeInfo.getTitle());
        }
    }

    @NonNull
    @Override
    public CartoonItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_fragment_cartoon,parent,false);
        return new CartoonItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CartoonItemViewHolder holder, int position) {
        ViewGroup.LayoutParams temp = holder.imageView.getLayoutParams();
        temp.width = (int)screenWidth;
        // Height keeps the item's ratio: width 1080 with getLikeId() 1600 and getType() 1200 gives
        // 1080*1600/1200 = 1440. The math runs in float and the cast truncates it.
        temp.height = (int)(1.0f * screenWidth * items.get(position).getLikeId() / items.get(position).getType());
        holder.imageView.setLayoutParams(temp);

        loadImage(items.get(position),holder.imageView,position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(items != null)
            return items.size();
        return 0;
    }

    public class CartoonItemViewHolder extends RecyclerView.ViewHolder{
        public ProgressShowImageView imageView;
        public CartoonItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.psiv_cartoon_fragment);
        }
    }

    public final void loadImage(LikeInfo info,ProgressShowImageView imageView,int index) {
        if(info == null){
            return;
        }
        final String url = info.getTitle();
        // Tagging the view with its url lets the Glide callback ignore a bitmap that arrives after
        // the recycled view was bound to another url.
        imageView.setTag(url) ;
        imageView.setProgressImageViewType(1);
        imageView.getProgressShowAgent().setSize((int)(1.0f * screenWidth * info.getLikeId() / info.getType()), (int) screenWidth, true);
        // The shared cached drawable shows until the bitmap arrives; it is also Glide's
        // placeholder and error image.
        imageView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        imageView.getProgressShowAgent().setLoadFinished(false);


        new AdCallback() {
            @Override
            public void onRatioChanged(float v) {
                AppLog.info("picture",""+v);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailed(float ratio, String url) {
                try {
                    if(url != null && url.equals(imageView.getTag()) ){
                        imageView.setProgress(ratio);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        imageView.getProgressShowAgent().setLoadFinished(false);
        // The target sets the bitmap and marks the load finished only if the tag still equals this
        // url.
        Glide.with(context)
                .asBitmap()
                .load(info.getTitle())
                .placeholder(ThemeManager.getCachedRoundSixDrawable())
                .error(ThemeManager.getCachedRoundSixDrawable())
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (url.equals(imageView.getTag())) {
                            imageView.getProgressShowAgent().setLoadFinished(true);
                            imageView.setImageBitmap(resource);}
                    }
                });
    }

}
