/*
 * Forwards a tap on a city row to the adapter's city listener, passing the position captured at
 * bind time unchanged.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class CityClickListener implements View.OnClickListener {

    final CityAdapter adapter;
    final int position;

    CityClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.cityClickListener.onCityClick(v, position);
    }

}
