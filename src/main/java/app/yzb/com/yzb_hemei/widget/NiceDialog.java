/*
 * Lets a caller make a dialog without subclassing: chained setters store the layout id and a
 * ViewConvertListener, which BaseNiceDialog uses when it inflates and fills the view.
 */
package app.yzb.com.yzb_hemei.widget;

/**
 * A BaseNiceDialog whose layout and filling are given by its caller:
 * NiceDialog.init().setLayoutId(...).setConvertListener(...).show(fragmentManager).
 */
public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Without a listener the layout is shown unfilled.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
