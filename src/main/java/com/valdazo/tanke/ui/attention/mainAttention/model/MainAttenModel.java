/*
 * Holds one followed object from the attention feed, built from a fastjson object. The constructor
 * copies each key that is present through its setter, then sorts the entries of the "articles"
 * array into one of four lists chosen by the type already parsed: "1" author, "2" series, "3"
 * subject, "4" player. Entries for any other type are dropped. Any exception stops parsing
 * silently and keeps the fields set before it. The list getters replace a null list with an empty
 * one, and getObjectName converts the name to traditional Chinese on each call unless the type is
 * "1" or isInsertDb is set.
 */
package com.valdazo.tanke.ui.attention.mainAttention.model;

import app.util.StringUtils;
import app.util.ChineseUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ImageAttach;

import java.util.ArrayList;
import java.util.List;

public class MainAttenModel {

    /**
     * Read from the integer "vip" key, and 0 when the key is absent.
     */
    private int vip;
    private int authorType;
    public void setVip(int vip) {
		this.vip = vip;
	}

	public void setAuthorType(int authorType) {
		this.authorType = authorType;
	}

	public int getVip() {
		return vip;
	}

	public int getAuthorType() {
		return authorType;
	}

	private String objectId = "";
	private String head = "";
	/**
	 * The lists start empty so that parsing can add to them directly. Setters may replace them
	 * with null, which the getters undo.
	 */
	private List<ImageAttach> cover = new ArrayList<ImageAttach>();
	private String type = "";
	private String objectName = "";
	private String objectNameT = "";
	private String count = "";
	private String isPush = "";
    private String isTop = "";
	private List<MainAuthorAndSubjectModel> articlesAuthor = new ArrayList<MainAuthorAndSubjectModel>();
	private List<MainAuthorAndSubjectModel> articlesSubject = new ArrayList<MainAuthorAndSubjectModel>();
	private List<MainAttenSeriesModel> articlesSeries = new ArrayList<MainAttenSeriesModel>();

    private List<MainAuthorAndSubjectModel> articlePlayers = new ArrayList<MainAuthorAndSubjectModel>();

	/**
	 * When true, getObjectName returns the stored name without traditional conversion.
	 */
	public boolean isInsertDb = false;
	public boolean isOpen = false;
	private long updateTime;

	public MainAttenModel() {
	}

	/**
	 * Key order matters. type is set before objectName because setObjectName uses type to decide
	 * whether to convert, and before articles, which are sorted by type.
	 */
	public MainAttenModel(JSONObject jsonOb) {
		// A null jsonOb or a failing nested parse ends in the empty catch, so callers get a partly
		// filled model rather than an exception.
		try {
			if (jsonOb.containsKey("objectId")) {
				setObjectId(StringUtils.getString(jsonOb, "objectId"));
			}

			if (jsonOb.containsKey("head")) {
				setHead(StringUtils.getString(jsonOb, "head"));
			}

			if (jsonOb.containsKey("type")) {
				setType(StringUtils.getString(jsonOb, "type"));
			}

			if (jsonOb.containsKey("objectName")) {
				setObjectName(StringUtils.getString(jsonOb, "objectName"));
			}

			if (jsonOb.containsKey("count")) {
				setCount(StringUtils.getString(jsonOb, "count"));
			}

            if (jsonOb.containsKey("updateTime")) {
                // Stored as a raw long with no conversion.
                setUpdateTime(jsonOb.getLongValue("updateTime"));
            }

			if (jsonOb.containsKey("isPush")) {
				setIsPush(StringUtils.getString(jsonOb, "isPush"));
			}

            if (jsonOb.containsKey("isTop")) {
                setIsTop(StringUtils.getString(jsonOb, "isTop"));
            }

			if (jsonOb.containsKey("vip")) {
				setVip(jsonOb.getIntValue("vip"));
			}

			if (jsonOb.containsKey("authorType")) {
				setAuthorType(jsonOb.getIntValue("authorType"));
			}

			if (jsonOb.containsKey("cover")) {
				JSONArray array = jsonOb.getJSONArray("cover");
				if (array != null) {
					for (int i = 0; i < array.size(); i++) {
						JSONObject jsonCover = array.getJSONObject(i);
						ImageAttach image = new ImageAttach(jsonCover);
						// Added through getCover so that a null list is replaced before adding.
						getCover().add(image);
					}
				}
			}

			if (jsonOb.containsKey("articles")) {
				JSONArray array = jsonOb.getJSONArray("articles");
				// Null entries are skipped, and each remaining entry is parsed into the list that
				// matches type. For example, type "2" with three entries yields three
				// MainAttenSeriesModel items.
				if (array != null && array.size() > 0) {
					for (int i = 0; i < array.size(); i++) {
						JSONObject jsonArticle = array.getJSONObject(i);
						if (jsonArticle == null) {
							continue;
						}
						if ("1".equals(type)) {
							MainAuthorAndSubjectModel articlesAuthorOb = new MainAuthorAndSubjectModel(jsonArticle);
							articlesAuthor.add(articlesAuthorOb);
						} else if ("2".equals(type)) {
							MainAttenSeriesModel articlesSeriesOb = new MainAttenSeriesModel(jsonArticle);
							articlesSeries.add(articlesSeriesOb);
						} else if ("3".equals(type)) {
							MainAuthorAndSubjectModel articlesSubjectOb = new MainAuthorAndSubjectModel(jsonArticle);
							articlesSubject.add(articlesSubjectOb);
						} else if ("4".equals(type)) {
                            MainAuthorAndSubjectModel articlesPlayerOb = new MainAuthorAndSubjectModel(jsonArticle);
                            articlePlayers.add(articlesPlayerOb);
                        }
					}
				}
			}
		} catch (Exception e) {
		}

	}

	public String getObjectId() {
		return objectId;
	}
	
    public String getHead() {
		return head;
	}

    public List<ImageAttach> getCover() {
        if (cover == null) 
        {
            this.cover = new ArrayList<ImageAttach>();
        }
        return cover;
    }

	public String getType() {
		return type;
	}

	public String getObjectName() {
		// Type "1" names are returned as stored. Other types are converted on each call while the
		// traditional flag is on and isInsertDb is false.
		if("1".equals(type)) {
			return objectName;
		} else {
			if(TankeApplication.isTraditionalLanguage && !this.isInsertDb) {
				return ChineseUtils.toTraditional(objectName);
			} else {
				return objectName;
			}
		}
	}

	public String getCount() {
		return count;
	}

	public String getIsPush() {
		return isPush;
	}

    public void setArticlePlayers(List<MainAuthorAndSubjectModel> articlePlayers) {
        this.articlePlayers = articlePlayers;
    }

    public List<MainAuthorAndSubjectModel> getArticlePlayers() {
        if (articlePlayers == null) {
            articlePlayers = new ArrayList<MainAuthorAndSubjectModel>();
        }
        return articlePlayers;
    }

    public List<MainAuthorAndSubjectModel> getArticlesAuthor() {
		if (articlesAuthor == null)
		{
			articlesAuthor = new ArrayList<MainAuthorAndSubjectModel>();
		}
		return articlesAuthor;
	}

	public List<MainAuthorAndSubjectModel> getArticlesSubject() {
		if (articlesSubject == null)
		{
			articlesSubject = new ArrayList<MainAuthorAndSubjectModel>();
		}
		return articlesSubject;
	}

    public List<MainAttenSeriesModel> getArticlesSeries() {
        if (articlesSeries == null)
        {
            articlesSeries = new ArrayList<MainAttenSeriesModel>();
        }
        return articlesSeries;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setCover(List<ImageAttach> cover) {
        this.cover = cover;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Also fills objectNameT when the traditional flag is on, copying type "1" names unchanged and
     * converting the rest. type must already be set for this choice to hold.
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;

        if (TankeApplication.isTraditionalLanguage)
        {
            if("1".equals(type)) {
            objectNameT = objectName;
            } else {
                objectNameT = ChineseUtils.toTraditional(objectName);
            }
        }

    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public void setArticlesAuthor(List<MainAuthorAndSubjectModel> articlesAuthor) {
        this.articlesAuthor = articlesAuthor;
    }

    public void setArticlesSubject(List<MainAuthorAndSubjectModel> articlesSubject) {
        this.articlesSubject = articlesSubject;
    }

    public void setArticlesSeries(List<MainAttenSeriesModel> articlesSeries) {
        this.articlesSeries = articlesSeries;
    }

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }
}
