package app.yzb.com.yzb_hemei.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round head picture of a company page: a {@link CircleImageView}.
 */
public class MyImageViewHead extends CircleImageView {

    public MyImageViewHead(Context context) {
        super(context);
    }

    public MyImageViewHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageViewHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
