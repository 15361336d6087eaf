// Stand-in for the repackaged httpmime ContentBody: one part of a MultipartEntity.
package internal.org.apache.http.entity.mime.content;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody {

    /** File name sent in the part's Content-Disposition, or null for a plain field. */
    String getFilename();

    /** Value of the part's Content-Type header. */
    String getContentType();

    /** Length of the part's body in bytes. */
    long getContentLength();

    void writeTo(OutputStream out) throws IOException;
}
