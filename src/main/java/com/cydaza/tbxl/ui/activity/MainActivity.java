/*
 * Hosts the app's four bottom tabs in a FragmentTabHost. Each tab shows a TabItemView with an icon
 * and a title, and loads its fragment class into R.id.realtabcontent. onCreate starts an update
 * check through UmengUpdateAgent, registers a MainLogoutReceiver for the com.cydaza.tbxl.logout
 * broadcast, builds the tabs and clears MyApp.stringList. onDestroy unregisters the receiver. A
 * second back press within two seconds closes the activity.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.Toast;

import com.umeng.fb.example.proguard.BaseActivity;
import com.umeng.fb.example.proguard.DiscoverFragment;
import com.umeng.fb.example.proguard.HomeFragment;
import com.umeng.fb.example.proguard.MessageFragment;
import com.umeng.fb.example.proguard.MyFragment;
import com.umeng.update.UmengUpdateAgent;
import com.cydaza.tbxl.MyApp;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.ui.widget.TabItemView;

public class MainActivity extends BaseActivity {
    private final String homeTag = "home";
    private final String discoverTag = "discover";
    private final String messageTag = "home";
    private final String myTag = "my";
    private final String[] tagNames = {
            homeTag, discoverTag, messageTag, myTag
    };
    private Class[] fragmentClasses = {
            HomeFragment.class,
            DiscoverFragment.class,
            MessageFragment.class,
            MyFragment.class
    };
    /**
     * Matched to tabTitles and tabs by index: entry i is the fragment for tabTitles[i]. The loop
     * in initTabs runs over this array's length, so tabTitles and tabs must hold at least as many
     * entries.
     */
    private Class[] tabFragmentClasses = {
            HomeFragment.class,
            DiscoverFragment.class,
            MessageFragment.class,
            MyFragment.class
    };
    private String[] tabTitles = {"首页", "发现", "消息", "我的"};
    private LayoutInflater inflater;
    private FragmentTabHost tabHost;

    private TabItemView homeTab;
    private TabItemView discoverTab;
    private TabItemView messageTab;
    private TabItemView myTab;


    private void initTabs() {
        homeTab = new TabItemView(this);
        discoverTab = new TabItemView(this);
        messageTab = new TabItemView(this);
        myTab = new TabItemView(this);
        homeTab.setTabIcon(R.drawable.tab_home);
        homeTab.setTabHint(tabTitles[0]);
        discoverTab.setTabIcon(R.drawable.tab_find);
        discoverTab.setTabHint(tabTitles[1]);
        messageTab.setTabIcon(R.drawable.tab_msg);
        messageTab.setTabHint(tabTitles[2]);
        myTab.setTabIcon(R.drawable.tab_mine);
        myTab.setTabHint(tabTitles[3]);
        // The order matches tabTitles and tabFragmentClasses, so index i ties together the
        // indicator view, the title and the fragment.
        TabItemView[] tabs = {homeTab, discoverTab , messageTab, myTab};

        inflater = LayoutInflater.from(this);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab call. The fragments are placed in the container with id
        // realtabcontent.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(android.R.color.white);
        for (int i =0; i < tabFragmentClasses.length; i++) {
            // Each tab's tag is its title string, taken from tabTitles, not from the tag constants
            // declared above.
            TabHost.TabSpec tabSpec  = tabHost.newTabSpec(tabTitles[i])
                    .setIndicator(tabs[i]);
            tabHost.addTab(tabSpec, tabFragmentClasses[i] , null);
        }
    }

    private MainLogoutReceiver logoutReceiver;

    private void clearCache() {
        MyApp.stringList.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Allows the update check on any network connection, not only Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
        setContentView(R.layout.activity_main);
        logoutReceiver = new MainLogoutReceiver(this);
        IntentFilter filter = new IntentFilter();
        // 添加 action
        filter.addAction("com.cydaza.tbxl.logout");
        // Registered here and unregistered in onDestroy, so the receiver listens for the
        // activity's whole lifetime.
        registerReceiver(logoutReceiver, filter);
        initTabs();
        // Runs on every creation of this activity, so MyApp.stringList is empty each time it
        // starts.
        clearCache();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutReceiver);
    }

    long lastBackPressTime = 0;
    @Override
    public void onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always only shows the toast and
        // records the time. With presses at t=0 and t=1500 ms, the second press finishes the
        // activity. With presses at t=0 and t=2500 ms, the second press shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this,"再按一次退应用",Toast.LENGTH_SHORT).show();
            lastBackPressTime=System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
