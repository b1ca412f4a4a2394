/*
 * Walks a parsed province list level by level, the current level being chosen by two nullable
 * fields, province and city. showLevel rebuilds the list and path text from them after every
 * change; onPicked moves down a level or finishes, and the path view moves up one. The JSON is
 * read once in the constructor, before the first showLevel, and names are listed through
 * MenuDialog's adapter.
 */
package dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import action.AnimAction;
import base.BaseDialog;

/**
 * A bottom sheet to pick a province, then its city, then the city's district (res/raw/province.json).
 * It closes on the last level there is (the city with setIgnoreArea or when the city lists no
 * districts) and hands the names to the listener, the district empty when none was picked.
 * Tapping the chosen path steps back a level.
 */
public final class AddressDialog {

    private AddressDialog() {}

    public static final class Builder extends BaseDialog.Builder<Builder> {

        /**
         * Each province is an object with "name" and a "city" array; each city has "name" and an
         * optional "area" array of district name strings.
         */
        private final JSONArray provinces;
        private final MenuDialog.MenuAdapter adapter;
        private final TextView pathView;
        /**
         * Both null lists provinces, only province set lists its cities, both set lists the city's
         * districts. city is only ever set while province is.
         */
        @Nullable
        private JSONObject province;
        @Nullable
        private JSONObject city;
        /**
         * When true, picking a city always finishes and setCity never opens a district level.
         */
        private boolean ignoreArea;
        @Nullable
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.address_dialog);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimStyle(AnimAction.BOTTOM.getValue());
            // Must run before showLevel below, which reads it; a missing or malformed file throws
            // from the constructor.
            provinces = readProvinces(context);
            pathView = findViewById(R.id.tv_address_path);
            adapter = new MenuDialog.MenuAdapter(context);
            adapter.setOnItemClickListener((recyclerView, itemView, position) -> onPicked(position));
            RecyclerView list = findViewById(R.id.rv_address_list);
            list.setAdapter(adapter);
            // Steps back one level: districts to cities, cities to provinces; at the top level
            // nothing changes.
            setOnClickListener(R.id.tv_address_path, (dialog, view) -> {
                if (city != null) {
                    city = null;
                } else {
                    province = null;
                }
                showLevel();
            });
            setOnClickListener(R.id.tv_address_closer, (dialog, view) -> {
                dismiss();
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
            showLevel();
        }

        private static JSONArray readProvinces(Context context) {
            try (InputStream input = context.getResources().openRawResource(R.raw.province)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = input.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // Decodes only after all chunks are collected, so a multibyte character split
                // across two 4 KB reads stays whole.
                return new JSONArray(bytes.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("res/raw/province.json is unreadable", e);
            }
        }

        public Builder setTitle(CharSequence title) {
            TextView titleView = findViewById(R.id.tv_address_title);
            titleView.setText(title);
            return this;
        }

        /** Opens at this province's cities when the name is known. */
        public Builder setProvince(String name) {
            JSONObject found = find(provinces, name);
            if (found != null) {
                province = found;
                // Drops a city from an earlier setCity so the list shows this province's cities,
                // not another province's districts.
                city = null;
                showLevel();
            }
            return this;
        }

        /** Opens at this city's districts, within the province set first, when it has any. */
        public Builder setCity(String name) {
            // Needs setProvince first; the name is looked up only in that province's "city" array,
            // and an unknown name changes nothing.
            JSONObject found = province == null ? null : find(province.optJSONArray("city"), name);
            if (found != null && !ignoreArea && hasAreas(found)) {
                city = found;
                showLevel();
            }
            return this;
        }

        public Builder setIgnoreArea() {
            ignoreArea = true;
            if (city != null) {
                city = null;
                showLevel();
            }
            return this;
        }

        public Builder setListener(@Nullable OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Nullable
        private static JSONObject find(@Nullable JSONArray array, String name) {
            // A null array, as from a missing key, yields no match; the first item with an equal
            // name wins, so later duplicates are never found.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && item.optString("name").equals(name)) {
                    return item;
                }
            }
            return null;
        }

        private static boolean hasAreas(JSONObject city) {
            // A missing "area" key and an empty array both make the city the last level.
            JSONArray areas = city.optJSONArray("area");
            return areas != null && areas.length() > 0;
        }

        private void showLevel() {
            List<Object> names = new ArrayList<>();
            if (province == null) {
                for (int i = 0; i < provinces.length(); i++) {
                    names.add(provinces.optJSONObject(i).optString("name"));
                }
                pathView.setText(R.string.address_hint);
            } else if (city == null) {
                JSONArray cities = province.optJSONArray("city");
                for (int i = 0; cities != null && i < cities.length(); i++) {
                    names.add(cities.optJSONObject(i).optString("name"));
                }
                pathView.setText(province.optString("name"));
            } else {
                JSONArray areas = city.optJSONArray("area");
                for (int i = 0; areas != null && i < areas.length(); i++) {
                    // Districts are plain strings, not objects, so they are read with optString.
                    names.add(areas.optString(i));
                }
                pathView.setText(province.optString("name") + " " + city.optString("name"));
            }
            adapter.setData(names);
        }

        private void onPicked(int position) {
            // The adapter holds the names showLevel put in; each is mapped back to its JSON object
            // by name.
            String name = (String) adapter.getItem(position);
            if (province == null) {
                province = find(provinces, name);
                showLevel();
                return;
            }
            if (city == null) {
                JSONObject picked = find(province.optJSONArray("city"), name);
                // Example: a city with "area": ["A","B"] opens its districts; one without "area",
                // or any city after setIgnoreArea, finishes with district "".
                if (picked != null && !ignoreArea && hasAreas(picked)) {
                    city = picked;
                    showLevel();
                    return;
                }
                finish(name, "");
                return;
            }
            // At the district level the city name comes from the stored object and the tapped name
            // is the district.
            finish(city.optString("name"), name);
        }

        private void finish(String cityName, String area) {
            // The dialog is dismissed before the listener runs.
            dismiss();
            if (listener != null) {
                listener.onSelected(getDialog(), province.optString("name"), cityName, area);
            }
        }
    }

    public interface OnListener {
        void onSelected(@Nullable BaseDialog dialog, String province, String city, String area);

        /**
         * No-op by default, so a listener need only implement onSelected.
         */
        default void onCancel(@Nullable BaseDialog dialog) {}
    }
}
