/*
 * Shows a list of stores, one row per StoreListData: image, name, address, a distance label, phone
 * and navigate buttons, and a nested block with one inflated sub-row per StoreListItemData. Store
 * rows are recycled through a Holder kept in the row tag, while the nested sub-rows are rebuilt on
 * every bind. Click listeners come from the data objects; the buttons carry the row position as
 * tag, and each sub-row's button also carries its item index, so one listener can find both the
 * store and the item.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.data.StoreListData;
import syvinex.bluemobi.com.jx.data.StoreListItemData;
import syvinex.bluemobi.com.jx.utils.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class StoreListAdapter extends BaseAdapter {

    private Context context;

    private List<StoreListData> list;

    public StoreListAdapter(Context context, List<StoreListData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder;

        if (convertView == null) {
            holder = new Holder();
            // Inflating against parent with attachToRoot false gives the row the parent's layout
            // params without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.store_list_item, parent, false);

            holder.storeImg = (ImageView) convertView.findViewById(R.id.item_store_list_imageView);

            holder.storeName = (TextView) convertView.findViewById(R.id.item_store_list_store_name);
            holder.storeDistance = (TextView) convertView.findViewById(R.id.item_store_list_store_distance);

            holder.storeAddress = (TextView) convertView.findViewById(R.id.item_store_list_store_address);
            holder.phone = (Button) convertView.findViewById(R.id.item_store_list_store_phone);
            holder.navigate = (Button) convertView.findViewById(R.id.item_store_list_store_navigate);

            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.item_store_list_item);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        StoreListData data = list.get(position);

        ImageLoader.display(data.getStoreImg(), holder.storeImg, R.drawable.defalt_bg);

        holder.storeName.setText(data.getStoreName());
        // Phone and navigate share one listener and the same position tag, so only the clicked
        // view's id separates them.
        holder.phone.setTag(position);
        holder.navigate.setTag(position);
        holder.phone.setOnClickListener(data.getListener());
        holder.navigate.setOnClickListener(data.getListener());

        double distance = data.getStoreDistance();
        // Above 1000 the distance is divided by 1000 and shown to two decimals with a literal
        // suffix: 1234.567 gives "1.23" plus the suffix. Exactly 1000 or less takes the else
        // branch and is rounded to a whole number with its own suffix, 750.6 giving "751".
        if (distance > 1000) {
            DecimalFormat df = new DecimalFormat("#.00千米");
            double distanceD1000 = distance / 1000;
            String dis = df.format(distanceD1000);
            holder.storeDistance.setText(dis);
        } else {
            DecimalFormat df = new DecimalFormat("#米");
            String dis = df.format(distance);
            holder.storeDistance.setText(dis);
        }

        holder.storeAddress.setText(data.getStoreAddress());

        // Recycled rows still hold the item views of the store they showed before, so they are
        // cleared before refilling, or left empty for a store with no items.
        holder.linearLayout.removeAllViews();
        if (data.getStoreListItemDatas().size() > 0) {

            // num counts sub-rows in list order, so the index stored on each button equals the
            // item's index in getStoreListItemDatas.
            int num = 0;

            for (StoreListItemData listItemData : data.getStoreListItemDatas()) {
                // Each sub-row uses the list's parent only for layout params, then is added to the
                // row's own container.
                View view = LayoutInflater.from(context).inflate(R.layout.item_store_list_item, parent, false);

                TextView tv_1 = (TextView) view.findViewById(R.id.item_store_list_item_type);
                TextView tv_2 = (TextView) view.findViewById(R.id.item_store_list_item_new_price);
                TextView tv_3 = (TextView) view.findViewById(R.id.item_store_list_item_old_price);
                Button tv_4 = (Button) view.findViewById(R.id.item_store_list_item_cash);

                // Two keyed tags carry the store row position and the item index; keyed setTag
                // needs ids defined as resources, here tag_first and tag_second.
                tv_4.setTag(R.id.tag_first, position);
                tv_4.setTag(R.id.tag_second, num);
                tv_4.setOnClickListener(listItemData.getItemListener());

                tv_1.setText(listItemData.getItemName());

                // The first three characters, the label, get the first colour, and everything from
                // index 3 on, the space, currency sign and new price, gets the second; a price of
                // 9.9 gives an 8-character string split 3 and 5.
                SpannableStringBuilder builder = new SpannableStringBuilder("优惠价 ￥" + listItemData.getItemNewPrice());
                ForegroundColorSpan span_1 = new ForegroundColorSpan(Color.parseColor("#b6b6b6"));
                ForegroundColorSpan span_2 = new ForegroundColorSpan(Color.parseColor("#fa7b7b"));
                builder.setSpan(span_1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span_2, 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_2.setText(builder);

                tv_3.setText("￥" + listItemData.getItemOldPrice());
                tv_3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线

                holder.linearLayout.addView(view);

                num++;
            }
            // The white background is set only when the store has items; with no items the
            // container's colour is left as it was.
            holder.linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    /**
     * Caches a store row's views; the nested item container is cleared and refilled on each bind
     * rather than cached.
     */
    class Holder {

        private ImageView storeImg;

        private TextView storeName;
        private TextView storeDistance;

        private TextView storeAddress;
        private Button phone;
        private Button navigate;

        private LinearLayout linearLayout;

    }
}
