/*
 * Binds each timeline entry to a time_lines_item row drawn as a vertical timeline: connector lines
 * above and below a dot, a theme label, the date, the content, a place line and a vehicle or
 * activity line. convert first sets the connectors from the row's position and then trims the city
 * name. It next switches on the type to choose the texts and icons, and last recolours the row by
 * whether the entry is finished. Type 3 is the only branch that reads area and theme instead of
 * city and vehicle. Types 1, 2 and 4 repeat the same vehicle-to-icon mapping.
 */
package app.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.TimeLinesApi;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 *    desc   : 时间线Adapter
 */
public final class TimeLinesAdapter extends BaseQuickAdapter<TimeLinesApi.Bean, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter, whose getItemCount() later decides which row is
     * treated as last.
     */
    public TimeLinesAdapter( @NotNull ArrayList<TimeLinesApi.Bean> data) {
        super(R.layout.time_lines_item, data);
    }

    /**
     * The connector lines' visibility, the icon tints, the label colours and the dot's state are
     * set on every bind (the layout's values for middle rows and unfinished items), because a
     * recycled view keeps those of its previous item.
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull TimeLinesApi.Bean item) {
        // The connector lines and the dot are TextViews; this method only changes their
        // visibility, text colour and enabled state.
        TextView tv_theme = holder.getView(R.id.tv_theme);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_lin_top = holder.getView(R.id.tv_lin_top);
        TextView tv_round_dot = holder.getView(R.id.tv_round_dot);
        TextView tv_lin_botttom = holder.getView(R.id.tv_lin_botttom);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_vehicle = holder.getView(R.id.tv_vehicle);
        ImageView img_address = holder.getView(R.id.img_address);
        ImageView img_vehicle = holder.getView(R.id.img_vehicle);

        //如果位第一个就把上面的棍棒干掉
        if(holder.getLayoutPosition() == 0) {
            // Position 0 has nothing above it, so its upper connector is removed. A single-item
            // list hides both connectors and shows the dot alone.
            tv_lin_top.setVisibility(View.GONE);
        } else {
            tv_lin_top.setVisibility(View.VISIBLE);
        }
        // 判断是否是最后一个项目
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            // Only the row at getItemCount() - 1 loses its lower connector; with four rows that is
            // position 3, and positions 0 to 2 keep theirs.
            tv_lin_botttom.setVisibility(View.GONE);
        } else {
            tv_lin_botttom.setVisibility(View.VISIBLE);
        }

        // 正则表达式
        Pattern regex = Pattern.compile("特别行政区|壮族|维吾尔|回族|自治区|省|市|区");
        // getCity() must not be null here, because Pattern.matcher throws a NullPointerException
        // on null input. This holds for every type, even type 3, which displays the area instead.
        String address = item.getCity();
        String city = "";

        // Every listed suffix is deleted wherever it occurs, for example "浙江省杭州市" becomes "浙江杭州";
        // a city with none of them is shown unchanged.
        if (regex.matcher(address).find()) {
            // 替换所有匹配的字符
            city = item.getCity().replaceAll("特别行政区|壮族|维吾尔|回族|自治区|省|市|区", "");
        } else {
            city = item.getCity();
        }

        // Types 1, 2 and 4 differ only in the theme text, the place icon and the place prefix.
        // Type 3 switches on theme instead of vehicle. Any other value falls to the default, which
        // shows "其他" with default icons.
        switch (item.getType()) {
            case 1:
                tv_theme.setText("出差");
                img_address.setImageResource(R.mipmap.img_yb_cc);
                tv_address.setText("出差搭子" + "·" + city);

                // 获取车辆类型并设置相应的图片资源和文本
                String vehicle1 = item.getVehicle();
                // A known vehicle name is copied into tv_vehicle along with its own icon. Null or
                // any other name shows "未知" with img_gj_qc, the icon "自驾" also uses. The null
                // check is needed because a String switch throws on null.
                if (vehicle1 != null) {
                    switch (vehicle1) {
                        case "客车":
                            img_vehicle.setImageResource(R.mipmap.img_jt_kc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "自驾":
                            img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "飞机":
                            img_vehicle.setImageResource(R.mipmap.img_gj_fj);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "高铁":
                            img_vehicle.setImageResource(R.mipmap.img_jt_hc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        default:
                            img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                            tv_vehicle.setText("未知");
                            break;
                    }
                } else {
                    img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                    tv_vehicle.setText("未知");
                }
                break;
            case 2:
                tv_theme.setText("旅行");
                img_address.setImageResource(R.mipmap.img_yb_ly);
                tv_address.setText("约人旅游" + "·" + city);

                // 获取车辆类型并设置相应的图片资源和文本
                String vehicle2 = item.getVehicle();
                // Same mapping as in the type 1 branch; a change to the vehicle list must be made
                // in all three copies, for types 1, 2 and 4.
                if (vehicle2 != null) {
                    switch (vehicle2) {
                        case "客车":
                            img_vehicle.setImageResource(R.mipmap.img_jt_kc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "自驾":
                            img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "飞机":
                            img_vehicle.setImageResource(R.mipmap.img_gj_fj);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "高铁":
                            img_vehicle.setImageResource(R.mipmap.img_jt_hc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        default:
                            img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                            tv_vehicle.setText("未知");
                            break;
                    }
                } else {
                    img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                    tv_vehicle.setText("未知");
                }
                break;
            case 3:
                tv_theme.setText("同城伴游");
                img_address.setImageResource(R.mipmap.img_yb_tc);
                // Type 3 shows getArea() as it is, not the trimmed city computed above.
                tv_address.setText("同城约伴" + "·" + item.getArea());
                // 获取主题并设置相应的图片资源和文本
                String theme = item.getTheme();

                // Each of the six known themes gets its own icon and is copied into tv_vehicle.
                // Null or any other theme falls back to img_sgz_yx, the "游戏" icon, with the text
                // "未知".
                if (theme != null) {
                    switch (theme) {
                        case "游戏":
                            img_vehicle.setImageResource(R.mipmap.img_sgz_yx);
                            tv_vehicle.setText(item.getTheme());
                            break;
                        case "健身":
                            img_vehicle.setImageResource(R.mipmap.img_sgz_js);
                            tv_vehicle.setText(item.getTheme());
                            break;
                        case "看电影":
                            img_vehicle.setImageResource(R.mipmap.img_sgz_kdy);
                            tv_vehicle.setText(item.getTheme());
                            break;
                        case "露营":
                            img_vehicle.setImageResource(R.mipmap.img_sgz_ly);
                            tv_vehicle.setText(item.getTheme());
                            break;
                        case "唱歌":
                            img_vehicle.setImageResource(R.mipmap.img_sgz_cg);
                            tv_vehicle.setText(item.getTheme());
                            break;
                        case "美食":
                            img_vehicle.setImageResource(R.mipmap.img_sgz_ms);
                            tv_vehicle.setText(item.getTheme());
                            break;
                        default:
                            img_vehicle.setImageResource(R.mipmap.img_sgz_yx);
                            tv_vehicle.setText("未知");
                            break;
                    }
                } else {
                    img_vehicle.setImageResource(R.mipmap.img_sgz_yx);
                    tv_vehicle.setText("未知");
                }
                break;
            case 4:
                tv_theme.setText("生活");
                // Type 4 reuses img_yb_cc, the same place icon as type 1 and the default branch,
                // and its prefix is "生活" rather than a trip label.
                img_address.setImageResource(R.mipmap.img_yb_cc);
                tv_address.setText("生活" + "·" + city);
                // 获取车辆类型并设置相应的图片资源和文本
                String vehicle4 = item.getVehicle();
                // Third copy of the vehicle mapping, identical to types 1 and 2, including the
                // "未知" fallback for null or unknown names.
                if (vehicle4 != null) {
                    switch (vehicle4) {
                        case "客车":
                            img_vehicle.setImageResource(R.mipmap.img_jt_kc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "自驾":
                            img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "飞机":
                            img_vehicle.setImageResource(R.mipmap.img_gj_fj);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        case "高铁":
                            img_vehicle.setImageResource(R.mipmap.img_jt_hc);
                            tv_vehicle.setText(item.getVehicle());
                            break;
                        default:
                            img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                            tv_vehicle.setText("未知");
                            break;
                    }
                } else {
                    img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                    tv_vehicle.setText("未知");
                }
                break;
            default:
                // Types outside 1 to 4 read neither vehicle nor theme: both icons get their
                // defaults and the vehicle text is always "未知".
                tv_theme.setText("其他");
                img_address.setImageResource(R.mipmap.img_yb_cc);
                tv_address.setText("未知类别" + "·" + city);
                // 默认的交通图片和文本
                img_vehicle.setImageResource(R.mipmap.img_gj_qc);
                tv_vehicle.setText("未知");

                break;
        }

        // An is_end value of 1 marks the entry finished. Both icons are tinted, the theme, time,
        // place and vehicle texts share one colour, the connectors get another text colour, and
        // the dot is disabled. Content keeps its colour either way.
        if(item.getIs_end() == 1){
           img_address.setImageTintList(ColorStateList.valueOf(Color.parseColor("#808490")));
            tv_address.setTextColor(Color.parseColor("#808490"));

            img_vehicle.setImageTintList(ColorStateList.valueOf(Color.parseColor("#808490")));
            tv_vehicle.setTextColor(Color.parseColor("#808490"));


            tv_theme.setTextColor(Color.parseColor("#808490"));
            tv_time.setTextColor(Color.parseColor("#808490"));

            tv_lin_top.setTextColor(Color.parseColor("#f1f1f1"));
            tv_lin_botttom.setTextColor(Color.parseColor("#f1f1f1"));
            // The dot's enabled state is the only per-row state it carries here; the else branch
            // turns it back on for unfinished entries.
            tv_round_dot.setEnabled(false);
        } else {
            // Setting the tint list to null removes the tint applied in the finished branch;
            // without it, a row last bound to a finished entry would keep tinted icons.
            img_address.setImageTintList(null);
            tv_address.setTextColor(Color.parseColor("#192126"));

            img_vehicle.setImageTintList(null);
            tv_vehicle.setTextColor(Color.parseColor("#192126"));

            tv_theme.setTextColor(Color.parseColor("#192126"));
            tv_time.setTextColor(Color.parseColor("#8C9093"));

            tv_round_dot.setEnabled(true);
        }


        // Date and content are set after the switch and the colour step, for every type and
        // regardless of is_end.
        tv_time.setText(item.getDate());
        tv_content.setText(item.getContent());
    }
}
