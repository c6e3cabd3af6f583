package unnamed;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** detectType is the action sequence, one decimal digit per action (see LivingAction). */
@Getter
@AllArgsConstructor
public class DetectParams {
    private int detectType;
    private String verifyParam;
    private Language language;
}
