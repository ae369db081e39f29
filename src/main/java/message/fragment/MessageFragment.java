package message.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.yzb.com.yzb_hemei.R;
import app.yzb.com.yzb_hemei.activity.HomeBuyerActivity;
import app.yzb.com.yzb_hemei.utils.BaseUtils;

import supplier.SupplierHomeActivity;
import supplier.activity.SystemNoticeActivity;

/**
 * The messages tab of SupplierHomeActivity and HomeBuyerActivity: two pages over a ViewPager,
 * 0 "通知" (the latest system notice, opening SystemNoticeActivity) and 1 "待办" (ToDoFragment).
 * The host keeps the unread state in its static fields noticePoint, noticeTitle and
 * hasNoReadToDo and calls setNoticeMsg or setTabBadge after changing them; the red points on the
 * tabs follow those fields. A to-do counts as seen once its page is shown.
 */
public class MessageFragment extends Fragment {

    public static final int PAGE_NOTICE = 0;
    public static final int PAGE_TODO = 1;

    private ViewPager viewPager;
    private TextView tvTabNotice;
    private TextView tvTabTodo;
    private View lineTabNotice;
    private View lineTabTodo;
    private ImageView ivNoticePoint;
    private ImageView ivTodoPoint;

    private NoticeFragment noticeFragment;
    private ToDoFragment toDoFragment;
    /**
     * The page shown, or to show once the view exists: setCurrentItem may be called right after
     * the fragment is created, before its view is.
     */
    private int currentItem = PAGE_NOTICE;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, container, false);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setText("消息");
        viewPager = rootView.findViewById(R.id.viewpager_message);
        tvTabNotice = rootView.findViewById(R.id.tv_tab_notice);
        tvTabTodo = rootView.findViewById(R.id.tv_tab_todo);
        lineTabNotice = rootView.findViewById(R.id.line_tab_notice);
        lineTabTodo = rootView.findViewById(R.id.line_tab_todo);
        ivNoticePoint = rootView.findViewById(R.id.iv_tab_notice_point);
        ivTodoPoint = rootView.findViewById(R.id.iv_tab_todo_point);

        rootView.findViewById(R.id.ll_tab_notice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(PAGE_NOTICE);
            }
        });
        rootView.findViewById(R.id.ll_tab_todo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(PAGE_TODO);
            }
        });

        viewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                refreshTabs();
            }
        });
        viewPager.setCurrentItem(currentItem, false);
        refreshTabs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewPager = null;
        tvTabNotice = null;
        tvTabTodo = null;
        lineTabNotice = null;
        lineTabTodo = null;
        ivNoticePoint = null;
        ivTodoPoint = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // SystemNoticeActivity clears noticePoint when it opens.
        setNoticeMsg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setNoticeMsg();
        }
    }

    /**
     * Shows page 0 (notices) or 1 (to-do).
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
            refreshTabs();
        }
    }

    /**
     * A to-do arrived: reloads the to-do list and shows the point on its tab.
     */
    public void setTabBadge() {
        if (toDoFragment != null) {
            toDoFragment.refreshData();
        }
        refreshTabs();
    }

    /**
     * The latest notice or its unread state changed: shows it on the notices page and tab.
     */
    public void setNoticeMsg() {
        if (noticeFragment != null) {
            noticeFragment.showNotice();
        }
        refreshTabs();
    }

    private void refreshTabs() {
        if (viewPager == null) {
            return;
        }
        Activity activity = getActivity();
        // The to-do page being shown is the user seeing the new to-do.
        if (currentItem == PAGE_TODO && !isHidden()) {
            clearNoReadToDo(activity);
        }
        boolean onNotice = currentItem == PAGE_NOTICE;
        int selected = getResources().getColor(R.color.colorTheme);
        int normal = getResources().getColor(R.color.text_black);
        tvTabNotice.setTextColor(onNotice ? selected : normal);
        tvTabTodo.setTextColor(onNotice ? normal : selected);
        lineTabNotice.setVisibility(onNotice ? View.VISIBLE : View.INVISIBLE);
        lineTabTodo.setVisibility(onNotice ? View.INVISIBLE : View.VISIBLE);
        ivNoticePoint.setVisibility(hasNoticePoint(activity) ? View.VISIBLE : View.GONE);
        ivTodoPoint.setVisibility(hasNoReadToDo(activity) ? View.VISIBLE : View.GONE);
    }

    /*
     * The unread state lives in the host's static fields: SupplierHomeActivity's for the supplier
     * and the branch, HomeBuyerActivity's for the buyer.
     */

    static boolean hasNoticePoint(Activity host) {
        return host instanceof SupplierHomeActivity ? SupplierHomeActivity.noticePoint : HomeBuyerActivity.noticePoint;
    }

    static String getNoticeTitle(Activity host) {
        return host instanceof SupplierHomeActivity ? SupplierHomeActivity.noticeTitle : HomeBuyerActivity.noticeTitle;
    }

    static boolean hasNoReadToDo(Activity host) {
        return host instanceof SupplierHomeActivity ? SupplierHomeActivity.hasNoReadToDo : HomeBuyerActivity.hasNoReadToDo;
    }

    static void clearNoReadToDo(Activity host) {
        if (host instanceof SupplierHomeActivity) {
            SupplierHomeActivity.hasNoReadToDo = false;
        } else {
            HomeBuyerActivity.hasNoReadToDo = false;
        }
    }

    /**
     * Page 0 keeps the notices page, page 1 the to-do list. The pages are kept by instantiateItem,
     * which also hands back the ones the child FragmentManager restored.
     */
    class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_NOTICE) {
                return new NoticeFragment();
            }
            return new ToDoFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            if (page instanceof NoticeFragment) {
                noticeFragment = (NoticeFragment) page;
            } else if (page instanceof ToDoFragment) {
                toDoFragment = (ToDoFragment) page;
            }
            return page;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == PAGE_NOTICE ? "通知" : "待办";
        }
    }

    /**
     * The notices page: the system notices entry with the latest notice's title and its unread
     * point; a tap opens the notice list, SystemNoticeActivity.
     */
    public static class NoticeFragment extends Fragment {

        private TextView tvNoticeTitle;
        private ImageView ivNoticePoint;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_message_notice, container, false);
            tvNoticeTitle = rootView.findViewById(R.id.tv_notice_title);
            ivNoticePoint = rootView.findViewById(R.id.iv_notice_point);
            rootView.findViewById(R.id.ll_system_notice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseUtils.with(getActivity()).into(SystemNoticeActivity.class);
                }
            });
            showNotice();
            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();
            showNotice();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            tvNoticeTitle = null;
            ivNoticePoint = null;
        }

        /**
         * The pushed title may carry the line break of the push text, hence the trim.
         */
        public void showNotice() {
            if (tvNoticeTitle == null) {
                return;
            }
            String title = getNoticeTitle(getActivity());
            if (title == null || title.trim().isEmpty()) {
                tvNoticeTitle.setText("暂无通知");
            } else {
                tvNoticeTitle.setText(title.trim());
            }
            ivNoticePoint.setVisibility(hasNoticePoint(getActivity()) ? View.VISIBLE : View.GONE);
        }
    }
}
