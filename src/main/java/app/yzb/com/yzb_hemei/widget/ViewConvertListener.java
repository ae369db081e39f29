package app.yzb.com.yzb_hemei.widget;

/**
 * Fills a NiceDialog's views and sets their listeners once its layout is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
