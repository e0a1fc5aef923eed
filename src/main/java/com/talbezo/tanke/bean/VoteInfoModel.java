/*
 * Models a vote attached to an article or comment: title, end time, counts and a list of
 * VoteOptionInfo choices. Besides plain getters and setters, getFormattedOptions turns the option
 * list into a JSON object string with fastjson. The class is Serializable, and so is its option
 * type.
 */
package com.talbezo.tanke.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteInfoModel implements Serializable {

    private int alreadyVote;
    private int articleId;
    private int commentId;
    private long endTime;
    private int interval;
    /**
     * May be null or empty, and single entries may be null; getFormattedOptions allows for all
     * three cases.
     */
    private List<VoteOptionInfo> options;
    private String title;
    private int uvId;
    private int voteCount;
    private int voteVoId;

    public int getAlreadyVote() {
        return alreadyVote;
    }

    public int getArticleId() {
        return articleId;
    }

    public int getCommentId() {
        return commentId;
    }

    public long getEndTime() {
        return endTime;
    }

    // Maps 1-based numbers of the non-empty options to their content, as a JSON string
    public String getFormattedOptions() {
        if (options != null && !options.isEmpty()) {
            // The keys are strings, and a HashMap does not promise to keep insertion order, so the
            // order of keys in the output string depends on the map.
            Map<String, String> map = new HashMap<>();
            int num = 0;
            for (int i = 0; i < options.size(); i++) {
                VoteOptionInfo option = options.get(i);
                if (option != null && !TextUtils.isEmpty(option.getContent())) {
                    num++;
                    map.put(String.valueOf(num), option.getContent());
                }
            }
            return JSON.toJSONString(map);
        }
        return null;
    }

    public int getInterval() {
        return interval;
    }

    public List<VoteOptionInfo> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public int getUvId() {
        return uvId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public int getVoteVoId() {
        return voteVoId;
    }

    public void setAlreadyVote(int alreadyVote) {
        this.alreadyVote = alreadyVote;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOptions(List<VoteOptionInfo> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUvId(int uvId) {
        this.uvId = uvId;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public void setVoteVoId(int voteVoId) {
        this.voteVoId = voteVoId;
    }
}
