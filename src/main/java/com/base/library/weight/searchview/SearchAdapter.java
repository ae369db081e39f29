/*
 * Feeds a list widget with Baidu map search suggestions, one row per entry showing its key and
 * then "city-district". The list is held by reference and read by getCount and getView. The
 * constructor also makes this adapter the listener of a new GeoCoder, whose reverse-geocode
 * results are stored in a field.
 */
package com.base.library.weight.searchview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.base.library.R;

import java.util.List;

public class SearchAdapter extends BaseAdapter implements OnGetGeoCoderResultListener {
    /**
     * Created once per adapter; results of any search it runs come back to the two listener
     * methods below.
     */
    GeoCoder mSearch = null;
    private Context context;
    private List<SuggestionResult.SuggestionInfo> suggestionInfo;

    public SearchAdapter(List<SuggestionResult.SuggestionInfo> suggestionInfo, Context context) {
        this.context = context;
        this.suggestionInfo = suggestionInfo;

        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and getView is never reached
        // with it.
        return suggestionInfo == null ? 0 : suggestionInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestionInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        // Rows are recycled: a row is inflated only when no old view is offered, and its two
        // TextViews are cached in the tag so reuse skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, null);
            viewHodler = new ViewHodler();
            viewHodler.tv1 = convertView.findViewById(R.id.item_search_txt1);
            viewHodler.tv2 = convertView.findViewById(R.id.item_search_txt2);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        viewHodler.tv1.setText(suggestionInfo.get(position).key);
        viewHodler.tv2.setText(suggestionInfo.get(position).city + "-" + suggestionInfo.get(position).district);
        return convertView;
    }

    private class ViewHodler {
        TextView tv1;
        TextView tv2;

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    ReverseGeoCodeResult  reverseGeoCodeResult;
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        System.out.println( reverseGeoCodeResult+"======================>>>2");
        // Overwritten on each callback, so only the latest reverse-geocode result is held.
        this.reverseGeoCodeResult=reverseGeoCodeResult;
    }


}
