/*
 * Keeps a writer's drafts in the local account database and in sync with the server. Local records
 * are keyed both by addTime and by a positive article id: saveDraft deletes by both keys before
 * inserting, and the delete and query helpers act only on positive keys. fetchDraft and
 * deleteRemoteDraft call DraftLoader and update the local store in their callbacks. share records
 * a draft as the last edited one in AppPrefs.
 */
package com.valdazo.tanke.ui.mywritepage;

import android.content.Context;
import android.graphics.Bitmap;

import advert.DraftLoader;
import advert.ImageUtils;

import app.api.CallbackContracts.SingleResultCallback;
import app.database.migration.AccountManager;
import edit.EditModel;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ImageRequest;

import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DraftManager {
	public Context context;

	public DraftManager(Context context) {
		this.context = context;
	}

	/**
	 * Builds an EditModel whose title depends on articleType and stores it via
	 * AppPrefs.saveLastSeriesEdit. Types 0 and 1 wrap the title in book quotes after a label, so
	 * type 1 with title X gives " 短篇 《X》". Type 2 combines series name, prefix and title, and also
	 * copies the book id, series name and cover. Any other type gets no title.
	 */
	public static void share(MyDraftDataModel draftModel) {
		EditModel model = new EditModel();
		switch (draftModel.articleType) {
		case 0:
			model.setTitle(" 魔剧 《" + draftModel.title + "》");
			break;
		case 1:
			model.setTitle(" 短篇 《" + draftModel.title + "》");
			break;
		case 2:
			model.setTitle("《" + draftModel.seriesName + "》 " + draftModel.getPrefix() + "： " + draftModel.title);
			model.setBookId(draftModel.bookId);
			model.setSeriesName(draftModel.seriesName);
			model.setCover(draftModel.getCover());
			break;
		default:
			break;
		}
		model.setArticleId(draftModel.articleid);
		model.setArticleType(draftModel.articleType);
		model.setCv(draftModel.cv);
		model.setLastUpdateTime(draftModel.lastUpdateTime);
		AppPrefs.saveLastSeriesEdit(model);
	}

	/**
	 * Save a draft to database
	 */
	public void saveDraft(MyDraftDataModel draft, Map<String, Bitmap> parsedImages, ArrayList<Bitmap> parsedCoverImages) {
		if (draft != null && draft.articleType != 2) {
			share(draft);
		}
		// delete draft which has same addTime
		AccountManager.getInstance().deleteDraftByAddTime(draft.addTime);
		// delete draft, Firstly we delete before add Draft model
		if (draft.articleid > 0) {
			AccountManager.getInstance().deleteDraftById(draft.articleid);
		}
		// save
		AccountManager.getInstance().saveDraftModel(draft);
		// save parsed images
		if (parsedImages != null) {
			// Each bitmap is copied as a mutable bitmap before it is handed to ImageRequest under
			// its path key, so the caller's own bitmap is not passed on. A failure on one image is
			// logged and the loop goes on to the next.
			for (String path : parsedImages.keySet()) {
				if (parsedImages.containsKey(path)) {
					Bitmap bitmap = parsedImages.get(path);
					if (bitmap != null) {
						try {
							Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
							(new ImageRequest.Builder().from(context, null))
									.onResourceReady(path, bitmapCopy);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		// delete old draft images
		removeDraftImages(draft.addTime);
		// save draft images
		if (parsedCoverImages != null) {
			// Cover images are named from the draft's addTime and their list index, so the first
			// cover gets index "0". A null entry is skipped but still uses up its index, so later
			// covers keep their positions.
			for (int i = 0; i < parsedCoverImages.size(); i++) {
				Bitmap bitmap = parsedCoverImages.get(i);
				String imageName = ImageUtils.buildLocalImageName(draft.addTime, Integer.toString(i));
				if (bitmap != null) {
					try {
						Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
						(new ImageRequest.Builder().from(context, null))
								.onResourceReady(imageName, bitmapCopy);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * A non-positive addTime is ignored. Otherwise the images tied to the addTime are handled
	 * before the database row is deleted.
	 */
	public void deleteDraftByAddTime(final long addTime) {
		if (addTime > 0) {
			removeDraftImages(addTime);
			AccountManager.getInstance().deleteDraftByAddTime(addTime);
		}
	}

	/**
	 * A positive articleId means the draft also exists on the server, so the local copy is removed
	 * only after the server deletion succeeds; on failure nothing local changes. Any other id
	 * deletes only the local record keyed by addTime.
	 */
	public void deleteRemoteDraft(final int articleId, final long addTime) {
		if (articleId > 0) {
			DraftLoader loader = new DraftLoader(context);
			loader.deleteDraft(articleId, new SingleResultCallback<Integer>() {

				@Override
				public void onPageReady(int refreshId, ArticleDetailData data) {

				}

				@Override
				public void onSuccess(Integer result) {
					deleteDraftByAddTime(addTime);
					UserInfo userInfo = UserInfo.getInstance();
					// The server result becomes the published article count, clamped at 0, so -1
					// is stored as 0. draftCount is decremented but never below 0, and both values
					// are then persisted.
					userInfo.articlecount = result.intValue() < 0 ? 0 : result.intValue();
					AppLog.info("draft", "publishNum after delete draft " + userInfo.articlecount);
					if (userInfo.draftCount > 0) {
						userInfo.draftCount--;
					}
					AppLog.info("draft", "draftCount after delete draft " + userInfo.draftCount);
					userInfo.saveToDB();
					CommonUtils.showShortToast("操作成功");
				}

				@Override
				public void onFailure(int errorCode) {

				}
			});
		} else {
			deleteDraftByAddTime(addTime);
		}
	}

	public void deleteDraftById(final int articleId) {
		if (articleId > 0) {
			removeDraftImagesById(articleId);
			AccountManager.getInstance().deleteDraftById(articleId);
		}
	}

	/**
	 * Builds local image names from addTime for indices 0, 1 and 2 only: the counter ends the loop
	 * after three names although the bound is 300.
	 */
	public final void removeDraftImages(long addTime) {
		int counter = 0;
		for (int i = 0; i < 300; i++) {
			ImageUtils.buildLocalImageName(addTime, Integer.toString(i));
			counter++;
			if (counter >= 3) {
				break;
			}
		}
	}

	/**
	 * Works like removeDraftImages but builds article image names from the article id, again for
	 * indices 0 to 2.
	 */
	public final void removeDraftImagesById(int articleid) {
		int counter = 0;
		for (int i = 0; i < 300; i++) {
			ImageUtils.buildArticleImageName(articleid, Integer.toString(i));
			counter++;
			if (counter >= 3) {
				break;
			}
		}
	}

	/**
	 * Returns null for a non-positive id without querying the database; getDraftByAddTime does the
	 * same for addTime.
	 */
	public MyDraftDataModel getDraft(final int articleid) {
		if (articleid > 0) {
			return AccountManager.getInstance().queryDraftById(articleid);
		}
		return null;
	}

	public MyDraftDataModel getDraftByAddTime(final long articleAddTime) {
		if (articleAddTime > 0) {
			return AccountManager.getInstance().queryDraftByAddTime(articleAddTime);
		}
		return null;
	}

	public interface DraftCallback {
		public void onDraftFetched(MyDraftDataModel dataModel);
	}

	/**
	 * Loads the draft from the server. On success, the fields kept only locally (tags, activity,
	 * sub and cover info) are copied from the stored copy before saveDraft overwrites it, so they
	 * are not lost. The callback receives the merged draft, or null on failure or an empty result.
	 */
	public void fetchDraft(final int articleid, final DraftCallback callback) {
		DraftLoader loader = new DraftLoader(context);
		loader.loadDraft(articleid, new SingleResultCallback<MyDraftDataModel>() {

			@Override
			public void onPageReady(int refreshId, ArticleDetailData data) {

			}

			@Override
			public void onSuccess(MyDraftDataModel result) {
				if (result != null) {
					MyDraftDataModel localResult = getLocalDraft(articleid);
					if (localResult != null) {
						result.tags = localResult.tags;
						result.activityName = localResult.activityName;
						result.activityWaId = localResult.activityWaId;
						result.activityTagId = localResult.activityTagId;
						result.subId = localResult.subId;
						result.subName = localResult.subName;
						result.coverInfo = localResult.coverInfo;
					}
					saveDraft(result, null, null);
				}
				if(callback != null){
					callback.onDraftFetched(result);
				}
			}

			@Override
			public void onFailure(int errorCode) {
				if(callback != null){
					callback.onDraftFetched(null);
				}
			}
		});

	}

	/**
	 * Same query as getDraft; fetchDraft uses it to read the stored copy before replacing it.
	 */
	public MyDraftDataModel getLocalDraft(final int articleid) {
		if (articleid > 0) {
			return AccountManager.getInstance().queryDraftById(articleid);
		}
		return null;
	}

	public MyDraftDataModel getCachedDraft(final int draftId) {
		if (draftId > 0) {
			return AccountManager.getInstance().queryDraftById(draftId);
		}
		return null;
	}

	/**
	 * Returns the tag ids of the most recently updated draft, or an empty array when there are no
	 * drafts or the first entry after sorting is null.
	 */
	public int[] getLatestDraftTagIds() {
		ArrayList<MyDraftDataModel> allDrafts = AccountManager.getInstance().queryAllDrafts();
		if (allDrafts != null) {
			// newest first, null entries last
			Collections.sort(allDrafts, new Comparator<MyDraftDataModel>() {
				@Override
				public int compare(MyDraftDataModel lhs, MyDraftDataModel rhs) {
					if (lhs != null && rhs != null) {
						if (lhs.lastUpdateTime == rhs.lastUpdateTime) {
							return 0;
						}
						// A larger lastUpdateTime sorts earlier, so a time of 200 comes before
						// 100.
						return lhs.lastUpdateTime > rhs.lastUpdateTime ? -1 : 1;
					}
					if (lhs == rhs) {
						return 0;
					}
					return lhs == null ? 1 : -1;
				}
			});
		}
		
		if (allDrafts != null && allDrafts.size() > 0) {
			MyDraftDataModel dataModel = allDrafts.get(0);
			if (dataModel != null) {
				return dataModel.getTagIds();
			}
		}
		return new int[] {};
	}

	public ArrayList<MyDraftDataModel> getAllDrafts() {
		return AccountManager.getInstance().queryAllDrafts();
	}

	public ArrayList<MyDraftDataModel> getPublishedDrafts() {
		return filterDrafts(false);
	}

	public ArrayList<MyDraftDataModel> getUnpublishedDrafts() {
		return filterDrafts(true);
	}

	/**
	 * A true flag keeps drafts whose articleid is 0 or less, and a false flag keeps those with a
	 * positive id. So a draft with id 0 goes to getUnpublishedDrafts, and one with id 12 goes to
	 * getPublishedDrafts.
	 */
	public final ArrayList<MyDraftDataModel> filterDrafts(boolean isPublished) {
		ArrayList<MyDraftDataModel> allDrafts = getAllDrafts();
		ArrayList<MyDraftDataModel> drafts = new ArrayList<MyDraftDataModel>();
		for (MyDraftDataModel draft : allDrafts) {
			if ((draft.articleid <= 0) == (isPublished)) {
				drafts.add(draft);
			}
		}
		return drafts;
	}

	public int getDraftCount() {
		return 0;
	}

	/**
	 * Returns 0 for a non-positive id; getDraftsForArticle likewise returns a new empty list
	 * rather than null.
	 */
	public int getArticleCount(final int articleId) {
		if (articleId > 0) {
			return AccountManager.getInstance().countDraftsByArticle(articleId);
		}
		return 0;
	}

	public List<MyDraftDataModel> getDraftsForArticle(final int articleId) {
		if (articleId > 0) {
			return AccountManager.getInstance().queryDraftsByArticle(articleId);
		}
		return new ArrayList<MyDraftDataModel>();
	}

	/**
	 * Updates the stored draft in place, whereas saveDraft deletes and re-inserts. A null draft is
	 * ignored.
	 */
	public void updateDraft(MyDraftDataModel draft) {
		if (draft != null) {
			AccountManager.getInstance().updateDraftModel(draft);
		}
	}
}
