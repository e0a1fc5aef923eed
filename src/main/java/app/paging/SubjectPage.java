/*
 * Holds one page of SubjectModel entries with a total and page number. getSubjects lazily creates
 * an empty list, and setSubjects swaps a null argument for an empty list, so callers reading
 * subjects never see null.
 */
package app.paging;

import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import java.util.ArrayList;
import java.util.List;

public class SubjectPage {
    public List<SubjectModel> subjects;
    public int total;
    public int pageNo;

    /**
     * Returns pageNo; the class keeps no separate end flag.
     */
    public int getIsEnd() {
        return this.pageNo;
    }

    public int getTotal() {
        return this.total;
    }

    public List<SubjectModel> getSubjects() {
        if (this.subjects == null) {
            this.subjects = new ArrayList<>();
        }
        return this.subjects;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSubjects(List<SubjectModel> subjects) {
        if (subjects != null) {
            this.subjects = subjects;
        } else {
            this.subjects = new ArrayList<>();
        }
    }
}
