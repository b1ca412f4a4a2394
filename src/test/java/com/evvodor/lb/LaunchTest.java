/*
 * Checks where the launcher leads, each test against a fresh server from AppTestCase. Signed out,
 * the launcher must open GuideActivity. Signed in as a user with a profile, it must open
 * HomeActivity with its home fragment shown, and each bottom-bar item must then show its own
 * fragment.
 */
package com.evvodor.lb;

import static org.junit.Assert.assertNotNull;

import com.evvodor.lb.ui.activity.GuideActivity;
import com.evvodor.lb.ui.activity.HomeActivity;
import com.evvodor.lb.ui.fragment.FindFriendsFragment;
import com.evvodor.lb.ui.fragment.NewHomeFragment;
import com.evvodor.lb.ui.fragment.NewMineFragment;
import com.evvodor.lb.ui.fragment.RYNewMessageFragment;

import org.junit.Test;

import storage.SpUtils;

/** Job 1: the launcher opens the guide, or home once signed in, whose tabs each open. */
public class LaunchTest extends AppTestCase {

    @Test
    public void signedOutTheLauncherOpensTheGuide() {
        // launch waits for the started screen and fails if it is not of this class.
        launch(GuideActivity.class);
    }

    @Test
    public void signedInTheLauncherOpensHomeAndEachTab() throws Throwable {
        signInUser("13800000003", "Cat");

        HomeActivity home = launch(HomeActivity.class);

        assertNotNull(shownFragment(home, NewHomeFragment.class));
        // These values are written from replies that arrive on other threads, so the tabs are only
        // opened once all three are stored.
        waitFor("the settings the screens read", () -> SpUtils.INSTANCE.getString("selectList") != null
                && SpUtils.INSTANCE.getString("user_exposure") != null && SpUtils.INSTANCE.getString("user_info") != null);
        Class<?>[] tabs = {FindFriendsFragment.class, RYNewMessageFragment.class, NewMineFragment.class, NewHomeFragment.class};
        // Each position is paired with the fragment at the same index; ending on 0 checks that the
        // home fragment comes back after being left.
        int[] positions = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            assertNotNull(tabs[i].getSimpleName(), openTab(home, positions[i], tabs[i]));
        }
    }
}
