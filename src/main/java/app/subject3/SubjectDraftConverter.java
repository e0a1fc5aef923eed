/*
 * Loads one page of subjects through SubjectApi2 and converts each subject into a MyDraftDataModel
 * for a SeriesArticleCallback. Results for page 0 go to onArticlesLoaded, later pages go to
 * onMoreArticlesLoaded, and failures go to onLoadFailed. When the callback is null, results and
 * failures are dropped.
 */
package app.subject3;

import android.text.TextUtils;

import advert.SeriesArticleCallback;

import app.api.DislikeDataCallback;
import app.api.SubjectApi2;

import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.SubjectDetailModel;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SubjectDraftConverter {
    /**
     * Checked for null in each response handler, so setting it to null stops delivery of any
     * response still pending.
     */
    public SeriesArticleCallback listView;

    public ArrayList<SubjectDetailModel> subjects = new ArrayList<>();

    public SubjectDraftConverter(SeriesArticleCallback listView){
        super();
        this.listView = listView;
    }

    public void loadSubjects(final int pageIndex){
        SubjectApi2.getSubjectList(pageIndex, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                if(listView != null){
                    // An unchecked cast of the map's "subjects" entry; a missing entry gives null,
                    // which convertToDrafts turns into an empty list.
                    List<SubjectDetailModel> subjects= (List<SubjectDetailModel>) map.get("subjects");

                    // pageIndex is captured as final so the handler can tell a first page, which
                    // replaces content, from a later page, which appends.
                    if(pageIndex == 0){
                        listView.onArticlesLoaded(convertToDrafts(subjects));
                    } else {
                        listView.onMoreArticlesLoaded(convertToDrafts(subjects));
                    }

                }
            }

            @Override
            public void onFailed(int errorCode) {
                if(listView != null){
                    listView.onLoadFailed();
                }
            }
        });
    }

    /**
     * Returns an empty list for null input, otherwise one draft per subject in the same order.
     */
    public List<MyDraftDataModel> convertToDrafts(List<SubjectDetailModel> subjects){
        List<MyDraftDataModel> drafts = new ArrayList<>();
        if (subjects != null){
            for(SubjectDetailModel subject : subjects){
                MyDraftDataModel draft = new MyDraftDataModel();

                draft.title = subject.getSubjectName();
                draft.brief = subject.getLatestArticle();
                draft.setSubjectId(subject.getSId());
                draft.setStoryNum(subject.getCount());

                List<ImageAttach> covers = subject.getCover();
                // Only the first cover is used; an empty URL becomes the placeholder string
                // "cover", and a missing or null cover leaves the draft's cover unset.
                if(covers != null && !covers.isEmpty()){
                    ImageAttach coverBean = covers.get(0);
                    if(coverBean != null){
                        String coverUrl = coverBean.getUrl();
                        if(TextUtils.isEmpty(coverUrl)){
                            coverUrl = "cover";
                        }
                        draft.setCover(coverUrl);
                    }
                }

                int status = subject.getStatus();
                // Status 0 is refined by the examine status: 0 maps to 2, 2 maps to 3, and
                // anything else maps to -1; non-zero statuses pass through unchanged, e.g. status
                // 0 with examine status 2 gives 3.
                if(status == 0){
                    int examineStatus = subject.getExamineStatus();

                    switch(examineStatus){
                        case 0:
                        status = 2;
                        break;

                        case 2:
                        status = 3;
                        break;

                        default:
                        status = -1;
                        break;
                    }
                }
                draft.addTime = subject.getCreateTime();
                draft.setStatusByInt(status);

                // The create time also serves as the last-edit string, in its String.valueOf form.
                draft.setLastEditTimeString(String.valueOf(subject.getCreateTime()));

                drafts.add(draft);
            }

        }
        return drafts;
    }


    /**
     * Static accessor for the converter's callback; a null converter throws NullPointerException.
     */
    public static SeriesArticleCallback getListView(SubjectDraftConverter converter) {
            return converter.listView;
    }
}
