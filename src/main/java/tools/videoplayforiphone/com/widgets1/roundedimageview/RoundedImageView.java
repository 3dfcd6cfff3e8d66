/*
 * Local name for the library's RoundedImageView, usable from layouts. The constructor forwards the
 * context and attributes unchanged and adds nothing.
 */
package tools.videoplayforiphone.com.widgets1.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
