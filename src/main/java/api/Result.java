/*
 * Carries one response value of any type in a public mutable field.
 */
package api;

public final class Result<T> {

	public T data;

	public Result(T data) {
		this.data = data;
	}

}
