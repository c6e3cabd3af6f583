package unnamed;

import lombok.Data;

/** A bank error: code and message. */
@Data
public class ErrorMessage {
    private String code;
    private String message;
}
