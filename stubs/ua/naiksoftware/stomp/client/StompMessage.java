// Stand-in for StompProtocolAndroid's STOMP frame (ua.naiksoftware.stomp.client.StompMessage).
package ua.naiksoftware.stomp.client;

import ua.naiksoftware.stomp.StompHeader;

import java.util.ArrayList;
import java.util.List;

/** A frame: command line, "key:value" header lines, blank line, body, NUL. */
public class StompMessage {

    /**
     * Headers can be read here only one at a time through findHeader, while the library's
     * StompMessage also returns the whole list.
     */
    private final String command;
    private final List<StompHeader> headers;
    private final String payload;

    public StompMessage(String command, List<StompHeader> headers, String payload) {
        this.command = command;
        this.headers = headers;
        this.payload = payload;
    }

    public String getStompCommand() {
        return command;
    }

    public String getPayload() {
        return payload;
    }

    public String findHeader(String key) {
        for (StompHeader header : headers) {
            if (header.getKey().equals(key)) {
                return header.getValue();
            }
        }
        return null;
    }

    public String compile() {
        StringBuilder frame = new StringBuilder(command).append('\n');
        for (StompHeader header : headers) {
            frame.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        frame.append('\n');
        if (payload != null) {
            frame.append(payload);
        }
        return frame.append('\0').toString();
    }

    /** Parses one frame; leading heart-beat newlines are skipped. */
    public static StompMessage parse(String data) {
        // A null frame throws here, whereas the library's parser returns a message with an UNKNOWN
        // command for null or blank input.
        String text = data.replace("\r", "").replaceFirst("^\n+", "");
        int split = text.indexOf("\n\n");
        String head = split < 0 ? text : text.substring(0, split);
        String body = split < 0 ? "" : text.substring(split + 2);
        int nul = body.indexOf('\0');
        if (nul >= 0) {
            body = body.substring(0, nul);
        }
        String[] lines = head.split("\n");
        List<StompHeader> headers = new ArrayList<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.add(new StompHeader(lines[i].substring(0, colon), lines[i].substring(colon + 1)));
            }
        }
        return new StompMessage(lines[0].replace("\0", ""), headers, body);
    }
}
