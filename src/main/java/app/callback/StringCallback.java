/*
 * Single-method callback interface that receives one String value.
 */
package app.callback;

public interface StringCallback {
	void accept(String value);
}
