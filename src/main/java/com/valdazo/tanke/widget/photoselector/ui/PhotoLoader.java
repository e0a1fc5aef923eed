/*
 * Runs MediaLoader queries off the calling thread and delivers each result through a callback.
 * Each load method builds a Handler on the calling thread and starts a new worker thread. The
 * worker queries dataSource and posts the list in a Message, and the Handler passes msg.obj to the
 * callback. Loads are independent, so several may run at once, and their callbacks arrive in
 * completion order, not call order.
 */
package com.valdazo.tanke.widget.photoselector.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import photo.AlbumInfo;
import photo.ImageInfo;
import photo.MediaLoader;

import java.util.List;

@SuppressLint("HandlerLeak")
public class PhotoLoader {

    public MediaLoader dataSource;

    public PhotoLoader(Context context) {
        dataSource = new MediaLoader(context);
    }


    /**
     * 加载指定相册的全部图片
     */
    public void loadPhotos(final String albumName, final PhotoSelector.PhotosCallback callback) {
        // The no-argument Handler binds to the calling thread's Looper. This method must therefore
        // be called from a thread that has one, and the callback then runs on that thread.
        final Handler handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                callback.onPhotosLoaded((List<ImageInfo>) msg.obj);
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs on the worker thread; only the Handler, on the calling thread,
                // touches the callback.
                List<ImageInfo> photos = dataSource.getAlbumPhotos(albumName);
                Message msg = new Message();
                // The list travels as msg.obj and is cast back in handleMessage without a type
                // check.
                msg.obj = photos;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 加载全部图片
     */
    public void loadAllPhotos(final PhotoSelector.PhotosCallback callback) {
        final Handler handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                callback.onPhotosLoaded((List<ImageInfo>) msg.obj);
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImageInfo> photos = dataSource.getAllPhotos();
                Message msg = new Message();
                msg.obj = photos;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 加载全部相册
     */
    public void loadAlbums(final PhotoSelector.AlbumsCallback callback) {
        final Handler handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                callback.onAlbumsLoaded((List<AlbumInfo>) msg.obj);
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AlbumInfo> albums = dataSource.getAlbums();
                Message msg = new Message();
                msg.obj = albums;
                handler.sendMessage(msg);
            }
        }).start();

    }

}
