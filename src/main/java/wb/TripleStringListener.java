/*
 * Callback taking three strings, an id, a title and a subtitle, in one call.
 */
package wb;

public interface TripleStringListener {

	public void accept(String id, String title, String subtitle);
}
