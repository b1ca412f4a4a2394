/*
 * Signs in a user, opens home's messages tab and taps the title bar's child at index 2 to reach
 * the search screen, which is kept in the search member. searchFor types an id and taps
 * tv_search_cancel to run the search. results lays the list out before each read so that its rows
 * exist.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.ui.fragment.RYNewMessageFragment;
import com.hjq.bar.TitleBar;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

/** Job 9: searching a user by id from the messages tab, and opening the profile found. */
public class UserSearchTest extends AppTestCase {

    private UserSearchActivity search;

    private void openSearch() throws Throwable {
        signInUser("13800000040", "Amy");
        HomeActivity home = launch(HomeActivity.class);
        ViewGroup messages = (ViewGroup) openTab(home, 2, RYNewMessageFragment.class).requireView();
        click(((TitleBar) messages.getChildAt(0)).getChildAt(2));
        search = next(home, UserSearchActivity.class);
    }

    private RecyclerView results() {
        RecyclerView list = view(search, R.id.cl_list);
        // Measuring and laying out at 1080x1920 makes the list create its row views, which
        // findViewHolderForAdapterPosition needs in order to return a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void searchFor(String id) {
        ((EditText) view(search, R.id.tv_search_hint)).setText(id);
        // The tv_search_cancel view is what runs the search for the typed text.
        click(view(search, R.id.tv_search_cancel));
    }

    private String name(int position) {
        return ((TextView) results().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsTheUsersWhoseIdBeginsWithTheTypedDigitsAndOpensAProfile() throws Throwable {
        int ben = server.addUser("13800000041", "Ben", 2);
        server.addUser("13800000042", "Cara", 2);
        openSearch();

        // Here the prefix 10100 matches the signed-in user and both added users.
        searchFor("10100");
        waitFor("three users", () -> results().getAdapter().getItemCount() == 3);

        // The id searched is 100000 plus the server's uid; for example, uid 1005 searches 101005.
        searchFor(String.valueOf(100000 + ben));
        waitFor("Ben alone", () -> results().getAdapter().getItemCount() == 1);
        assertEquals("Ben", name(0));
        // The second line shows the sex label and an age in whole years from the fixed birthday in
        // this assertion, computed on today's date so the test holds as years pass.
        assertEquals("女/" + Period.between(LocalDate.of(1995, 6, 15), LocalDate.now()).getYears(), ((TextView) results().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());

        click(results().findViewHolderForAdapterPosition(0).itemView);
        UserInfoActivity profile = next(search, UserInfoActivity.class);
        assertEquals(ben, profile.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void anEmptyIdIsRefusedAndAnIdOfNobodyOrAClearedFieldEmptiesTheList() throws Throwable {
        server.addUser("13800000041", "Ben", 2);
        openSearch();

        // An empty field is refused at once with a toast, so no wait is needed.
        searchFor("");
        assertEquals("请输入搜索ID", toast());

        searchFor("10100");
        waitFor("two users", () -> results().getAdapter().getItemCount() == 2);
        searchFor("999");
        waitFor("nobody", () -> results().getAdapter().getItemCount() == 0);

        searchFor("10100");
        waitFor("two users again", () -> results().getAdapter().getItemCount() == 2);
        ((EditText) view(search, R.id.tv_search_hint)).setText("");
        // Clearing the field empties the list at once, without a search or a wait.
        assertEquals(0, results().getAdapter().getItemCount());
    }
}
