/*
 * Holds one series entry's prefix, title and article id, parsed from a fastjson object, with
 * optional traditional Chinese copies. Setters store the text and, while
 * TankeApplication.isTraditionalLanguage is on, also a converted copy. Getters return the
 * converted copy in that mode unless isInsertDb is set, and turn a null field into an empty string
 * first.
 */
package com.valdazo.tanke.ui.attention.mainAttention.model;

import app.util.StringUtils;
import app.util.ChineseUtils;

import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;

public class MainAttenSeriesModel {

    private String prefix = "";
    private String prefixT = "";
    private String title = "";
    private String titleT = "";
    private int articleId;
    public boolean isInsertDb = false;

    public MainAttenSeriesModel() {
    }

    /**
     * Missing keys keep the defaults, which are empty strings and id 0. Any exception is
     * swallowed, leaving a partly filled entry.
     */
    public MainAttenSeriesModel(JSONObject jsonOb) {
        try {
            if (jsonOb.containsKey("prefix")) {
                setPrefix(StringUtils.getString(jsonOb, "prefix"));
            }

            if (jsonOb.containsKey("title")) {
                setTitle(StringUtils.getString(jsonOb, "title"));
            }

            if (jsonOb.containsKey("articleId")) {
                setArticleId(jsonOb.getIntValue("articleId"));
            }

        } catch (Exception e) {
        }

    }

    /**
     * The converted copy is only filled when setPrefix ran with the flag on. If the flag is turned
     * on after that, this returns an empty string.
     */
    public String getPrefix() {
    	if(TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
        	if(this.prefixT == null) {
        		this.prefixT = "";
        	}
        	return this.prefixT;
        } else {
        	if(this.prefix == null) {
        		this.prefix = "";
        	}
        	return this.prefix;
        }
    }

    public String getTitle() {
    	if(TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
        	if(this.titleT == null) {
        		this.titleT = "";
        	}
        	return this.titleT;
        } else {
        	if(this.title == null) {
        		this.title = "";
        	}
        	return this.title;
        }
    }
    
    

    public int getArticleId()
	{
		return articleId;
	}
    
    public void setPrefix(String prefix) {
        this.prefix = prefix;
        
        if (TankeApplication.isTraditionalLanguage)
        {
        	prefixT = ChineseUtils.toTraditional(prefix);
        }
    }

    /**
     * Conversion happens once, here. getTitle only chooses between the two stored strings.
     */
    public void setTitle(String title) {
        this.title = title;
        
        if (TankeApplication.isTraditionalLanguage)
        {
        	titleT = ChineseUtils.toTraditional(title);
        }
    }

	public void setArticleId(int articleId)
	{
		this.articleId = articleId;
	}
}
