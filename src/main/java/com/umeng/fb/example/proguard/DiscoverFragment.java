/*
 * Drives the discover tab. onCreate builds the divider and an empty list, onCreateView wires the
 * views, adapter, slider pages and refresh listener, and onResume starts a refresh while the list
 * is still empty. onRefresh posts a DiscoverRequest with the stored user's token, and onResult
 * puts the returned list into both this fragment and the adapter, then stops the spinner. The
 * discovers field is shared with DiscoverItemClickListener, which indexes into it by the clicked
 * position, so it has to match what the adapter shows.
 */
package com.umeng.fb.example.proguard;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Discover;
import com.cydaza.tbxl.model.User;
import com.yqritc.recyclerview.flexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-to-refresh list of discover items under a slider. Results come back through EventBus
 * into onResult, and only while this fragment is registered (onCreate to onDestroy).
 */
public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Package-private so SliderClickListener can read the current slide position.
     */
    SliderLayout slider;
    private TextSliderView textSliderView;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView emptyView;

    private DiscoverAdapter adapter;
    /**
     * DiscoverItemClickListener reads this by row position. Each successful result replaces the
     * whole list rather than changing the old one.
     */
    List<Discover> discovers;

    private User user;
    /**
     * Built in onCreate, before any view exists, because initViews adds it to the RecyclerView.
     */
    HorizontalDividerItemDecoration listDivider;

    private void setupContent() {
        setTitle("发现");
        // Default User, so onRefresh has an object to read a token from when no user string is
        // stored.
        user = new User();

        adapter = new DiscoverAdapter(getActivity(), discovers);

        adapter.setItemListener(new DiscoverItemClickListener(this));

        recyclerView.setAdapter(adapter);

        // Clears earlier pages first so that running setupContent again does not stack three more
        // slides on top of the old ones.
        slider.removeAllSliders();
        for (int i = 0; i < 3; i++) {
            textSliderView = new TextSliderView(getActivity());
            textSliderView.description("").image(R.drawable.list_sample_pict);
            textSliderView.setOnSliderClickListener(new SliderClickListener(this));
            slider.addSlider(textSliderView);
        }
    }


    private void initViews(View view) {
        slider = (SliderLayout)view.findViewById(R.id.sliderLayout);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.discover_list);
        emptyView = (TextView)view.findViewById(R.id.empty_view);

        // The layout manager and divider are added only once per RecyclerView, so a view that
        // passes through here again does not get a second divider.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(listDivider);

        }

        refreshLayout.setColorSchemeResources(R.color.red_permanent, R.color.orange_permanent, R.color.yellow_permanent, R.color.green_permanent);
    }


    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResult(BaseRequest request) {
        //返回结果
        if(request instanceof DiscoverRequest) {
            if(request.getResultCode() == ResultCode.OK) {//操作成功
                // The fragment and the adapter now point at the same new list, so a click at
                // position n reads the row that is drawn at n.
                discovers = ((DiscoverRequest)request).getDiscovers();
                adapter.discovers = discovers;
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }else {//操作失败
                // On failure the previous list stays on screen and only the spinner and a toast
                // change.
                refreshLayout.setRefreshing(false);
                ToastUtil.show(getActivity(), request.getErrorMessage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DiscoverFragment", "onCreate");
        listDivider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.WHITE)
                .sizeResId(R.dimen.default_divider_height)
                .build();

        discovers = new ArrayList<>();
        EventBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("DiscoverFragment", "onCreateView");
        // BaseFragment may return an existing view. The layout is inflated only when it returns
        // null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        }

        // Order matters: setupContent uses the slider and RecyclerView that initViews looks up.
        initViews(rootView);
        setupContent();
        bindListeners();

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {

        // Set explicitly because onRefresh is also called from onResume, where no swipe gesture
        // started the spinner.
        refreshLayout.setRefreshing(true);

        // Re-read on every refresh so a later login is picked up. With no stored string, the
        // previous user object is kept.
        String strUser = PreferenceUtil.getString(getActivity(), "strUser", "");
        if(!strUser.isEmpty()) {
            user = User.parse(strUser);
        }

        String token = user.getToken();

        DiscoverRequest request = new DiscoverRequest(token);
        EventBus.getInstance().post(request);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("DiscoverFragment", "onResume");
        // Loads only while the list is empty, so returning to the tab keeps the current items. An
        // empty server result means another request on the next resume.
        if(discovers.size() == 0) {
            onRefresh();
        }
    }


    @Override
    public void onStop() {
        Log.d("DiscoverFragment", "onStop");
        // Auto cycling is stopped while the fragment is not visible.
        slider.stopAutoCycle();
        super.onStop();
    }
}
