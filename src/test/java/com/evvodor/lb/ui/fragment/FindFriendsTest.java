/*
 * Tests the life feed on home's tab 1, and the share screen, against the server. openFeed sets the
 * home and feed fields that every other helper reads, so it must run before list, row or refresh.
 * postsBy seeds another user's posts with varying picture counts through the server API. Tests
 * then page with the refresh layout, open previews and profiles from rows, and check what sharing
 * sends back to the server.
 */
package com.evvodor.lb.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.ui.activity.HomeActivity;
import com.evvodor.lb.ui.activity.ImagePreviewActivity;
import com.evvodor.lb.ui.activity.ShareLifeActivity;
import com.evvodor.lb.ui.activity.UserInfoActivity;
import com.evvodor.lb.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Job 8: the life feed (paging, pictures, authors) and sharing a post, from the home screen. */
public class FindFriendsTest extends AppTestCase {

    private HomeActivity home;
    private FindFriendsFragment feed;

    /** Another user's posts, the newest with 3 pictures, then 2, 1 and none in turn. */
    private int postsBy(String mobile, int count) {
        int uid = server.addUser(mobile, "Ben", 2);
        String token = server.session(uid);
        for (int i = 1; i <= count; i++) {
            List<String> images = new ArrayList<>();
            // The count cycles 3, 2, 1, 0 down from the newest. For count 12, i = 12 gives (12 + 3
            // - 0) % 4 = 3 and i = 11 gives 2; for count 2, i = 2 gives (2 + 3 - 2) % 4 = 3. The
            // sum is never negative, since count % 4 is at most 3.
            for (int n = 0; n < (i + 3 - count % 4) % 4; n++) {
                // The name joins i and n as text; for example, img/120.png is post 12's first
                // picture.
                images.add(server.baseUrl() + "img/" + i + n + ".png");
            }
            // Each post is sent as that user through the API, so post i is newer than post i - 1.
            server.request(token, "api/v1/travel/news/send", Map.of("title", "trip " + i, "content", "post " + i, "images", images));
        }
        return uid;
    }

    @Before
    public void signedIn() throws Throwable {
        signInUser("13800000030", "Amy");
    }

    private void openFeed() {
        home = launch(HomeActivity.class);
        feed = openTab(home, 1, FindFriendsFragment.class);
    }

    private RecyclerView list() {
        return feed.requireView().findViewById(R.id.rv_zbl_list);
    }

    private void waitForPosts(int count) {
        waitFor(count + " posts", () -> list().getAdapter().getItemCount() == count);
    }

    private View row(int position, int id) {
        View item = row(list(), position);
        // An id of 0 returns the whole row rather than a view inside it.
        return id == 0 ? item : item.findViewById(id);
    }

    private SmartRefreshLayout refresh() {
        return feed.requireView().findViewById(R.id.rl_zbl_refresh);
    }

    @Test
    public void pagesThroughPostsAndOpensTheirPicturesAndAuthor() throws Throwable {
        int author = postsBy("13800000031", 12);
        openFeed();
        waitForPosts(10);
        // Newest first, with the title shown after a # sign and the author's nickname beside it.
        assertEquals("#trip 12", ((TextView) row(0, R.id.tv_item_title)).getText().toString());
        assertEquals("Ben", ((TextView) row(0, R.id.tv_nickname)).getText().toString());

        // The first page holds 10 posts; loading more brings the other 2.
        refresh().autoLoadMore();
        waitForPosts(12);

        // Post 12 has three pictures; tapping their area opens the preview at 3/3.
        click(row(0, R.id.cv_img));
        ImagePreviewActivity preview = next(home, ImagePreviewActivity.class);
        assertEquals("3/3", ((TextView) view(preview, R.id.tv_image_preview_indicator)).getText().toString());

        // Tapping row 1 as a whole opens its author's profile, whose id is passed as the id extra.
        click(row(1, 0));
        UserInfoActivity profile = next(home, UserInfoActivity.class);
        assertEquals(author, profile.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void sharesAPostWithPicturesThatThenShowsInTheFeed() throws Throwable {
        postsBy("13800000031", 2);
        openFeed();
        waitForPosts(2);

        click(feed.requireView().findViewById(R.id.img_zbl_share));
        ShareLifeActivity share = next(home, ShareLifeActivity.class);
        ((EditText) view(share, R.id.et_title)).setText("Weekend");
        ((EditText) view(share, R.id.et_content)).setText("By the lake");
        // Each round adds one gallery image and picks it through the footer.
        for (int i = 0; i < 3; i++) {
            addGalleryImage("photo" + i + ".png");
            click(share.getFooterView());
            pickFirstImage(share);
        }
        assertEquals(3, share.getImgSelectData().size());
        // At three pictures the footer hides, so no more can be added.
        assertEquals(View.GONE, share.getFooterView().getVisibility());

        RecyclerView pictures = view(share, R.id.rv_image_select_list);
        // measure(0, 0) uses unspecified specs; the layout then creates the row views the holders
        // come from.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1080, 300);
        // Position 1 is the second picture, so the preview opens at 2/3.
        click(pictures.findViewHolderForAdapterPosition(1).itemView);
        ImagePreviewActivity preview = next(share, ImagePreviewActivity.class);
        assertEquals("the tapped picture", "2/3", ((TextView) view(preview, R.id.tv_image_preview_indicator)).getText().toString());

        click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_del));
        // Deleting asks for confirmation first; afterwards two pictures remain and the footer is
        // back.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        assertEquals(2, share.getImgSelectData().size());
        assertEquals(View.VISIBLE, share.getFooterView().getVisibility());

        click(view(share, R.id.btn_release));
        waitFor("the post sent", share::isFinishing);
        assertEquals("发布成功", toast());
        assertPictures(2, ask("api/v1/travel/news/myNews", Map.of("id", server.userId("13800000030"))));
        // The compressed_ copies made for upload must be deleted once the post is sent.
        File[] copies = RuntimeEnvironment.getApplication().getExternalFilesDir(null).listFiles((dir, name) -> name.startsWith("compressed_"));
        assertEquals("compressed copies left behind", 0, copies.length);

        // Refreshing reloads from the top, with the new post first among the 3.
        refresh().autoRefresh();
        waitForPosts(3);
        assertEquals("#Weekend", ((TextView) row(0, R.id.tv_item_title)).getText().toString());
        assertEquals("By the lake", ((TextView) row(0, R.id.tv_content)).getText().toString());
        // cl_img_two is the layout shown for two pictures.
        assertEquals(View.VISIBLE, row(0, R.id.cl_img_two).getVisibility());
    }

    @Test
    public void aRowBoundAgainForAPostWithFourPicturesShowsThem() throws Throwable {
        String token = server.session(server.addUser("13800000031", "Ben", 2));
        // The post with no pictures is sent first, so it sits in row 1 and the four-picture post
        // in row 0.
        server.request(token, "api/v1/travel/news/send", Map.of("title", "none", "content", "no pictures", "images", new ArrayList<>()));
        server.request(token, "api/v1/travel/news/send", Map.of("title", "four", "content", "four pictures", "images", Collections.nCopies(4, PNG)));
        openFeed();
        waitForPosts(2);
        View item = row(1, 0);
        assertEquals(View.GONE, item.findViewById(R.id.cv_img).getVisibility());

        // As the list does when it recycles the row for another post.
        ((RecyclerView.Adapter) list().getAdapter()).bindViewHolder(list().getChildViewHolder(item), 0);
        assertEquals("#four", ((TextView) item.findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.cv_img).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.cl_img_three).getVisibility());
    }

    @Test
    public void sharingNeedsATitleAndContentAndShowsTheServersRefusal() throws Throwable {
        openFeed();
        click(feed.requireView().findViewById(R.id.img_zbl_share));
        ShareLifeActivity share = next(home, ShareLifeActivity.class);
        View publish = view(share, R.id.btn_release);
        EditText title = view(share, R.id.et_title);
        EditText content = view(share, R.id.et_content);

        // Publish is enabled only while both fields hold text, and blanks count as text here.
        title.setText("Weekend");
        assertFalse(publish.isEnabled());
        content.setText("   ");
        assertTrue(publish.isEnabled());
        title.setText("");
        assertFalse(publish.isEnabled());

        title.setText("Weekend");
        click(publish);
        // Waits on the prefix, then checks the full refusal; the screen stays open.
        waitFor("the refusal", () -> toast() != null && toast().startsWith("发布失败"));
        assertEquals("发布失败请填写内容或选择图片", toast());
        assertFalse(share.isFinishing());
    }

    @Test
    public void aFailedLoadIsRetriedAndAnEmptyLastPageEndsTheList() {
        openFeed();
        StatusLayout status = feed.requireView().findViewById(R.id.hl_status_hint);
        waitFor("the empty feed", status::isShow);
        // A refresh on the empty feed ends; with the network failing, the hint must then differ
        // from the no-data text.
        refreshed(refresh());
        TextView hint = status.findViewById(R.id.tv_status_text);
        networkFails(true);
        refreshed(refresh());
        assertFalse(hint.getText().toString().equals(home.getString(R.string.status_layout_no_data)));

        networkFails(false);
        postsBy("13800000031", 10);
        // The status layout's last child retries the load, now with 10 posts waiting.
        click(status.getChildAt(status.getChildCount() - 1));
        waitForPosts(10);
        assertFalse(status.isShow());

        // Exactly 10 posts fill the first page, so load more runs and gets an empty page. That
        // must set no-more-data and leave the list and the status as they were.
        refresh().autoLoadMore();
        waitFor("the end of the list", () -> noMoreData(refresh()) && refresh().getState() == RefreshState.None);
        assertEquals(10, list().getAdapter().getItemCount());
        assertFalse(status.isShow());
    }

    private static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            // The no-more-data flag is private in SmartRefreshLayout, so it is read by reflection;
            // a missing field fails the test.
            Field field = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            field.setAccessible(true);
            return field.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
