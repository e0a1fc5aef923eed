/*
 * Picker view that shows photos in a grid and lets the user switch albums from a sliding album
 * panel. It reports a tapped photo's path, camera taps and dismissal to a SelectorListener.
 * Construction inflates the layout and wires the buttons, then builds the adapters and starts two
 * background loads through PhotoLoader: one for all photos and one for the album list. Every photo
 * load goes through latestOnly, so only the newest request updates the grid.
 */
package com.valdazo.tanke.widget.photoselector.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import photo.AlbumAdapter;
import photo.AlbumInfo;
import photo.ImageInfo;
import photo.ImageLoaderProvider;
import photo.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelector extends RelativeLayout implements PhotoItemView.PhotoClickListener, AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String KEY_MAX = "key_max";
    public static final int DEFAULT_MAX_COUNT = 1;

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Compared by name in onItemClick; an album with this name loads all photos instead of
     * querying that album.
     */
    public static String recentAlbumTitle = "最近照片";

    public Context context;

    // 视图
    public GridView photoGrid;
    public ListView albumList;
    public RelativeLayout albumLayout;

    public ImageView backButton;
    public ImageView cameraButton;
    public ImageView albumButton;
    public TextView titleText;

    public PhotoLoader photoLoader;

    public int maxCount;


    // 适配器
    public AlbumAdapter albumAdapter;
    public PhotoAdapter photoAdapter;
    /**
     * Photos added by taps; onPhotoClick empties it only when a listener is set.
     */
    public ArrayList<ImageInfo> selectedPhotos;


    public SelectorListener listener;

    public PhotoSelector(Context context) {
        super(context);
        this.context = context;
        initViews();
        setupAdapters();
    }

    public PhotoSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        setupAdapters();
    }

    public final void setupExtras() {
    }

    public final void initViews() {
        View view = View.inflate(context, R.layout.activity_photoselector, this);

        // 初始化视图
        photoGrid = (GridView) view.findViewById(R.id.gv_photos_ar);
        albumList = (ListView) view.findViewById(R.id.lv_ablum_ar);
        albumLayout = (RelativeLayout) view.findViewById(R.id.layout_album_ar);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        cameraButton = (ImageView) view.findViewById(R.id.iv_camera);
        albumButton = (ImageView) view.findViewById(R.id.iv_album);
        titleText = (TextView) view.findViewById(R.id.tv_title);


        backButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

    }

    /**
     * Must run after initViews, since it uses photoGrid and albumList found there.
     */
    public final void setupAdapters() {
        setupExtras();
        // 初始化数据加载器
        photoLoader = new PhotoLoader(context);

        // 初始化适配器
        selectedPhotos = new ArrayList<>();
        // The screen width stands in for the grid width when sizing cells, and this view acts as
        // both the photo-click and the item-click listener.
        photoAdapter = new PhotoAdapter(context, new ArrayList<ImageInfo>(), ImageLoaderProvider.getScreenWidth(context), this, this);
        photoGrid.setAdapter(photoAdapter);

        albumAdapter = new AlbumAdapter(context, new ArrayList<AlbumInfo>());
        albumList.setAdapter(albumAdapter);
        albumList.setOnItemClickListener(this);

        // 加载数据
        photoLoader.loadAllPhotos(latestOnly());
        // The album load is not wrapped in latestOnly; albums are loaded only here, once per view.
        photoLoader.loadAlbums(albumsListener);
    }


    public PhotosCallback photosListener = new PhotosCallback() {

        @Override
        public void onPhotosLoaded(List<ImageInfo> photos) {
            // Restores the selected flag for photos already in selectedPhotos, matched through
            // ImageInfo.equals.
            for (ImageInfo photo : photos) {
                if (selectedPhotos.contains(photo)) {
                    photo.setSelected(true);
                }
            }
            photoAdapter.update(photos);
            // Each new list scrolls the grid back to the top.
            photoGrid.smoothScrollToPosition(0);

        }
    };

    /**
     * Counts photo requests; only the callback holding the latest number may update the grid.
     */
    private int photosRequest;

    private PhotosCallback latestOnly() {
        // Each call captures the next number. If loads 1 and 2 are in flight and load 1 finishes
        // last, its callback compares request 1 with photosRequest 2 and drops the list. The
        // increment and the check both run on the thread that starts the loads, because
        // PhotoLoader's Handlers deliver there.
        final int request = ++photosRequest;
        return new PhotosCallback() {
            @Override
            public void onPhotosLoaded(List<ImageInfo> photos) {
                if (request == photosRequest) {
                    photosListener.onPhotosLoaded(photos);
                }
            }
        };
    }

    public AlbumsCallback albumsListener = new AlbumsCallback() {

        @Override
        public void onAlbumsLoaded(List<AlbumInfo> albums) {
            albumAdapter.update(albums);
        }
    };

    @Override
    public void onPhotoClick(int position, ImageInfo photo) {
        if (photo != null)
            selectedPhotos.add(photo);

        if (listener != null) {
            // The first entry is read and the list cleared, so the listener receives a single path
            // per tap.
            String file = selectedPhotos.get(0).getPath();
            selectedPhotos.clear();
            listener.onImageClick(file);
        }

        // Dismisses even with no listener; in that case selectedPhotos keeps the added photo.
        dismiss();
    }

    public final void toggleAlbum() {
        // GONE means the panel is hidden, so it slides up; any other visibility makes it slide
        // down.
        if (albumLayout.getVisibility() == GONE) {
            showAlbum();
        } else {
            hideAlbum();
        }
    }

    public void dismiss() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onHintChange();
        }
    }

    public final void hideAlbum() {
        // The slide-down starts and the panel is set to GONE straight after, whereas showAlbum
        // makes the panel visible before animating.
        ViewAnimator va = new ViewAnimator(context, R.anim.translate_down);
        va.init().start(albumLayout);
        albumLayout.setVisibility(View.GONE);
    }

    public final void showAlbum() {
        // The panel has to be visible before the slide-up starts so the animation has something to
        // draw.
        albumLayout.setVisibility(View.VISIBLE);
        ViewAnimator va = new ViewAnimator(context, R.anim.translate_up_current);
        va.init().start(albumLayout);
    }

    @Override
    public void onClick(View view) {
        // Each id is checked on its own; a click matches at most one of the three buttons.
        if (view.getId() == R.id.iv_album) {
            toggleAlbum();
        }

        if (view.getId() == R.id.iv_back) {
            dismiss();
        }

        if (view.getId() == R.id.iv_camera) {
            if (listener != null) {
                listener.onCameraClick();
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumInfo currentAlbum = (AlbumInfo) parent.getItemAtPosition(position);


        // Sets the flag on the tapped album and clears it on every other, so exactly one album
        // stays selected.
        for (int i = 0; i < parent.getCount(); i++) {
            AlbumInfo album = (AlbumInfo) parent.getItemAtPosition(i);
            if (i == position) {
                album.setSelected(true);
            } else {
                album.setSelected(false);
            }
        }

        albumAdapter.notifyDataSetChanged();

        hideAlbum();

        // Equal names load all photos, and any other name queries that album. Both paths go
        // through latestOnly, so a quick second album choice overrides a slower first one.
        if (currentAlbum.getName().equals(recentAlbumTitle)) { //选了最近照片
            photoLoader.loadAllPhotos(latestOnly());
        } else {
            photoLoader.loadPhotos(currentAlbum.getName(), latestOnly());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(SelectorListener l) {
        listener = l;
    }

    public interface AlbumsCallback {
        void onAlbumsLoaded(List<AlbumInfo> album);
    }

    public interface PhotosCallback {
        void onPhotosLoaded(List<ImageInfo> photos);
    }

    public interface SelectorListener {
        void onCameraClick();

        void onImageClick(String path);

        void onHintChange();
    }

}
