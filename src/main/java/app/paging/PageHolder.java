/*
 * Bundles one RecordPage, ItemPage and SubjectPage for a caller. Each getter lazily creates an
 * empty page on first access, so reads never return null. Setters store whatever is passed,
 * including null, and the next get then replaces a null with a fresh page.
 */
package app.paging;

public class PageHolder {
    public RecordPage recordPage;
    public ItemPage itemPage;
    public SubjectPage subjectPage;

    public ItemPage getItemPage() {
        if (itemPage == null) {
            itemPage = new ItemPage();
        }
        return itemPage;
    }

    public RecordPage getRecordPage() {
        if (recordPage == null) {
            recordPage = new RecordPage();
        }
        return recordPage;
    }

    public SubjectPage getSubjectPage() {
        if (subjectPage == null) {
            subjectPage = new SubjectPage();
        }
        return subjectPage;
    }

    public void setItemPage(ItemPage itemPage) {
        this.itemPage = itemPage;
    }

    public void setRecordPage(RecordPage recordPage) {
        this.recordPage = recordPage;
    }

    public void setSubjectPage(SubjectPage subjectPage) {
        this.subjectPage = subjectPage;
    }
}
