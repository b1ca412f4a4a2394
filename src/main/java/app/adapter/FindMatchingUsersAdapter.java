/*
 * Binds each matching-user entry to a find_match_user_item row: avatar, nickname, vehicle with its
 * icon, date, content, a trip-type label followed by a shortened place name, and an IP line. The
 * item may be null, so every read is guarded. A missing item falls back to null text, an empty
 * city, the default vehicle icon and type 0. No click listeners are set here.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.FindMatchingUsersListApi;

import java.util.List;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.glide.generated.GlideApp;

/**
 *    desc   : 匹配用户Adapter
 */
public final class FindMatchingUsersAdapter extends BaseQuickAdapter<FindMatchingUsersListApi.DataList, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, and every row uses the find_match_user_item
     * layout.
     */
    public FindMatchingUsersAdapter( @NotNull List<FindMatchingUsersListApi.DataList> data) {
        super(R.layout.find_match_user_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable FindMatchingUsersListApi.DataList item) {

        TextView tv_nickname = holder.getView(R.id.tv_nickname);
        TextView tv_age = holder.getView(R.id.tv_age);
        TextView tv_ip_address = holder.getView(R.id.tv_ip_address);
        TextView tv_cj_time = holder.getView(R.id.tv_cj_time);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_util = holder.getView(R.id.tv_util);
        TextView tv_cx_time = holder.getView(R.id.tv_cx_time);
        TextView tv_content = holder.getView(R.id.tv_content);


        ImageView img_portrait = holder.getView(R.id.img_portrait);
        ImageView img_sex = holder.getView(R.id.img_sex);
        ImageView img_address = holder.getView(R.id.img_address);
        ImageView img_util = holder.getView(R.id.img_util);
        ImageView img_time = holder.getView(R.id.img_time);

        LinearLayout ll_sex = holder.getView(R.id.ll_sex);


        //加载头像
        GlideApp.with(getContext())
                .load(item != null && item.getUser() != null ? item.getUser().getAvatar() : null)
                .centerCrop()
                .into(img_portrait);
        //名称
        tv_nickname.setText(item != null && item.getUser() != null ? item.getUser().getNickname() : null);
        //交通工具
        tv_util.setText(item != null ? item.getVehicle() : null);
        //出行时间
        tv_cx_time.setText(item != null ? item.getDate() : null);
        //内容
        tv_content.setText(item != null ? item.getContent() : null);

        // The time icon is the same resource on every bind and does not depend on the item.
        img_time.setImageResource(R.mipmap.img_yb_sj);
        // The created-time field shows getDate(), the same value as the travel time above, not a
        // separate creation time.
        tv_cj_time.setText(item != null ? item.getDate() : null);
        // 正则表达式
        Pattern regex = Pattern.compile("特别行政区|壮族|维吾尔|回族|自治区|省|市|区");
        // city ends up as the item's city with every listed suffix deleted wherever it appears,
        // for example "广东省深圳市" becomes "广东深圳". It stays "" when the item or its city is null, so
        // the label then ends right after the "·".
        String address = null;
        String city = "";
        if (item != null) {
            address = item.getCity();
            if (address != null) {
                if (regex.matcher(address).find()) {
                    // 替换所有匹配的字符
                    city = address.replaceAll("特别行政区|壮族|维吾尔|回族|自治区|省|市|区", "");
                } else {
                    city = address;
                }
            }
        }

        // 根据 vehicle 设置不同的图片
        String vehicle = item != null ? item.getVehicle() : null;
        // A String switch calls hashCode and equals on its value, so the null check keeps it from
        // throwing. Null and unrecognised names both get img_gj_qc, the same icon as "自驾".
        if (vehicle != null) {
            switch (vehicle) {
                case "客车":
                    img_util.setImageResource(R.mipmap.img_jt_kc);
                    break;
                case "自驾":
                    img_util.setImageResource(R.mipmap.img_gj_qc);
                    break;
                case "飞机":
                    img_util.setImageResource(R.mipmap.img_gj_fj);
                    break;
                case "高铁":
                    img_util.setImageResource(R.mipmap.img_jt_hc);
                    break;
                default:
                    img_util.setImageResource(R.mipmap.img_gj_qc);
                    break;
            }
        } else {
            img_util.setImageResource(R.mipmap.img_gj_qc); // 默认图片
        }
        // 判断 type 并做出相应操作
        int type = item != null ? item.getType() : 0;

        // The type picks the place icon and label prefix. Types 1 and 2 and the default use the
        // trimmed city and getIp(), while type 3 uses the untrimmed getArea() and getAreaIp(). A
        // null item yields type 0 and lands in the default branch with the label "未知类别·".
        switch (type) {
            case 1:
                img_address.setImageResource(R.mipmap.img_yb_cc);
                tv_address.setText("出差搭子" + "·" + city);
                tv_ip_address.setText("IP: " + (item != null ? item.getIp() : null));
                break;
            case 2:
                img_address.setImageResource(R.mipmap.img_yb_ly);
                tv_address.setText("约人旅游" + "·" + city);
                tv_ip_address.setText("IP: " + (item != null ? item.getIp() : null));
                break;
            case 3:
                img_address.setImageResource(R.mipmap.img_yb_tc);
                tv_address.setText("同城约伴" + "·" + (item != null ? item.getArea() : null));
                tv_ip_address.setText("IP: " + (item != null ? item.getAreaIp() : null));
                break;
            default:
                img_address.setImageResource(R.mipmap.img_yb_cc);
                tv_address.setText("未知类别" + "·" + city);
                tv_ip_address.setText("IP: " + (item != null ? item.getIp() : null));
                break;
        }

    }

}
