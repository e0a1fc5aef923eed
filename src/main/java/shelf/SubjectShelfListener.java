package shelf;

/**
 * Tap on a subject's add-to-shelf button: the subject's id.
 */
public interface SubjectShelfListener {

    void onShelfClick(int subjectId);
}
