package unnamed;

import java.io.File;

import lombok.Data;
import lombok.NoArgsConstructor;

/** Outcome of one liveness session: the verify payload in data, the server's recId and the saved face image. */
@Data
@NoArgsConstructor
public class DetectResult {
    private DetectResultCode code;
    private String message;
    private String data;
    private String token;
    private String recId;
    private File cacheFile;

    public DetectResult(DetectResultCode code, String message, String data) {
        setResult(code, message, data);
    }

    public void setResult(DetectResultCode code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
