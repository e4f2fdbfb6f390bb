/*
 * Defines a request-interception chain. Each interceptor gets the chain, reads its current
 * request, and calls proceed with that request or another one to get a response it can return.
 */
package unnamed;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public interface Interceptor {
    Response intercept(Chain chain) throws IOException;

    interface Chain {
        Request request();

        Response proceed(Request request) throws IOException;
    }
}
