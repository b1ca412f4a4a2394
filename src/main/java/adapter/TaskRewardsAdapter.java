/*
 * Binds the mine tab's reward tasks into rows of task_rewards_item through BaseListAdapter: the
 * adapter keeps the list, and each TaskViewHolder inflates the row and fills it from getItem by
 * position.
 */
package adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.MineUserInfoApi;

import base.BaseListAdapter;

/**
 * The mine tab's reward tasks: title, the points it pays, and the claim button (tv_item_btn),
 * which reads by the task's status: 0 not done, 1 to claim, 2 claimed.
 */
public final class TaskRewardsAdapter extends BaseListAdapter<MineUserInfoApi.reward_list> {

    public TaskRewardsAdapter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same layout, so viewType is not read.
        return new TaskViewHolder();
    }

    public final class TaskViewHolder extends BaseListViewHolder {

        TaskViewHolder() {
            super(R.layout.task_rewards_item);
        }

        @Override
        public void bind(int position) {
            MineUserInfoApi.reward_list item = getItem(position);
            ((TextView) findViewById(R.id.tv_item_title)).setText(item.getTitle());
            ((TextView) findViewById(R.id.tv_item_num)).setText("+" + item.getNum() + "积分");
            TextView button = findViewById(R.id.tv_item_btn);
            // Any status other than 1 or 2 falls through to the not-done label, for example 0 or
            // an unexpected 3.
            button.setText(item.getStatus() == 2 ? "已领取" : item.getStatus() == 1 ? "领取" : "去完成");
            // Only status 1 leaves the button enabled, so claimed and unfinished rows cannot be
            // tapped to claim.
            button.setEnabled(item.getStatus() == 1);
        }
    }
}
