package unnamed;

import java.io.IOException;

/**
 * Sees each request through a chain and returns the response; either step may throw IOException.
 */
public interface Interceptor {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        HttpRequest request();

        HttpResponse proceed(HttpRequest request) throws IOException;
    }
}
