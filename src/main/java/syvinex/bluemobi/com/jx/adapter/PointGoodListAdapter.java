/*
 * Feeds a list view with exchangeable goods, one row per PointGoodListData showing an image loaded
 * through ImageLoader, a name and a point value. Rows are recycled through a ViewHolder stored in
 * the row's tag, and every bind rewrites each field, tag and listener, so nothing from a recycled
 * row's earlier item survives. Both the whole row and its exchange button get the item's own click
 * listener and the row position as tag, which is how that listener learns which item was chosen.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.data.PointGoodListData;
import syvinex.bluemobi.com.jx.utils.ImageLoader;

import java.util.List;

public class PointGoodListAdapter extends BaseAdapter{
    private List<PointGoodListData> list = null;
    private Context context = null;
    private LayoutInflater layoutInflater = null;

    public PointGoodListAdapter(Context context, List<PointGoodListData> list) {
        this.list = list;
        this.context = context;
        // A null context leaves the inflater null, and getView then fails the first time it has to
        // inflate a row.
        if (this.context != null) {
            layoutInflater = LayoutInflater.from(this.context);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never called for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        PointGoodListData bean = (PointGoodListData) getItem(position);
        // Child views are found once per inflated row and kept in the tag for later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.activity_point_good_list_item, null);
            viewHolder.linearLayout = (LinearLayout)convertView.findViewById(R.id.activity_point_good_list_linearLayout);
            viewHolder.Display = (ImageView)convertView.findViewById(R.id.activity_point_good_list_item_imageView);
            viewHolder.goodName = (TextView)convertView.findViewById(R.id.activity_point_good_list_item_good_name);
            viewHolder.goodPoint = (TextView) convertView.findViewById(R.id.activity_point_good_list_item_point);
            viewHolder.ExchangeButton = (Button)convertView.findViewById(R.id.activity_point_good_list_item_button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.display(list.get(position).getIcon(),viewHolder.Display
                ,R.drawable.defalt_bg);
        viewHolder.goodName.setText(list.get(position).getGoodName());
        viewHolder.goodPoint.setText(list.get(position).getGoodPoint());
        // Both views carry the same position tag and the same listener, so only the clicked view's
        // id separates a row tap from an exchange tap.
        viewHolder.ExchangeButton.setTag(position);
        viewHolder.linearLayout.setTag(position);
        viewHolder.linearLayout.setOnClickListener(list.get(position).getListener());
        viewHolder.ExchangeButton.setOnClickListener(list.get(position).getListener());
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows are bound without searching the layout again.
     */
    private static class ViewHolder{
        LinearLayout linearLayout;
        ImageView Display;
        TextView goodName,goodPoint;
        Button ExchangeButton;
    }
}
