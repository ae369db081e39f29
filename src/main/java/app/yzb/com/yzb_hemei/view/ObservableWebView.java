/*
 * Forwards every scroll change of the WebView to one optional listener, passing the view itself
 * with its new and old scroll offsets in pixels.
 */
package app.yzb.com.yzb_hemei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling to a listener, so a screen can fade its title bar as the
 * page scrolls.
 */
public class ObservableWebView extends WebView {

    public interface ScrollViewListener {
        void onScrollChanged(ObservableWebView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the forwarding.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so WebView's own scroll handling is kept.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            // Passing this lets one listener tell several such views apart.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
