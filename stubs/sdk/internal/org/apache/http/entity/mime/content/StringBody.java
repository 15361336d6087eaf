// Stand-in for the repackaged httpmime StringBody: a text form field, sent as UTF-8.
package internal.org.apache.http.entity.mime.content;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StringBody implements ContentBody {

    private final byte[] content;

    public StringBody(String text) {
        if (text == null) {
            throw new IllegalArgumentException("text may not be null");
        }
        // httpmime's StringBody(String) does not default to UTF-8; this stub encodes and labels
        // the text as UTF-8.
        this.content = text.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getFilename() {
        return null;
    }

    @Override
    public String getContentType() {
        return "text/plain; charset=UTF-8";
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }
}
