/*
 * Lets one list hold mixed entries, each reporting an integer type code: 1, 2, or
 * SubjectPageInfo's modelType.
 */
package app.feed;

public interface ListItem {
	public int getModelType();
}
