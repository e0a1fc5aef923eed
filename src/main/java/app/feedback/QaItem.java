/*
 * Holds one question-and-answer pair read from JSON, with a fixed prefix added to each text; time
 * and itemId are never read from JSON and change only through their setters.
 */
package app.feedback;

import com.alibaba.fastjson.JSONObject;

import app.util.StringUtils;

public class QaItem {
    public String answer;
    public long time;
    public int itemId;
    public String question;

    public QaItem() {
    }

    /**
     * When a key is absent, question or answer stays null; when the key is present, the prefix is
     * added whatever the value is, even an empty one.
     */
    public QaItem(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.containsKey("question")) {
                this.question = "\u95ee\uff1a" + StringUtils.getStringOrEmpty(jsonObject, "question");
            }
            if (jsonObject.containsKey("answer")) {
                this.answer = "\u7b54\uff1a" + StringUtils.getStringOrEmpty(jsonObject, "answer");
            }
        }
    }

    public String getAnswer() {
        return this.answer;
    }

    public String getQuestion() {
        return this.question;
    }

    public long getTime() {
        return this.time;
    }

    public int getItemId() {
        return this.itemId;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
