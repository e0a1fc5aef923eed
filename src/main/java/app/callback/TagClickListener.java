/*
 * Callback for a tag tap, passing the subject's name and id.
 */
package app.callback;

public interface TagClickListener {
	void OnTagClick(String subjectName, int sId);
}
