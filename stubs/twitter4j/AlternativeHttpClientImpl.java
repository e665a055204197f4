// Stand-in for twitter4j.AlternativeHttpClientImpl of twitter4j-http2-support, which needs
// OkHttp 2.x and so can't stand beside the OkHttp 1.x that the app calls. twitter4j-core's
// HttpClientFactory loads this class by name when it is present and builds it through a public
// (HttpClientConfiguration) constructor, so it extends core's own HttpURLConnection client and
// twitter4j keeps working as with its default client. That client speaks HTTP/1.1 only, so the
// two flags the app sets have no effect.
package twitter4j;

public class AlternativeHttpClientImpl extends HttpClientImpl {

    public static boolean sPreferSpdy = true;
    public static boolean sPreferHttp2 = true;

    public AlternativeHttpClientImpl(HttpClientConfiguration conf) {
        super(conf);
    }
}
