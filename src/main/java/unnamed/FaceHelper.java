package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import lombok.Data;

/** Look of the face screen: text and background colours and the back button's icon (-1: none). */
@Data
public class FaceHelper {
    private int textColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private Bitmap iconBitmap;
    private int iconResId = -1;
}
