/*
 * Binds a list of HotBookModel to rows inflated from item_new_user_book and reports to a
 * BookItemListener. The constructor starts loading the first book's background through Glide, and
 * the listener hears onLoadStart, then success or failure, then onLoadEnd. Each bind sets the
 * shelf button from book.isSub(). A tap on that button posts a subscription, and on a successful
 * answer it marks the book, rebinds every row and asks for the shelf tip.
 */
package com.valdazo.tanke.ui.mainchoice.newuser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotBookModel;

import java.util.List;

import api.ResponseCallback;
import api.Result;
import app.api.BookApi2;
import app.util.ThemeManager;

import org.apache.http.HttpException;

/**
 * The books of the new-user page, in a row: each with its cover and name and a button that puts it
 * on the shelf (BookApi2.postSubscription; on the shelf it reads 已在书架, and the page shows its
 * shelf tip). A book's tap asks the listener to open it (type 1, its bookId). The first book's wide
 * cover is loaded as the row's background (onBackgroundReady), the load told as it goes.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookHolder> {

    /**
     * The onLoad callbacks follow the background load only; this adapter never calls
     * onLoadProgress.
     */
    public interface BookItemListener {
        void onItemClick(int type, int objectId);

        void onBackgroundReady(Bitmap bitmap);

        void showAddShelfTip();

        void onLoadStart();

        void onLoadProgress(String progress);

        void onLoadSuccess(String url);

        void onLoadFailed();

        void onLoadEnd();

        void onLoadCancelled();
    }

    private final Context context;
    private final List<HotBookModel> books;
    /**
     * This field is not final, so setListener can replace it; row taps and the subscription answer
     * read it when they fire, so they reach the newest listener.
     */
    private BookItemListener listener;

    public BookAdapter(Context context, List<HotBookModel> books, BookItemListener listener) {
        this.context = context;
        this.books = books;
        this.listener = listener;
        loadBackground();
    }

    public void setListener(BookItemListener listener) {
        this.listener = listener;
    }

    public void applyTheme() {
        notifyDataSetChanged();
    }

    private void loadBackground() {
        // An empty list or a blank link on the first book skips the load and every listener call.
        final String url = books.isEmpty() ? null : books.get(0).getGasBgLink();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        listener.onLoadStart();
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // On success the order is: background handed over, then onLoadSuccess with the
                // link, then onLoadEnd.
                listener.onBackgroundReady(bitmap);
                listener.onLoadSuccess(url);
                listener.onLoadEnd();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure the listener gets onLoadFailed then onLoadEnd, and no background.
                listener.onLoadFailed();
                listener.onLoadEnd();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // A cleared load reports only onLoadCancelled, with no onLoadEnd after it.
                listener.onLoadCancelled();
            }
        });
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(context).inflate(R.layout.item_new_user_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BookHolder holder, int position) {
        final HotBookModel book = books.get(position);
        holder.name.setText(book.getBookName());
        holder.name.setTextColor(ThemeManager.primaryTextColor);
        // A null isSub counts as not on the shelf; only the value 1 means on it.
        final boolean onShelf = book.isSub() != null && book.isSub() == 1;
        holder.add.setText(onShelf ? "已在书架" : "加入书架");
        holder.add.setTextColor(onShelf ? ThemeManager.tertiaryTextColor : ThemeManager.tipTextColor);
        Glide.with(context).load(book.getCoverLink()).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a book without an id is ignored.
                if (listener != null && book.getBookId() != null) {
                    listener.onItemClick(1, book.getBookId());
                }
            }
        });
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onShelf is the value from this bind. After a success the full rebind installs a
                // new listener holding true, so a second tap posts nothing.
                if (onShelf || book.getBookId() == null) {
                    return;
                }
                BookApi2.postSubscription(book.getBookId(), 0, new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> result) {
                        // result.data is parsed as a JSON object. A null parse, or a "success"
                        // that is missing or false, leaves the book as it was.
                        JSONObject answer = JSON.parseObject(result.data);
                        if (answer == null || !answer.getBooleanValue("success")) {
                            return;
                        }
                        // setSub(1) changes the model inside the adapter's own list, so the rebind
                        // from notifyDataSetChanged shows 已在书架 and the muted colour.
                        book.setSub(1);
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.showAddShelfTip();
                        }
                    }

                    @Override
                    public void onError(HttpException error, String msg) {
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * The holder caches the three views found once per inflated row, so binds skip findViewById.
     */
    static class BookHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView add;

        BookHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.iv_new_user_book_cover);
            name = view.findViewById(R.id.tv_new_user_book_name);
            add = view.findViewById(R.id.tv_new_user_book_add);
        }
    }
}
