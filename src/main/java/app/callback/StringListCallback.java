/*
 * Single-method callback interface that receives a list of String values.
 */
package app.callback;

import java.util.List;

public interface StringListCallback {
	void accept(List<String> value);
}
