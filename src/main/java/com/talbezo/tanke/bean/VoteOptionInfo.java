package com.talbezo.tanke.bean;

import java.io.Serializable;

/**
 * Holds one vote choice: its text, a count, an order value and identifiers.
 * VoteInfoModel.getFormattedOptions reads only the content field.
 */
public class VoteOptionInfo implements Serializable {

    private int alreadyVote;
    /**
     * An option whose content is null or empty is left out of getFormattedOptions and takes no
     * number there.
     */
    private String content;
    private int count;
    /**
     * getFormattedOptions numbers options by their position in the list, not by this field, so the
     * two numbers can differ.
     */
    private int order;
    private int uvId;
    private int voId;

    public int getAlreadyVote() {
        return alreadyVote;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public int getOrder() {
        return order;
    }

    public int getUvId() {
        return uvId;
    }

    public int getVoId() {
        return voId;
    }

    public void setAlreadyVote(int alreadyVote) {
        this.alreadyVote = alreadyVote;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setUvId(int uvId) {
        this.uvId = uvId;
    }

    public void setVoId(int voId) {
        this.voId = voId;
    }
}
