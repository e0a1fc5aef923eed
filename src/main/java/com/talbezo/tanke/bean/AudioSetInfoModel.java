/*
 * Describes an audio collection with its anchor, covers, counts, status flags, tags and actors,
 * and can be passed between Android components as a Parcelable. writeToParcel writes the fields in
 * a fixed sequence and the Parcel constructor reads them back in that same sequence. A field added
 * to or moved in only one of the two shifts every later read and corrupts the rebuilt object. The
 * nested ActorsBean follows the same pattern and travels inside the parent's actors list.
 */
package com.talbezo.tanke.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AudioSetInfoModel implements Parcelable {
	private int collectionId;
	private String collectionName;
	private String brief;
	private int objectId;
	private int type;
	private int anchorId;
	private int audioCount;
	private String cover;
	private String bgCover;
	private String producer;
	private int clickNum;
	private int isEnd;
	private int status;
	private int isDel;

	private String anchorName;
	private String anchorHead;
	private String objectName;
	private List<TopicModel> tagInfos;
	private List<ActorsBean> actors;
	private String encode;

	public AudioSetInfoModel() {
	}

	/**
	 * Each read consumes the next value in the Parcel, so this sequence has to mirror
	 * writeToParcel step for step, including the int/String type of each slot.
	 */
	public AudioSetInfoModel(Parcel in) {
		collectionId = in.readInt();
		collectionName = in.readString();
		brief = in.readString();
		objectId = in.readInt();
		type = in.readInt();
		anchorId = in.readInt();
		audioCount = in.readInt();
		cover = in.readString();
		bgCover = in.readString();
		producer = in.readString();
		clickNum = in.readInt();
		isEnd = in.readInt();
		status = in.readInt();
		isDel = in.readInt();
		anchorName = in.readString();
		anchorHead = in.readString();
		objectName = in.readString();
		// Paired with writeTypedList in writeToParcel, which stores items without class names, so
		// TopicModel.CREATOR must be supplied here to rebuild them.
		tagInfos = in.createTypedArrayList(TopicModel.CREATOR);
		// readList appends into an existing list instead of returning one, so an empty list must
		// exist before the read.
		actors = new ArrayList<>();
		// writeList records each ActorsBean together with its class name, and this class loader is
		// what lets readList find ActorsBean again when rebuilding the entries.
		in.readList(actors, ActorsBean.class.getClassLoader());
		encode = in.readString();
	}

	/**
	 * Android looks up this static field by name to unparcel the type; both methods simply
	 * delegate to the Parcel constructor or allocate an array.
	 */
	public static final Creator<AudioSetInfoModel> CREATOR = new Creator<AudioSetInfoModel>() {
		@Override
		public AudioSetInfoModel createFromParcel(Parcel in) {
			return new AudioSetInfoModel(in);
		}

		@Override
		public AudioSetInfoModel[] newArray(int size) {
			return new AudioSetInfoModel[size];
		}
	};

	/**
	 * Returns the stored list itself, so callers that add or remove actors change this model
	 * directly.
	 */
	public List<ActorsBean> getActors() {
		return actors;
	}

	public String getAnchorHead() {
		return anchorHead;
	}

	public int getAnchorId() {
		return anchorId;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public int getAudioCount() {
		return audioCount;
	}

	public String getBgCover() {
		return bgCover;
	}

	public String getBrief() {
		return brief;
	}

	public int getClickNum() {
		return clickNum;
	}

	public int getCollectionId() {
		return collectionId;
	}

	public String getCollectionName() {
		return collectionName;
	}

	public String getCover() {
		return cover;
	}

	public String getEncode() {
		return encode;
	}

	public int getIsDel() {
		return isDel;
	}

	public int getIsEnd() {
		return isEnd;
	}

	public int getObjectId() {
		return objectId;
	}

	public String getObjectName() {
		return objectName;
	}

	public String getProducer() {
		return producer;
	}

	public int getStatus() {
		return status;
	}

	public List<TopicModel> getTagInfos() {
		return tagInfos;
	}

	public int getType() {
		return type;
	}

	public void setActors(List<ActorsBean> actors) {
		this.actors = actors;
	}

	public void setAnchorHead(String anchorHead) {
		this.anchorHead = anchorHead;
	}

	public void setAnchorId(int anchorId) {
		this.anchorId = anchorId;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public void setAudioCount(int audioCount) {
		this.audioCount = audioCount;
	}

	public void setBgCover(String bgCover) {
		this.bgCover = bgCover;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setClickNum(int clickNum) {
		this.clickNum = clickNum;
	}

	public void setCollectionId(int collectionId) {
		this.collectionId = collectionId;
	}

	public void setCollectionName(String collectionName) {
		this.collectionName = collectionName;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public void setIsEnd(int isEnd) {
		this.isEnd = isEnd;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTagInfos(List<TopicModel> tagInfos) {
		this.tagInfos = tagInfos;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(collectionId);
		dest.writeString(collectionName);
		dest.writeString(brief);
		dest.writeInt(objectId);
		dest.writeInt(type);
		dest.writeInt(anchorId);
		dest.writeInt(audioCount);
		dest.writeString(cover);
		dest.writeString(bgCover);
		dest.writeString(producer);
		dest.writeInt(clickNum);
		dest.writeInt(isEnd);
		dest.writeInt(status);
		dest.writeInt(isDel);
		dest.writeString(anchorName);
		dest.writeString(anchorHead);
		dest.writeString(objectName);
		// Writes a count followed by each TopicModel through its own writeToParcel, which is why
		// the reading side uses TopicModel.CREATOR.
		dest.writeTypedList(tagInfos);
		// Uses the generic writeList, unlike tagInfos, so each actor is written with its class
		// name and read back with a class loader.
		dest.writeList(actors);
		dest.writeString(encode);
	}

	/**
	 * One actor of the collection. It is written as userId, then actorName, then head; this
	 * differs from the field declaration order, and only the pairing with the Parcel constructor
	 * matters.
	 */
	public static class ActorsBean implements Parcelable {

		private String actorName;
		private int userId;
		private String head;

		/**
		 * Leaves actorName and head null and userId 0 until the setters are called.
		 */
		public ActorsBean() {
		}

		/**
		 * Reads userId first, then the two Strings, matching writeToParcel below.
		 */
		public ActorsBean(Parcel in) {
			userId = in.readInt();
			actorName = in.readString();
			head = in.readString();
		}

		public static final Creator<ActorsBean> CREATOR = new Creator<ActorsBean>() {
			@Override
			public ActorsBean createFromParcel(Parcel in) {
				return new ActorsBean(in);
			}

			@Override
			public ActorsBean[] newArray(int size) {
				return new ActorsBean[size];
			}
		};

		public String getActorName() {
			return actorName;
		}

		public String getHead() {
			return head;
		}

		public int getUserId() {
			return userId;
		}

		public void setActorName(String actorName) {
			this.actorName = actorName;
		}

		public void setHead(String head) {
			this.head = head;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(userId);
			dest.writeString(actorName);
			dest.writeString(head);
		}
	}
}
