/*
 * Holds a subject parsed from a fastjson object, reading its id from the short key sId along with
 * the name and the isTop and isPush flags. The name keeps a traditional copy, converted on set
 * while TankeApplication.isTraditionalLanguage is true and returned by getSubjectName under the
 * same flag.
 */
package app.feed;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;

import com.alibaba.fastjson.JSONObject;
import app.util.ChineseUtils;
import app.util.StringUtils;

public class SubjectModel2 {
	public int subjectId;
	public String subjectName;
	public String subjectNameTraditional;
	public int isTop;
	public int isPush;
	/**
	 * Never filled by the constructor; it stays null until setSubjects is called.
	 */
	public ArrayList<SubjectPageInfo> subjects;
	
	public SubjectModel2() {
		
	}
	
	/**
	 * A null json leaves all fields at their defaults.
	 */
	public SubjectModel2(JSONObject json) {
		if (json == null) {
			return;
		}
		if (json.containsKey("sId")) {
			setSubjectId(json.getInteger("sId"));
		}
		if (json.containsKey("subjectName")) {
			setSubjectName(StringUtils.getStringOrEmpty(json, "subjectName"));
		}
		if (json.containsKey("isTop")) {
			setIsTop(json.getInteger("isTop"));
		}
		if (json.containsKey("isPush")) {
			setIsPush(json.getInteger("isPush"));
		}
	}

	public int getIsPush() {
		return isPush;
	}

	public int getIsTop() {
		return isTop;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		if (TankeApplication.isTraditionalLanguage)
			return subjectNameTraditional;
		else
			return subjectName;
	}

	public ArrayList<SubjectPageInfo> getSubjects() {
		return subjects;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
		if (TankeApplication.isTraditionalLanguage)
			this.subjectNameTraditional = ChineseUtils.toTraditional(subjectName);
	}

	public void setSubjects(ArrayList<SubjectPageInfo> subjects) {
		this.subjects = subjects;
	}
}
