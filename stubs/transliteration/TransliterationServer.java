package transliteration;

import com.ibm.icu.text.Transliterator;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the online transliteration server that TamilIME.commitLetter asks, which can't be
 * reached here. install() makes it the JVM's https handler: it answers that URL in the server's JSON
 * shape, ["SUCCESS",[[text,[candidates...]]]], and every other https address fails as it does with
 * no network. The candidates are ICU4J's Latin-Tamil transliteration of the text parameter, first as
 * typed, then with n, l and r read as the other Tamil letters they may stand for; at most num.
 */
public final class TransliterationServer extends URLStreamHandler {
    private static final String[][] VARIANTS = {{"n", "ṇ"}, {"n", "ṉ"}, {"l", "ḷ"}, {"l", "ḻ"}, {"r", "ṟ"}};
    private static boolean installed;

    public static synchronized void install() {
        if (!installed) {
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    return "https".equals(protocol) ? new TransliterationServer() : null;
                }
            });
            installed = true;
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!"www.google.com".equals(url.getHost()) || !"/inputtools/request".equals(url.getPath())) {
            throw new UnknownHostException(url.getHost());
        }
        Map<String, String> query = parseQuery(url.getQuery());
        String text = query.get("text");
        JSONArray candidates = new JSONArray();
        for (String candidate : transliterate(text, Integer.parseInt(query.get("num")))) {
            candidates.put(candidate);
        }
        JSONArray result = new JSONArray().put(text).put(candidates);
        final byte[] body = new JSONArray().put("SUCCESS").put(new JSONArray().put(result)).toString()
                .getBytes(StandardCharsets.UTF_8);
        return new URLConnection(url) {
            @Override
            public void connect() {
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(body);
            }
        };
    }

    static Set<String> transliterate(String text, int num) {
        Transliterator latinTamil = Transliterator.getInstance("Latin-Tamil");
        String lower = text.toLowerCase();
        Set<String> candidates = new LinkedHashSet<>();
        candidates.add(latinTamil.transliterate(lower));
        for (String[] variant : VARIANTS) {
            if (candidates.size() < num && lower.contains(variant[0])) {
                candidates.add(latinTamil.transliterate(lower.replace(variant[0], variant[1])));
            }
        }
        return candidates;
    }

    private static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
