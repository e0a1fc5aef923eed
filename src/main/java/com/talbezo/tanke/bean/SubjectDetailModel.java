/*
 * Serializable holder for the detail record of a subject: identifiers, names, counts, author,
 * category, cover images, tag list and several integer status codes. Every accessor stores or
 * returns the value as given, with no parsing, no checks and no defaults beyond Java's zero and
 * null. The two lists are held by reference. Changes made through a returned list, or to a list
 * after it was passed to a setter, show up in this object and in any later serialized copy.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping fields makes older serialized copies fail to read back.
 */
public class SubjectDetailModel implements Serializable {

        private int responsibleId;
        /**
         * These ids are plain ints, so an unset value reads as 0 and cannot be told apart from a
         * real 0.
         */
        private int sId;
        private int status;
        private int subNum;
        private String trueName;
        private String subName;
        private int type;
        private int count;
        private int rcmdCount;
        private String memo;
        private int kId;
        private String kindName;
        private int categoryId;
        private String categoryName;
        /**
         * updateTime is text while createTime is a long, so callers must handle the two times in
         * different forms.
         */
        private String updateTime;
        private long createTime;
        /**
         * Serializing this object also serializes the list and each ImageAttach in it, so both
         * must be serializable or writing fails with NotSerializableException.
         */
        private List<ImageAttach> cover;
        /**
         * subjectName and subName are separate fields with separate accessors; setting one does
         * not change the other.
         */
        private String subjectName;
        private String latestArticle;
        /**
         * Held as a String, unlike int flags such as isEnd, so its values are compared as text.
         */
        private String isChannel;
        private int isEnd;//是否完结
        private int authorId;//专题作者ID
        private String authorName;//专题作者名字
        private int reactionNum;
        private String bgCover;
        /**
         * Serializing this object also writes every TopicDetailModel in this list, with all of its
         * fields.
         */
        private List<TopicDetailModel> tagInfos;
        private int weight;
        private int useOrderField;
        /**
         * examineStatus, useOrderField and weight are raw ints; this class assigns them no
         * meaning.
         */
        private int examineStatus;

        public int getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getBgCover() {
            return bgCover;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCount() {
            return count;
        }

        /**
         * Returns the stored list itself, not a copy, or null when no list was set.
         */
        public List<ImageAttach> getCover() {
            return cover;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getExamineStatus() {
            return examineStatus;
        }

        public String getIsChannel() {
            return isChannel;
        }

        public int getIsEnd() {
            return isEnd;
        }

        public int getKId() {
            return kId;
        }

        public String getKindName() {
            return kindName;
        }

        public String getLatestArticle() {
            return latestArticle;
        }

        public String getMemo() {
            return memo;
        }

        public int getRcmdCount() {
            return rcmdCount;
        }

        public int getReactionNum() {
            return reactionNum;
        }

        public int getResponsibleId() {
            return responsibleId;
        }

        public int getSId() {
            return sId;
        }

        public int getStatus() {
            return status;
        }

        public String getSubName() {
            return subName;
        }

        public int getSubNum() {
            return subNum;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<TopicDetailModel> getTagInfos() {
            return tagInfos;
        }

        public String getTrueName() {
            return trueName;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUseOrderField() {
            return useOrderField;
        }

        public int getWeight() {
            return weight;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setBgCover(String bgCover) {
            this.bgCover = bgCover;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Stores the caller's list reference, so later edits to that list change this object.
         */
        public void setCover(List<ImageAttach> cover) {
            this.cover = cover;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExamineStatus(int examineStatus) {
            this.examineStatus = examineStatus;
        }

        public void setIsChannel(String isChannel) {
            this.isChannel = isChannel;
        }

        public void setIsEnd(int isEnd) {
            this.isEnd = isEnd;
        }

        public void setKId(int kId) {
            this.kId = kId;
        }

        public void setKindName(String kindName) {
            this.kindName = kindName;
        }

        public void setLatestArticle(String latestArticle) {
            this.latestArticle = latestArticle;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setRcmdCount(int rcmdCount) {
            this.rcmdCount = rcmdCount;
        }

        public void setReactionNum(int reactionNum) {
            this.reactionNum = reactionNum;
        }

        public void setResponsibleId(int responsibleId) {
            this.responsibleId = responsibleId;
        }

        public void setSId(int sId) {
            this.sId = sId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public void setSubNum(int subNum) {
            this.subNum = subNum;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setTagInfos(List<TopicDetailModel> tagInfos) {
            this.tagInfos = tagInfos;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUseOrderField(int useOrderField) {
            this.useOrderField = useOrderField;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }


}
