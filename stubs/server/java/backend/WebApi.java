// Backend replacement (see BackendServer): the two web pages the app opens in its web views, the
// user's history (/web/logins) and settings (/setting). Each reads the token it is given as
// the app's AESUtils writes it, with the key of the app's setting aes_key.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class WebApi {
    public final Store store;

    public WebApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("GET /web/logins", r -> page(r, "History"));
        server.route("GET /setting", r -> page(r, "Settings"));
    }

    /** The key of the setting aes_key in the app's settings. */
    public static byte[] key() throws Exception {
        String settings = new String(Files.readAllBytes(Paths.get("src/main/res/values/settings.xml")), StandardCharsets.UTF_8);
        Matcher key = Pattern.compile("name=\"aes_key\"[^>]*>([^<]*)<").matcher(settings);
        key.find();
        return key.group(1).getBytes(StandardCharsets.UTF_8);
    }

    /** The page of the user whose token this is; a token that does not decrypt to one is refused. */
    public Reply page(Request r, String title) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(), "AES"));
            String token = new String(cipher.doFinal(Base64.getDecoder().decode(r.get("token"))), StandardCharsets.UTF_8);
            for (Store.Account account : store.accounts) {
                if (token.equals(account.access_token)) {
                    return new Reply(200, "<html><body><h1>" + title + "</h1><p>" + account.first_name + "</p></body></html>");
                }
            }
        } catch (Exception e) {
            // not a token of this server
        }
        return new Reply(401, "<html><body><h1>Sign in again</h1></body></html>");
    }
}
