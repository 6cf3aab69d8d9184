/*
 * Drives the favourite toggle on a room-type detail page and the Mine page's favourites list
 * through MainActivity under Robolectric. It reuses HomeListingTest's open, rows and tap helpers
 * to wait for pages and to click past the double-click guard. Each test starts the app itself.
 * reset clears the user data and the chosen city before every test, so each test begins logged
 * out.
 */
package com.beltavan.hooray;

import static com.beltavan.hooray.HomeListingTest.open;
import static com.beltavan.hooray.HomeListingTest.rows;
import static com.beltavan.hooray.HomeListingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltavan.hooray.application.ClientApplication;
import com.beltavan.hooray.ui.activity.LogingActivity;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.listing.Listing_houseDetail_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_collection_fragment;
import com.beltavan.hooray.ui.fragment.mine.Mine_first_fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: favourite a room type from its detail page, and the Mine page's favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends AppTestSupport {
    /**
     * Each test sets this from startApp before anything else, because hotRoomDetail reads it.
     */
    private MainActivity main;

    @Before
    public void reset() {
        // The session and city live in static fields of ClientApplication. Resetting them puts
        // every test on the same logged-out, no-city start, which favouriteNeedsLogin relies on.
        ClientApplication.CleanUserData();
        ClientApplication.currentCityID = null;
        ClientApplication.currentCityPosition = 0;
    }

    /** From Home's first hot room type (精品单间, rt01) to its detail page. */
    View hotRoomDetail() throws Exception {
        // Takes card 0 of the hot-house strip. The open call below identifies that card's room
        // type by its name on screen.
        ViewGroup strip = main.findViewById(R.id.hotHouse).findViewById(R.id.item_popular_selection_HorizontalScrollView_ll);
        strip.getChildAt(0).findViewById(R.id.frag_home_hot_store_item_iv).performClick();
        return open(main, Listing_houseDetail_fragment.class, "精品单间").getView();
    }

    static int icon(View page) {
        // Compares resource ids instead of bitmaps. Robolectric's drawable shadow records which
        // resource the icon was inflated from, so tests can tell cur_collection from
        // cur_un_collection.
        return shadowOf(((ImageView) page.findViewById(R.id.shou_cang_iv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteAndUnfavouriteRoomType() throws Exception {
        main = startApp();
        login();
        View page = hotRoomDetail();
        assertEquals(R.drawable.cur_un_collection, icon(page));
        // tap waits out the click guard first, so this click is not swallowed as a double click
        // after the page opened.
        tap(page.findViewById(R.id.shou_cang_iv));
        idleUntil(() -> icon(page) == R.drawable.cur_collection);            // the detail reloads from the server
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same icon must undo the favourite. The test ends on the un-collected
        // icon and the cancel toast.
        tap(page.findViewById(R.id.shou_cang_iv));
        idleUntil(() -> icon(page) == R.drawable.cur_un_collection);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myFavouritesOpenTheRoomType() throws Exception {
        main = startApp();
        login();
        main.findViewById(R.id.bottombar_radiobutton_mine).performClick();
        // null text accepts any Mine_first_fragment; the plate2 list is read from its view right
        // after.
        Mine_first_fragment mine = open(main, Mine_first_fragment.class, null);
        View plate2 = mine.getView().findViewById(R.id.frag_mine_first_plate2_msg_recyclerview);
        tap(rows(plate2).get(4));                                              // 我的收藏
        Mine_collection_fragment list = open(main, Mine_collection_fragment.class, "好寓·滨江店");   // the seeded one
        // The logged-in user is expected to have exactly one favourite, so the list shows one row.
        assertEquals(1, rows(list.getView()).size());
        rows(list.getView()).get(0).performClick();
        View page = open(main, Listing_houseDetail_fragment.class, "简约单间").getView();
        // The filled icon shows only after the detail has loaded its favourite state, so the test
        // polls for it.
        idleUntil(() -> icon(page) == R.drawable.cur_collection);
    }

    @Test
    public void favouriteNeedsLogin() throws Exception {
        main = startApp();
        // There is no login call here, so after reset the detail page is seen by an anonymous
        // user.
        View page = hotRoomDetail();
        tap(page.findViewById(R.id.shou_cang_iv));
        assertEquals("该功能需登录后才能进行", ShadowToast.getTextOfLatestToast());
        // Instead of saving, the page starts the login activity for a result with request code
        // 102. The icon check after it shows nothing was favourited.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LogingActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(102, login.requestCode);
        assertEquals(R.drawable.cur_un_collection, icon(page));
    }
}
