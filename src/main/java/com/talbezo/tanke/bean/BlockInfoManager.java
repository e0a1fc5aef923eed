/*
 * Tracks in memory which users the current user has blocked (mBlockList) and which users have
 * blocked the current user (mBlockedList), and answers lookups against both. The setters replace a
 * whole list at once, while doBlock changes mBlockList one entry at a time. It calls the server
 * through CommentApi and updates the local list only after a reply whose JSON carries success
 * true. All callers share one instance obtained from getInstance.
 */
package com.talbezo.tanke.bean;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.CommonUtils;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.api.CommentApi;

public class BlockInfoManager {

	/**
	 * volatile lets the double-checked locking in getInstance hand other threads a fully
	 * constructed instance.
	 */
	private static volatile BlockInfoManager mInstance;

	private List<BlockUserInfoModel> mBlockList = new ArrayList<>();
	private List<BlockUserInfoModel> mBlockedList = new ArrayList<>();

	public static BlockInfoManager getInstance() {
		if (mInstance == null) {
			synchronized (BlockInfoManager.class) {
				// The second check inside the lock stops two threads that both passed the first
				// check from each creating an instance.
				if (mInstance == null) {
					mInstance = new BlockInfoManager();
				}
			}
		}
		return mInstance;
	}

	public void setBlockedList(List<BlockUserInfoModel> mBlockedList) {
		// A null list is ignored so the field never becomes null; the given list is stored as is,
		// not copied.
		if (mBlockedList == null) {
			return;
		}
		this.mBlockedList = mBlockedList;
	}

	public void setBlockList(List<BlockUserInfoModel> mBlockList) {
		if (mBlockList == null) {
			return;
		}
		this.mBlockList = mBlockList;
	}

	public void addBlockById(int userId) {
		// Ids of 0 or less are ignored; duplicates are not checked, so blocking the same id twice
		// stores two entries.
		if (userId <= 0) {
			return;
		}
		BlockUserInfoModel blockUserInfoModel = new BlockUserInfoModel();
		blockUserInfoModel.setUserId(userId);
		mBlockList.add(blockUserInfoModel);
	}

	public void removeBlockById(int userId) {
		if (mBlockList == null || mBlockList.isEmpty()) {
			return;
		}
		// Removes only the first entry with a matching userId and stops, so if addBlockById stored
		// the id twice, one entry remains and checkIsBlockedUser still returns true.
		for (Iterator<BlockUserInfoModel> iterator = mBlockList.listIterator(); iterator.hasNext(); ) {
			BlockUserInfoModel blockUserInfoModel = iterator.next();
			if (blockUserInfoModel.getUserId() == userId) {
				iterator.remove();
				return;
			}
		}
	}

	public boolean checkIsBlockedUser(int userId) {
		if (mBlockList == null || mBlockList.isEmpty()) {
			return false;
		}

		// Linear scan over mBlockList that skips null entries and returns on the first userId
		// match.
		for (int i = 0; i < mBlockList.size(); i++) {
			BlockUserInfoModel model = mBlockList.get(i);
			if (model != null && model.getUserId() == userId) {
				return true;
			}
		}
		return false;
	}

	public boolean checkIsBlockedByUser(int userId) {
		if (mBlockedList == null || mBlockedList.isEmpty()) {
			return false;
		}

		for (int i = 0; i < mBlockedList.size(); i++) {
			BlockUserInfoModel model = mBlockedList.get(i);
			if (model != null && model.getUserId() == userId) {
				return true;
			}
		}
		return false;
	}

	//1：只拉黑对方，2：被对方拉黑，3：互相拉黑，0：双方都没拉黑
	public int checkBlockStatus(int userId) {
		// Checks the mutual case first: an id present in both lists gives 3, only in mBlockedList
		// gives 2, only in mBlockList gives 1, otherwise 0.
		if (this.checkIsBlockedUser(userId) && this.checkIsBlockedByUser(userId)) {
			return 3;
		} else if (this.checkIsBlockedByUser(userId)) {
			return 2;
		} else if (this.checkIsBlockedUser(userId)) {
			return 1;
		} else {
			return 0;
		}
	}

	public void doBlock(final Context context, final int userId, final boolean needBlock, final boolean hasToast) {
		if (context == null || userId <= 0) {
			return;
		}
		// The loading indicator is dismissed in both onError and onResponse, so every reply path
		// clears it.
		ToastUtils.showLoading(context, context.getString(R.string.wait_msg));
		if (needBlock) {
			CommentApi.blockUser(userId, new ResponseCallback<String>() {
				@Override
				public void onError(HttpException exception, String msg) {
					ToastUtils.dismissLoading(context);
					CommonUtils.showToast(msg);
				}

				@Override
				public void onResponse(Result<String> result) {
					ToastUtils.dismissLoading(context);
					// The local list changes only when the reply parses to an object whose
					// "success" key is present and true; any other reply just dismisses the
					// loading indicator with no message.
					JSONObject res = JSON.parseObject(result.data);
					if (res != null && res.containsKey("success") && res.getBooleanValue("success")) {
						getInstance().addBlockById(userId);
						// hasToast only controls the block message; the unblock branch always
						// shows its message.
						if (hasToast) {
							CommonUtils.showToast("屏蔽成功");
						}
					}
				}
			});
		} else {
			CommentApi.unblockUser(userId, new ResponseCallback<String>() {
				@Override
				public void onError(HttpException exception, String msg) {
					ToastUtils.dismissLoading(context);
					CommonUtils.showToast(msg);
				}

				@Override
				public void onResponse(Result<String> result) {
					ToastUtils.dismissLoading(context);
					JSONObject res = JSON.parseObject(result.data);
					if (res != null && res.containsKey("success") && res.getBooleanValue("success")) {
						getInstance().removeBlockById(userId);
						CommonUtils.showToast("已解除屏蔽");
					}
				}
			});
		}
	}
}
