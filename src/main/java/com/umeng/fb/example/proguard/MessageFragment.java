/*
 * Builds the message screen as two tabs over a ViewPager: notifications and the chat conversation
 * list. onCreate creates the child fragments, titles and TabPagerAdapter once, and attaches
 * ConversationClickListener so tapping a conversation opens a chat. onCreateView then looks up the
 * views and sets up the tabs. The fragments and titles lists are kept in the same order: index 0
 * is notifications and index 1 is conversations.
 */
package com.umeng.fb.example.proguard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.tbxl.R;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentPagerAdapter pagerAdapter;

    private NotificationFragment notificationFragment;
    private ContentFragment contactsFragment;
    private ConversationListFragment conversationFragment;

    private void setupTabs() {

        setTitle("消息");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // A count of 2 means this view's tabs and adapter are already set up, so a reused view
        // does not get duplicate tabs.
        if(tabLayout.getTabCount() != 2) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));

            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void initViews(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通知 fragment
        notificationFragment = new NotificationFragment();
        contactsFragment = new ContentFragment();
        conversationFragment = new ConversationListFragment();
        conversationFragment.hideTitleBar();

        // The order here must match titles below, because the adapter pairs them by index.
        fragments = new ArrayList<>(2);
        fragments.add(notificationFragment);
        fragments.add(conversationFragment);

        conversationFragment.setConversationListItemClickListener(new ConversationClickListener(this));

        titles = new ArrayList<>();
        titles.add("通知");
        titles.add("私信");
        // Uses the child fragment manager, so the pages belong to this fragment rather than the
        // host activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
        }

        // Must run before setupTabs, which uses tabLayout and viewPager.
        initViews(rootView);

        // 设置标签
        setupTabs();

        return rootView;

    }
}
