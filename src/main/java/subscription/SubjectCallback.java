/*
 * Reports success, an error with tag and type, or cancellation of a subject follow action.
 */
package subscription;

public interface SubjectCallback {
    void onSubjectSuccess(boolean followSubject);

    void onSubjectError(boolean followSubject, int tag, int type);

    void onCancel();
}
