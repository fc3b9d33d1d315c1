/*
 * Turns clicks on the five entry slots of a discover row into opening SufferersCircleActivity.
 * Every handler does the same thing: it reads the Discover at the clicked position from the
 * fragment's discovers list and passes its id as forum_id. Which slot was tapped does not change
 * the result.
 */
package com.umeng.fb.example.proguard;

import android.content.Intent;
import android.view.View;

import com.cydaza.tbxl.model.Discover;
import com.cydaza.tbxl.ui.activity.SufferersCircleActivity;

class DiscoverItemClickListener implements MenuActionListener {

    final DiscoverFragment fragment;

    /**
     * Shared by all five handlers. Each one overwrites it before starting the activity.
     */
    Intent intent;

    DiscoverItemClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFirstEntryClick(View view, int position) {
        intent = new Intent(fragment.getActivity(), SufferersCircleActivity.class);
        // Position indexes fragment.discovers, which onResult keeps identical to the adapter's
        // list. For example, tapping the third row sends discovers.get(2).id.
        intent.putExtra("forum_id", fragment.discovers.get(position).id);
        fragment.startActivity(intent);
    }

    @Override
    public void onSecondEntryClick(View view, int position) {
        intent = new Intent(fragment.getActivity(), SufferersCircleActivity.class);
        intent.putExtra("forum_id", fragment.discovers.get(position).id);
        fragment.startActivity(intent);
    }

    @Override
    public void onThirdEntryClick(View view, int position) {
        intent = new Intent(fragment.getActivity(), SufferersCircleActivity.class);
        intent.putExtra("forum_id", fragment.discovers.get(position).id);
        fragment.startActivity(intent);
    }

    @Override
    public void onFourthEntryClick(View view, int position) {
        intent = new Intent(fragment.getActivity(), SufferersCircleActivity.class);
        intent.putExtra("forum_id", fragment.discovers.get(position).id);
        fragment.startActivity(intent);
    }

    @Override
    public void onFifthEntryClick(View view, int position) {
        intent = new Intent(fragment.getActivity(), SufferersCircleActivity.class);
        intent.putExtra("forum_id", fragment.discovers.get(position).id);
        fragment.startActivity(intent);
    }
}
