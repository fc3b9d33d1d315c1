/*
 * Checks the two-level region picker. The province list loads from the stub server, a tapped
 * province opens the city list for it, and a tapped city sends the pair back to the profile
 * editor. The returned intent carries both regions in a bundle named select and clears the stack
 * above the editor.
 */
package com.cydaza.tbxl.ui.activity;

import static com.cydaza.tbxl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Region;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class SelectProvinceActivityTest {

    private static StubApiServer server;

    @BeforeClass
    public static void startServer() {
        server = StubApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void picksProvinceThenCityForTheProfile() throws Exception {
        SelectProvinceActivity provinces = Robolectric.buildActivity(SelectProvinceActivity.class).setup().get();
        final RecyclerView provinceList = (RecyclerView) provinces.findViewById(R.id.provinces_list);
        // Polls until the seven province rows are laid out; the second row is checked by name
        // before it is tapped.
        waitFor(() -> provinceList.getChildCount() == 7);
        assertEquals("上海", ((TextView) provinceList.getChildAt(1).findViewById(R.id.city_name)).getText().toString());
        provinceList.getChildAt(1).performClick();

        // The province tap starts the city activity; building it from that very intent passes the
        // chosen province along.
        Intent toCities = shadowOf(provinces).getNextStartedActivity();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, toCities).setup().get();
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.city_list);
        assertEquals("上海市", ((TextView) cityList.getChildAt(0).findViewById(R.id.city_name)).getText().toString());
        cityList.getChildAt(0).performClick();

        Intent back = shadowOf(cities).getNextStartedActivity();
        // Choosing a city finishes the city screen and starts the editor with
        // FLAG_ACTIVITY_CLEAR_TOP, so an editor already on the stack is brought forward with the
        // activities above it cleared.
        assertTrue(cities.isFinishing());
        assertEquals(EditMyInfoActivity.class.getName(), back.getComponent().getClassName());
        // Masking checks that this one flag is set while allowing others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle select = back.getBundleExtra("select");
        // Province and city travel as Serializable Region and Region.City objects whose ids are
        // region codes.
        assertEquals("310000", ((Region) select.getSerializable("province")).id);
        assertEquals("310100", ((Region.City) select.getSerializable("city")).id);
    }
}
