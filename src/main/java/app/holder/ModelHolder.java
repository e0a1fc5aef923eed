/*
 * Keeps process-wide static instances so that screens can share in-progress values: a
 * call-for-papers article model, an editor model and an ItemState. Each getter creates a default
 * instance on first access. clearModels drops all three so that the next get builds fresh ones.
 */
package app.holder;

import app.elrolio.state.ItemState;

import com.valdazo.tanke.ui.mywritepage.askforpaper.CallPaperArticleModel;
import com.valdazo.tanke.ui.mywritepage.publish.EditorActivityModel;

/**
 * 中间值 Model 临时保存类
 */

public class ModelHolder {

    public static int unusedCounter = 0;

    public final static int MAX_COUNT = 90;

    /**
     * References that other code still holds keep pointing at the old objects, while later getter
     * calls return new defaults.
     */
    public static void clearModels() {
        sharedState = null;
        callPaperModel = null;
        editorModel = null;
    }

    public static int getMaxCount() {
        return MAX_COUNT;
    }

    /**
     * 征文文章 Model
     */
    public static CallPaperArticleModel callPaperModel;

    public static CallPaperArticleModel getCallPaperModel() {
        if (callPaperModel == null) {
            callPaperModel = new CallPaperArticleModel();
        }
        return callPaperModel;
    }

    public static void setCallPaperModel(CallPaperArticleModel callPaperModel) {
        ModelHolder.callPaperModel = callPaperModel;
    }

    public static ItemState sharedState;

    /**
     * The default state is built as ItemState(0).
     */
    public static ItemState getSharedState() {
        if (sharedState == null) {
            sharedState = new ItemState(0);
        }
        return sharedState;
    }

    /**
     * Passing null means the next getSharedState call creates a new ItemState(0).
     */
    public static void setSharedState(ItemState state) {
        ModelHolder.sharedState = state;
    }

    /**
     * 发表动态编辑页 Model
     */
    public static EditorActivityModel editorModel;


    public static EditorActivityModel getEditorModel() {
        if (editorModel == null) {
            editorModel = new EditorActivityModel();
        }
        return editorModel;
    }

    public static void setEditorModel(EditorActivityModel editorModel) {
        ModelHolder.editorModel = editorModel;
    }
}
