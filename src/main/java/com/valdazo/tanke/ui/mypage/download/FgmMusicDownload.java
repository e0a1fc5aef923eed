/*
 * Shows downloaded audio either as a list of albums or, when the arguments set isSingleMusic, as
 * the downloaded files of one album, and drives playback through the shared MediaPlayerManager2
 * player. createView reads the arguments, loads the rows from MediaCacheDao, picks the matching
 * adapter and registers the fragment as a player listener until onDestroyView. A tap plays,
 * pauses, or opens a screen for that album. A long tap enters edit mode, where taps change the
 * current adapter's selectedPositions and deleteSelected removes those rows. currentIndex and
 * isPlaying mirror the player and are kept in step by player callbacks and the sync methods.
 */
package com.valdazo.tanke.ui.mypage.download;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.mediaplayer.bean.SingleMediaFileInfo;

import app.http.MediaCacheManager;
import app.download2.DownloadView;
import app.db2.MediaCacheDao;
import app.report.LoadMoreFooter;
import app.config4.ActivityStack;
import app.download.PlayerListener;
import app.mediabar.MediaPlayerManager2;
import app.util.CommonUtils;
import app.util.StringUtils;

import download.DownloadTracker;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import app.util.ThemeManager;

public class FgmMusicDownload extends FgmFather implements AdapterView.OnItemClickListener, PlayerListener {
    /**
     * The fragment's own edit flag, separate from each adapter's editMode. onItemClick and the
     * long-click listener decide on this one.
     */
    public boolean editMode;
    public ListView listView;
    public RelativeLayout contentLayout;
    public FrameLayout rootFrame;
    public TextView collapsingToolbar;
    /**
     * Rows of the album list, used while singleMode is false. singleFiles holds the rows when
     * singleMode is true.
     */
    public List<MediaFileInfo> allMedia;
    public List<SingleMediaFileInfo> singleFiles;
    public Activity activity;
    public boolean singleMode;
    public LoadMoreFooter footer;
    /**
     * Compared as a string with each album's audio id to find the album shown in single mode.
     */
    public int singleMediaId;
    /**
     * The row of the displayed list that is playing, or -1 when no row is.
     */
    public int currentIndex;
    public EditModeAdapter singleAdapter;
    public EditModeAdapter albumAdapter;
    public boolean isPlaying;
    public MediaFileInfo currentMedia;
    public DownloadView downloadView;
    /**
     * The album row that was opened in its own screen. removeDownloadItem updates this row
     * afterwards.
     */
    public int selectedIndex;

    public static boolean isDownloaded(DownloadTracker tracker, SingleMediaFileInfo info) {
        return tracker.isDownloaded(info.getUrl());
    }

    public static boolean isSingleMode(FgmMusicDownload download) {
        return download.singleMode;
    }

    public static EditModeAdapter getSingleAdapter(FgmMusicDownload download) {
        return download.singleAdapter;
    }

    public static EditModeAdapter getAlbumAdapter(FgmMusicDownload download) {
        return download.albumAdapter;
    }

    public static DownloadView getDownloadView(FgmMusicDownload download) {
        return download.downloadView;
    }
    /**
     * One list of downloaded files for each album that has at least one, filled by
     * loadDownloadGroups.
     */
    public List<List<SingleMediaFileInfo>> groupedFiles;
    @Override public void clearState() {

    }

    /**
     * Never null after ensureLists. The raw type is needed because the element type depends on the
     * mode, and removing from the result changes the backing field itself.
     */
    public List getDataList(){
      ensureLists();
      return singleMode?singleFiles:allMedia;
    }



    public void clearSelection() {
        // Hides the checkbox on the current adapter's rows before the selection is emptied.
        getCurrentAdapter().hideAllEditViews();
        getCurrentAdapter().getSelectedPositions().clear();
        editMode = false;
    }

    /**
     * Does nothing while activity is null. Each sync runs after the new adapter is assigned, so
     * its toggleSelection highlights the playing row on the new adapter.
     */
    public void rebuildAdapter() {
        if (activity != null) {
            if (singleMode)
            {
                singleAdapter = new DownloadMusicAdapter(activity, singleFiles);
                syncSingleSelection(singleFiles);
                listView.setAdapter(singleAdapter);
            }
            else
            {
                albumAdapter = new DownloadAlbumAdapter(activity, allMedia);
                syncPlayingPosition(allMedia);
                listView.setAdapter(albumAdapter);
            }
        }
    }

    @Override public void showError(String msg) {

    }

    /**
     * Lets later code index the lists without null checks. Lists that already exist are kept.
     */
    public void ensureLists() {
        if (allMedia==null){
            allMedia = new ArrayList<>();
        }
        if (singleFiles==null){
            singleFiles = new ArrayList<>();
        }
        if (groupedFiles==null){
            groupedFiles = new ArrayList<>();
        }
    }
    /**
     * For each album, keeps only the files the DownloadTracker reports as downloaded. A non-empty
     * result is appended to groupedFiles and becomes the album's download count, which onItemClick
     * reads to choose between playing inline and opening the album. For example, files A, B, C
     * with only B and C downloaded give a count of 2. Albums with nothing downloaded keep their
     * old count.
     */
    public final void loadDownloadGroups() {
        if (allMedia!=null){
            DownloadTracker tracker = MediaCacheManager.getDownloadTracker(getContext());
            for (MediaFileInfo info:allMedia) {
                if (info!=null){
                    List<SingleMediaFileInfo> currentGroupFile = info.getMediaFiles().stream().filter(s -> isDownloaded(tracker, s)).collect(Collectors.toList());
                    if (groupedFiles!=null&&!currentGroupFile.isEmpty()){
                        groupedFiles.add(currentGroupFile);
                        info.setDownloadItemCount(currentGroupFile.size());
                    }
                }
            }
        }

    }



    @Override public void refresh() {

    }

    @Override public void showMessage(String msg) {

    }

    @Override public void showEmpty() {

    }

    @Override public void onMediaInfoChange(MediaFileInfo mediaFileInfo) {

    }

    @Override public void onPlayerStatusChange(int index, int status) {
        // Maps the player's file index to a row of singleFiles. The result is -1 when no row has
        // that file index.
        int selectIndex = findSingleFileIndex(index);
        // The single list is refreshed when its highlighted row differs from the playing row, or
        // when status is 0. Status 0 first clears currentMedia, currentIndex and isPlaying.
        if ((singleAdapter != null && (
          (DownloadMusicAdapter) singleAdapter).getSelectedPosition() != selectIndex) || status == 0) {
            if (status == 0) {
                currentMedia = null;
                currentIndex = -1;
                isPlaying=false;
            }
            selectSingleItem(selectIndex);
        }

        if (albumAdapter != null) {
            // Status 0 sets currentIndex to -1 and falls through into status 3, which clears the
            // album highlight and currentMedia. Status 2 toggles the highlight at currentIndex.
            // Status 1 changes nothing.
            switch (status) {
                case 0:
                    currentIndex = -1;
                case 3:
                    (( DownloadAlbumAdapter) albumAdapter).clearSelection();
                    albumAdapter.notifyDataSetChanged();
                    currentMedia = null;
                    break;
                case 2:
                        ((DownloadAlbumAdapter) albumAdapter).toggleSelection(currentIndex);
                    albumAdapter.notifyDataSetChanged();
                    break;
                case 1:

                    break;
            }
        }
    }

    public void selectAll() {
        // The selection becomes 0..n-1 over the current data list, so 4 rows give [0, 1, 2, 3].
        // Only rows on screen are checked here; other rows take their state from bindViewHolder
        // when they scroll in.
        int count = getDataList().size();
        getCurrentAdapter().getSelectedPositions().clear();
        for (int i = 0; i < count; i++) {
            getCurrentAdapter().getSelectedPositions().add(i);
            setItemChecked(i, 1);
        }
        editMode = true;
    }

    /**
     * Never returns null. A missing adapter is created empty with the application context, so a
     * call before rebuildAdapter gets an adapter with no rows.
     */
    public EditModeAdapter getCurrentAdapter() {
        if (singleMode) {
            if (singleAdapter == null) {
                singleAdapter = new DownloadMusicAdapter(TankeApplication.getInstance(), new ArrayList<>());
            }
            return singleAdapter;
        }
        if (albumAdapter == null) {
            albumAdapter = new DownloadAlbumAdapter(TankeApplication.getInstance(), new ArrayList<>());
        }
        return albumAdapter;
    }

    @Override public void onBufferingUpdate(int percent) {

    }

    @Override public void onPlayerPercentChange(long current, long total) {

    }

    @Override public View createView(LayoutInflater inflater, ViewGroup container) {
        try{
            // The arguments are read before loadMediaList because singleMode decides which list is
            // loaded, and rebuildAdapter needs that list. Any exception is printed and an empty
            // View is returned.
            ensureLists();
            View view =
              inflater.inflate(R.layout.fgm_music_download, null);
            listView = (ListView) findView(view, R.id.lv_music_fgm);
            rootFrame = (FrameLayout) findView(view, R.id.fl_music_download);
            collapsingToolbar = (TextView) findView(view, R.id.tv_download_help_title);
            activity = getActivity();
            if (activity == null) {
                activity = ActivityStack.getCurrentActivity();
            }
            listView.setEmptyView(view.findViewById(android.R.id.empty));
            BaseBundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("isSingleMusic")) {
                singleMode = bundle.getBoolean("isSingleMusic");
                singleMediaId = bundle.getInt("singleMediaId");
            }

            // Starts with no playing row. The sync inside rebuildAdapter may set one.
            currentIndex = -1;
            loadMediaList();
            rebuildAdapter();
            applyTheme();
            listView.setOnItemClickListener(this);
            footer = new LoadMoreFooter(activity);
            footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
            footer.applyTheme();
            footer.setHideTopLine(true);
            footer.setEnabled(false);
            footer.setClickable(false);
            // The footer is added as not selectable, so it is not treated as a data row.
            listView.addFooterView(footer, null, false);
            listView.setOnItemLongClickListener(new ItemLongClickListener());
            if (allMedia == null) {
                allMedia = new ArrayList<>();
            }
            // Registered here and removed in onDestroyView.
            MediaPlayerManager2.getInstance().addListener(this);
            // 获取下载列表
            loadDownloadGroups();
            return view;
        }catch (Exception e){
            e.printStackTrace();
        }
        return new View(TankeApplication.getInstance());

    }

    @Override public void initListeners() {

    }

    public void playAlbumItem(int index) {
        try {
            // A null currentMedia means the album must first be handed to the player. Otherwise
            // only the file index changes and the player keeps its media info.
            if (currentMedia == null && allMedia != null && index < allMedia.size()) {
                currentMedia = allMedia.get(index);
                if (currentMedia != null) {
                    MediaPlayerManager2.getInstance().setMediaInfo(currentMedia);

                    // Starts at the first downloaded file of the album, or 0 when it has none.
                    MediaPlayerManager2.getInstance().selectMediaIndex(getDownloadedGroupIndex(index));
                }
            } else {
                MediaPlayerManager2.getInstance().selectMediaIndex(getDownloadedGroupIndex(index));
            }
            MediaPlayerManager2.getInstance().playIgnoringTrial();
            // These are set only after playback starts. An exception skips them and leaves the old
            // state.
            currentIndex = index;
            isPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSingleItem(int index) {
        try {
            // An index out of range returns without touching any state.
            if (singleFiles == null || singleFiles.size() <= index){
                return;
            }
            SingleMediaFileInfo singleMediaFileInfo = singleFiles.get(index);
            if (singleMediaFileInfo!=null){
                // When no album is loaded, it is fetched from MediaCacheDao by singleMediaId. The
                // player is then given the file's own fileIndex, not the row: row 0 can hold file
                // index 3 when files 0 to 2 are not downloaded.
                if (currentMedia == null){
                    // 当前单个资源列表中的mediaFileInfo是空指针，需要自己获取一下
                    currentMedia = MediaCacheDao.getInstance().getMediaFileInfoByAudioId(String.valueOf(singleMediaId));
                    MediaPlayerManager2.getInstance().setMediaInfo(currentMedia);
                    MediaPlayerManager2.getInstance().selectMediaIndex(singleMediaFileInfo.getFileIndex());
                }else{
                    MediaPlayerManager2.getInstance().selectMediaIndex(singleMediaFileInfo.getFileIndex());

                }
                MediaPlayerManager2.getInstance().playIgnoringTrial();
                currentIndex = index;
                isPlaying = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectSingleItem(int index) {
        if (singleAdapter != null) {
            // Records the row as the playing one and passes it to the adapter's toggleSelection.
            currentIndex = index;
            (( DownloadMusicAdapter) singleAdapter).toggleSelection(index);
            singleAdapter.notifyDataSetChanged();
        }

    }

    public void setItemChecked(int index, Integer state) {
        // Only rows on screen have child views. Index 7 with first visible position 5 gives child
        // 2. Rows above the screen give a negative index and are skipped, and rows below give
        // null. A state of 1 checks the box, any other non-null value unchecks it, and null flips
        // it.
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int childIndex = index - firstVisiblePosition;
        if (childIndex >= 0) {
            View itemView = listView.getChildAt(childIndex);
            if (itemView != null) {
                EditModeAdapter.ViewHolder viewHolder = (EditModeAdapter.ViewHolder) itemView.getTag();
                if (viewHolder != null && viewHolder.checkBox != null) {
                    if (state != null) {
                        if (state == 1) {
                            viewHolder.checkBox.setChecked(true);

                        } else {
                            viewHolder.checkBox.setChecked(false);
                        }
                    } else {
                        viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                    }

                }
            }
        }
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 出单个音频列表
        if (singleMode) {
            // Taps past the end of the list, or with no activity, are ignored.
            if (singleFiles == null || position >= singleFiles.size()
              || activity == null) {
                return;
            }
            SingleMediaFileInfo singleMediaFileInfo = singleFiles.get(position);
            if (singleMediaFileInfo == null) {
                return;
            }
            // 编辑模式
            if (editMode) {
                // In edit mode a tap only flips the row in the selection and its checkbox.
                // Playback is not touched.
                if (getCurrentAdapter().getSelectedPositions().contains(position)) {
                    getCurrentAdapter().removeSelectedPosition(position);
                } else {
                    getCurrentAdapter().getSelectedPositions().add(position);
                }
                setItemChecked(position, null);
            } else {
                if (singleAdapter != null && singleAdapter instanceof DownloadMusicAdapter) {
                    (( DownloadMusicAdapter) singleAdapter).toggleSelection(position);
                    singleAdapter.notifyDataSetChanged();
                }
                // 当前音频正在播放
                if (isPlaying) {
                    // While playing, a tap on another row switches to it. A tap on the playing
                    // row, or when currentIndex is -1, pauses.
                    if (currentIndex != -1 && position != currentIndex) {
                        playSingleItem(position);
                    }else{
                        MediaPlayerManager2.getInstance().pausePlayback();
                        isPlaying=false;
                    }
                }else{
                    playSingleItem(position);
                }



            }
        } else {
            // Album mode also needs albumAdapter, because the branches below cast it.
            if (allMedia == null || position >= allMedia.size()
              || activity == null || albumAdapter== null) {
                return;
            }
            MediaFileInfo mediaFileInfo = allMedia.get(position);
            if (mediaFileInfo == null) {
                return;
            }
            // 编辑模式
            if (editMode) {
                if (getCurrentAdapter().getSelectedPositions().contains(position)) {
                    getCurrentAdapter().removeSelectedPosition(position);
                } else {
                    getCurrentAdapter().getSelectedPositions().add(position);
                }

                setItemChecked(position, null);
            } else {
                // The fragment stops listening to the player while this click changes playback. It is
                // added back at the end of this branch.
                MediaPlayerManager2.getInstance().removeListener(this);
                // 只有一个文件时播放
                if (mediaFileInfo.getDownloadItemCount() <= 1) {
                    // Albums with at most one downloaded file play inline. currentMedia is cleared
                    // before playAlbumItem so that the tapped album is handed to the player.
                    if (isPlaying) {
                        // 正在播放
                        if (currentIndex != position) {
                            // 不同item才播放
                            (( DownloadAlbumAdapter) albumAdapter).toggleSelection(position);
                            currentMedia = null;
                            playAlbumItem(position);
                        }else{
                            ((DownloadAlbumAdapter) albumAdapter).clearSelection();
                            MediaPlayerManager2.getInstance().pausePlayback();
                            isPlaying=false;
                        }
                    }else{
                        (( DownloadAlbumAdapter) albumAdapter).toggleSelection(position);
                        if (currentIndex != position) {
                            // 不同item才播放
                            currentMedia = null;
                            playAlbumItem(position);
                        }  else{// 点击暂停相同item时重新播放
                            // A paused album tapped again resumes without reloading its media
                            // info.
                            MediaPlayerManager2.getInstance().playIgnoringTrial();
                            isPlaying=true;
                        }  }
                    if (albumAdapter != null && albumAdapter instanceof DownloadAlbumAdapter) {
                        albumAdapter.notifyDataSetChanged();
                    }


                } else {
                    // Albums with more files open DownloadActivity in single mode for that album.
                    // selectedIndex records the row so removeDownloadItem can update it when the
                    // screen returns; 10058 is the request code.
                    Intent intent = new Intent(activity, DownloadActivity.class);
                    intent.putExtra("isSingleMusic", true);
                    intent.putExtra("singleMediaId", mediaFileInfo.getAudioId());
                    selectedIndex = position;
                    activity.startActivityForResult(intent, 10058);
                }
                // The listener is added back on both the inline and the open-album paths.
                MediaPlayerManager2.getInstance().addListener(this);

            }
        }
    }

    public void applyTheme() {
        if (rootFrame != null) {
            rootFrame.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (collapsingToolbar != null) {
            collapsingToolbar.setTextColor(ThemeManager.textBlack);
        }
    }

    @Override public void onDestroyView() {
        // 取消注册监听
        if (MediaPlayerManager2.getCurrent() != null) {
            MediaPlayerManager2.getCurrent().removeListener(this);
        }
        super.onDestroyView();
    }

    public void setDownloadView(DownloadView downloadView) {
        this.downloadView = downloadView;
    }

    /**
     * count is the number of files still downloaded for the album at selectedIndex. A count of 0
     * removes the row. Any other count replaces the row's download count, so 1 makes the next tap
     * play inline instead of opening the album.
     */
    public void removeDownloadItem(int count) {
        if (allMedia != null && selectedIndex < allMedia.size()){
            if (selectedIndex>=0){
                if (count==0){
                    allMedia.remove(selectedIndex);
                }else{
                    MediaFileInfo fileInfo = allMedia.get(selectedIndex);
                    if (fileInfo!=null){
                        fileInfo.setDownloadItemCount(count);
                    }
                }
                getCurrentAdapter().notifyDataSetChanged();
            }
        }
    }

    public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
          long id) {

            // Returning false leaves the event unhandled, so a long tap in edit mode acts as an
            // ordinary tap.
            if (editMode) {
                return false;
            }

            if (isSingleMode(FgmMusicDownload.this)) {
                if (getSingleAdapter(FgmMusicDownload.this) != null) {
                    getSingleAdapter(FgmMusicDownload.this).enterEditMode();
                    getSingleAdapter(FgmMusicDownload.this).notifyDataSetChanged();
                }
            } else {
                if (getAlbumAdapter(FgmMusicDownload.this) != null) {
                    getAlbumAdapter(FgmMusicDownload.this).enterEditMode();
                    getAlbumAdapter(FgmMusicDownload.this).notifyDataSetChanged();
                }
            }

            if (getDownloadView(FgmMusicDownload.this)!=null){
                getDownloadView(FgmMusicDownload.this).showDeleteModelOnActivity();
            }

            // The pressed row becomes the first selected row, and later taps add or remove rows.
            editMode = true;
            getCurrentAdapter().getSelectedPositions().add(position);

            return true;
        }

    }

    /**
     * 重置checkbox的长按状态
     */
    public void resetCheckStates() {
        // Clears the selection and unchecks each row on screen, because 2 is neither null nor 1.
        getCurrentAdapter().getSelectedPositions().clear();
        int count = getDataList().size();
        for (int i = 0; i < count; i++) {
            setItemChecked(i, 2);
        }
    }

    public void deleteSelected() {
        // Sorting and then walking from the highest position down keeps the lower positions valid
        // while rows are removed. A selection of [3, 1] sorts to [1, 3], so row 3 goes first and
        // then row 1. Positions past the end of the list are skipped. Deleting the playing row
        // stops the player.
        Collections.sort(getCurrentAdapter().getSelectedPositions());
        for (int i = getCurrentAdapter().getSelectedPositions().size() - 1; i >= 0; i--) {
            Integer selectedPosition = getCurrentAdapter().getSelectedPositions().get(i);
            if (selectedPosition != null&&selectedPosition<getDataList().size()) {
                if(selectedPosition==currentIndex){
                    MediaPlayerManager2.getInstance().stopAndRelease();
                    isPlaying=false;
                    currentIndex=-1;
                }
                // deleteItemAt reads the item at this position, so it must run before the removal.
                // Its own check needs a non-empty selection, which holds until the clear below.
                deleteItemAt(selectedPosition);
                getDataList().remove(selectedPosition.intValue());
            }
        }
        if (CommonUtils.isActivityAlive(activity)) {
            // The number in the message is the size of the selection before it is cleared,
            // including any skipped positions.
            ToastUtils.show(activity,
              getResources().getString(R.string.delete_article_success, getCurrentAdapter().getSelectedPositions().size() + ""),
              ToastUtils.ToastType.Clear);
        }
        getCurrentAdapter().getSelectedPositions().clear();
        updateEmptyTip();
        // The sync methods recompute currentIndex for the shifted rows. Each adapter's highlight
        // is then toggled onto currentIndex when it differs.
        if (singleMode) {
            syncSingleSelection(singleFiles);
        }else{
            syncPlayingPosition(allMedia);
        }
        if(albumAdapter!=null&&currentIndex!=((DownloadAlbumAdapter) albumAdapter).getSelectedPosition()){
            (( DownloadAlbumAdapter) albumAdapter).toggleSelection(currentIndex);
        }
        if(singleAdapter!=null&&currentIndex!=((DownloadMusicAdapter) singleAdapter).getSelectedPosition()){
            (( DownloadMusicAdapter) singleAdapter).toggleSelection(currentIndex);
        }

        getCurrentAdapter().notifyDataSetChanged();
    }

    public void updateEmptyTip() {
        if (downloadView != null) {
            ensureLists();
            // Error tip 2 is shown only when both the album list and the file list are empty.
            if (allMedia.size() > 0 || singleFiles.size() > 0) {
                downloadView.refreshShowErrorTip(2, false);
            } else {
                downloadView.refreshShowErrorTip(2, true);
            }
        }
    }

    public void deleteItemAt(Integer position) {
        if (position != null) {
            List<Integer> selectedPositions = getCurrentAdapter().getSelectedPositions();
            // Returns without deleting when nothing is selected. Single mode deletes one file's
            // cache; album mode deletes the whole album entry, passing true.
            if (selectedPositions == null || selectedPositions.isEmpty()) {
                return;
            }
            // 删除列表
            if (singleMode) {
                if (getDataList() != null && getDataList().size() > position) {
                    Object o = getDataList().get(position);
                    if (o instanceof SingleMediaFileInfo) {
                        MediaCacheDao.getInstance().deleteSingleMediaFileCache(getContext(),
                          ((SingleMediaFileInfo) o));
                    }
                }
            } else {
                if (getDataList() != null && getDataList().size() > position) {
                    Object o = getDataList().get(position);
                    if (o instanceof MediaFileInfo) {
                        MediaCacheDao.getInstance().deleteMediaFileInfo(getContext(), ((MediaFileInfo) o), true);
                    }
                }
            }

        }

    }

    public int getItemCount() {
        // Counts from MediaCacheDao, not from the displayed lists. Single mode gives the
        // downloaded files of the matching album, or 0 when no album matches; album mode gives the
        // number of local albums.
        ArrayList<MediaFileInfo> localMediaFileInfos = MediaCacheDao.getInstance().getLocalMediaFileInfos(getContext());
        if (singleMode) {
            AtomicInteger atomicInteger = new AtomicInteger();
            localMediaFileInfos.stream().filter(info -> matchesSingleMediaId( info))
              .findFirst()
              .ifPresent(info->  collectSingleFiles(atomicInteger,info));
            return  atomicInteger.get();
        }
        return localMediaFileInfos.size();
    }

    public final boolean matchesSingleMediaId(MediaFileInfo  info) {
        // A singleMediaId of 42 matches the audio id "42". A null audio id never matches.
        return Objects.equals(info.getAudioId(), String.valueOf(singleMediaId));
    }

    public final void collectSingleFiles(AtomicInteger atomicInteger, MediaFileInfo info) {
        DownloadTracker downloadTracker = MediaCacheManager.getDownloadTracker(getContext());
        singleFiles = new ArrayList<>();
        // The count goes through the AtomicInteger because the lambda cannot change a local int.
        info.getMediaFiles().forEach(file -> {
            if (downloadTracker.isDownloaded(file.getUrl())){
                atomicInteger.getAndIncrement();
            }
        });
    }

    // 遍历列表，找到正在播放的单个音频对应的windex
    public int findSingleFileIndex(int index) {
        // Needs singleFiles to be non-null. Returns the first row whose fileIndex matches.
        for (int i = 0 ; i< singleFiles.size();i++){
            SingleMediaFileInfo singleFileInfo = singleFiles.get(i);
            if (singleFileInfo!=null){
                if (singleFileInfo.getFileIndex()==index){
                    return i;
                }
            }

        }
        return -1;
    }

    // 加载需要展示的列表
    public void loadMediaList() {
        ArrayList<MediaFileInfo> localMediaFileInfos = MediaCacheDao.getInstance().getLocalMediaFileInfos(getContext());
        // In single mode, only the first album whose id matches is used. When none matches,
        // singleFiles keeps its earlier content. Album mode replaces allMedia with the DAO's list.
        if (singleMode) {
            localMediaFileInfos.stream().filter(info -> matchesSingleMediaIdForList(info))
              .findFirst()
              .ifPresent(info->  collectSingleFilesInto(info));
        }else{
            allMedia = localMediaFileInfos;
        }
    }

    public final boolean matchesSingleMediaIdForList(MediaFileInfo  info) {
        return Objects.equals(info.getAudioId(), String.valueOf(singleMediaId));
    }

    public final void collectSingleFilesInto(MediaFileInfo info) {
        DownloadTracker downloadTracker = MediaCacheManager.getDownloadTracker(getContext());
        singleFiles = new ArrayList<>();
        // Keeps the album's file order and drops the files that are not downloaded.
        info.getMediaFiles().forEach(file -> {
            if (downloadTracker.isDownloaded(file.getUrl())){
                singleFiles.add(file);
            }
        });
    }

    // 获取当前单个音频列表对应audio_id
    public String getCurrentAudioId() {
        String audioId = "";
        // Takes the audio id of the first file. A blank id is returned as an empty string, and so
        // is the result for an empty list.
        if (singleFiles != null && singleFiles.size() > 0) {
            SingleMediaFileInfo singleMediaFileInfo = singleFiles.get(0);
            audioId = singleMediaFileInfo.getAudioId();
            if (StringUtils.isBlank(audioId)) {
                audioId = "";
            }
        }
        return audioId;
    }
    // 同步当前播放位置
    public boolean syncSingleSelection(List<SingleMediaFileInfo> files) {
        if (files != null) {
            // Compares each file's URL with the player's current URL. The first match sets
            // currentIndex and isPlaying and highlights that row in singleAdapter. No match, or a
            // null list, sets currentIndex to -1 but leaves isPlaying unchanged.
            String currentUrl = MediaPlayerManager2.getInstance().getCurrentUrl();
            for (int i = 0; i < files.size(); i++) {
                SingleMediaFileInfo info = files.get(i);
                if (info != null
                  && info.getUrl() != null
                  && info.getUrl().equals(currentUrl)) {
                    currentIndex = i;
                    isPlaying = true;
                    if (singleAdapter != null) {
                        ((DownloadMusicAdapter) singleAdapter).toggleSelection(i);
                    }
                    return true;
                }
            }
        }
        currentIndex = -1;
        return false;
    }

    /**
     * Turns an album row into the player's file index of the album's first downloaded file. The
     * row indexes allMedia, and the result is 0 whenever the album has no downloaded file.
     */
    public int getDownloadedGroupIndex(int albumIndex) {
        if (allMedia==null|| allMedia.size()<=albumIndex || allMedia.get(albumIndex)==null){
            return 0;
        }
        DownloadTracker tracker = MediaCacheManager.getDownloadTracker(getContext());
        // Files with file indexes 0, 1 and 2, of which only 1 and 2 are downloaded, give 1.
        List<SingleMediaFileInfo> singleMediaFileInfos = allMedia.get(albumIndex).getMediaFiles().stream().filter(s -> isDownloaded(tracker, s)).collect(Collectors.toList());
        if (singleMediaFileInfos==null||singleMediaFileInfos.size()<1){
            return 0;
        }

        SingleMediaFileInfo info = singleMediaFileInfos.get(0);
        if (info!=null){
            return info.getFileIndex();
        }
        return 0;
    }

    // 同步Album播放位置
    public void syncPlayingPosition(List<MediaFileInfo> fileInfos) {
        if (fileInfos != null) {
            // Loads each album's files and reuses syncSingleSelection. That call sets currentIndex
            // to the file's position inside the album, which is then overwritten with the album
            // row. If the playing URL is the second file of the third album, currentIndex ends as
            // 2. A null list leaves currentIndex unchanged.
            for(int i = 0 ; i <fileInfos.size(); i++){
                MediaFileInfo info = fileInfos.get(i);
                if (info!=null && syncSingleSelection(MediaCacheDao.getInstance().getSingleMediaFilesByAudioId(info.getAudioId()))){
                    currentIndex=i;
                    isPlaying = true;
                    if (albumAdapter != null) {
                        (( DownloadAlbumAdapter) albumAdapter).toggleSelection(i);
                    }
                    return;
                }
            }
            currentIndex=-1;
        }
    }

}
