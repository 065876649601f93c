// Stand-in for StompProtocolAndroid's frame header (ua.naiksoftware.stomp.StompHeader).
package ua.naiksoftware.stomp;

/**
 * This stub has no header-name constants, unlike the library's StompHeader.
 */
public class StompHeader {

    private final String key;
    private final String value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
