/*
 * Callback handed a GraphRequest through execute; implementers decide what is done with it.
 */
package unnamed;

import com.facebook.GraphRequest;

public interface GraphRequestCallback {
	void execute(GraphRequest graphRequest);
}
