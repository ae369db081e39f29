/*
 * Feeds a ViewPager with order-tab fragments kept in a SparseArray. Pages are read by array index,
 * so page order follows ascending key order, and each key also serves as the page's item id. To
 * replace the whole set, call setFragments: it removes the old fragments from the FragmentManager
 * and then forces every page to be rebuilt.
 */
package app.yzb.com.yzb_hemei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.yzb.com.yzb_hemei.fragment.TabOrderFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter{
    private static final String TAG = "PagerAdapter";
    SparseArray<TabOrderFragment> mTabOrderFragments;
    private FragmentManager fm;

    public OrderPagerAdapter(FragmentManager fm, SparseArray<TabOrderFragment> tabOrderFragments){
        super(fm);
        this.mTabOrderFragments = tabOrderFragments;
        this.fm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "getItem: "+position);
        // Index-based lookup, so position 0 is the fragment with the smallest key, not the one
        // stored under key 0.
        return mTabOrderFragments.valueAt(position);
    }

    @Override
    public int getCount() {
        return mTabOrderFragments.size();
    }

    @Override
    public long getItemId(int position) {
        Log.d(TAG, "position: "+position+"  getItemId:"+mTabOrderFragments.keyAt(position));
        // FragmentPagerAdapter tags each fragment it creates with this id, so a fragment keeps the
        // same tag for as long as its key stays the same.
        return mTabOrderFragments.keyAt(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, "instantiateItem: "+position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        //保证每次调用notifyDataSetChanged()都会重新加载Fragment
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    /**
     * The old fragments are removed before the new array is installed, because keys shared by both
     * sets would otherwise match the old fragments' tags.
     */
    public void setFragments(SparseArray<TabOrderFragment> fragments){
        if (mTabOrderFragments != null) {
            FragmentTransaction ft = fm.beginTransaction();
            for (int i=0; i<mTabOrderFragments.size(); i++) {
                ft.remove(mTabOrderFragments.get(mTabOrderFragments.keyAt(i)));
            }
            ft.commit();
            // Runs the removal right away, so instantiateItem's tag lookup finds no stale fragment
            // with the same key and creates the new one instead.
            fm.executePendingTransactions();
        }

        this.mTabOrderFragments = fragments;
        notifyDataSetChanged();
    }
}
