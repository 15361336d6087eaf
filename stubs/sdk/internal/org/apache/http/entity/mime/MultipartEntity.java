// Stand-in for the repackaged httpmime MultipartEntity: an HttpEntity that sends its parts as multipart/form-data.
package internal.org.apache.http.entity.mime;

import internal.org.apache.http.entity.mime.content.ContentBody;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart body in this stub is sent with only Content-Disposition and Content-Type headers per
 * part.
 */
public class MultipartEntity extends AbstractHttpEntity {

    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private static final byte[] CRLF = {'\r', '\n'};

    private final String boundary;
    private final List<String> names = new ArrayList<String>();
    private final List<ContentBody> bodies = new ArrayList<ContentBody>();

    public MultipartEntity() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            builder.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = builder.toString();
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    /** Adds a form field; parts are sent in the order they were added. */
    public void addPart(String name, ContentBody body) {
        if (name == null || body == null) {
            throw new IllegalArgumentException("name and body may not be null");
        }
        names.add(name);
        bodies.add(body);
    }

    @Override
    public boolean isRepeatable() {
        // httpmime answers false here when any part's length is unknown; this stub always answers
        // true.
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    public long getContentLength() {
        long length = 0;
        for (int i = 0; i < bodies.size(); i++) {
            long bodyLength = bodies.get(i).getContentLength();
            if (bodyLength < 0) {
                return -1;
            }
            length += partHeader(i).length + bodyLength + CRLF.length;
        }
        return length + closing().length;
    }

    @Override
    public InputStream getContent() throws IOException {
        // httpmime's MultipartEntity throws UnsupportedOperationException from getContent; this
        // stub writes the whole body into memory and returns it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeTo(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("output stream may not be null");
        }
        for (int i = 0; i < bodies.size(); i++) {
            out.write(partHeader(i));
            bodies.get(i).writeTo(out);
            out.write(CRLF);
        }
        out.write(closing());
        out.flush();
    }

    private byte[] partHeader(int index) {
        ContentBody body = bodies.get(index);
        StringBuilder header = new StringBuilder();
        header.append("--").append(boundary).append("\r\n");
        header.append("Content-Disposition: form-data; name=\"").append(quote(names.get(index))).append('"');
        if (body.getFilename() != null) {
            header.append("; filename=\"").append(quote(body.getFilename())).append('"');
        }
        header.append("\r\n");
        header.append("Content-Type: ").append(body.getContentType()).append("\r\n\r\n");
        return header.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] closing() {
        return ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
