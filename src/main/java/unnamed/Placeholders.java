/*
 * Declares a nested token type whose constructor ignores its response string.
 */
package unnamed;

public interface Placeholders {

    class Token {
        public Token(String response) {

        }
    }
}
