/*
 * Feeds a list view with rows that each show up to two entries side by side, a left and a right
 * icon with a caption under each, all read from one PointFragmentData. getView reuses inflated
 * rows through a ViewHolder kept in the row's tag, loads each icon through ImageLoader with a
 * placeholder drawable, and attaches the click listener carried by the data item. A half whose
 * icon is null is made invisible, so the other half keeps its place in the row.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.data.PointFragmentData;
import syvinex.bluemobi.com.jx.utils.ImageLoader;

import java.util.List;

public class PointFragmentAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so later changes to it show once the adapter is
     * notified.
     */
    private List<PointFragmentData> list = null;
    private Context context = null;
    private LayoutInflater layoutInflater = null;

    public PointFragmentAdapter(Context context, List<PointFragmentData> list) {
        this.list = list;
        this.context = context;
        // With a null context the inflater stays null, and the first getView call that has to
        // inflate a row fails.
        if (this.context != null) {
            layoutInflater = LayoutInflater.from(this.context);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks for a view.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        PointFragmentData bean = (PointFragmentData) getItem(position);
        // A row is inflated only when there is none to recycle; its child views are looked up once
        // and kept in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.fragment_point_item, null);
            viewHolder.leftDisplay = (ImageView) convertView.findViewById(R.id.fragment_point_left_imageView);
            viewHolder.leftType = (TextView) convertView.findViewById(R.id.fragment_point_left_textView);
            viewHolder.rightDisplay = (ImageView) convertView.findViewById(R.id.fragment_point_right_imageView);
            viewHolder.rightType = (TextView) convertView.findViewById(R.id.fragment_point_right_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set back to VISIBLE because a recycled row may have had this half hidden
        // for an earlier item.
        if (bean.getIcon_left() != null) {
            viewHolder.leftDisplay.setVisibility(View.VISIBLE);
            viewHolder.leftType.setVisibility(View.VISIBLE);
            ImageLoader.display(bean.getIcon_left(), viewHolder.leftDisplay
                    , R.drawable.defalt_bg);
            viewHolder.leftType.setText(bean.getIntegralkindname_left());
            // Left and right get the same position tag and the same listener from the data item,
            // so only the clicked view tells the halves apart.
            viewHolder.leftDisplay.setTag(position);
            viewHolder.leftDisplay.setOnClickListener(list.get(position).getListener());
        }
        if (bean.getIcon_right() != null) {
            viewHolder.rightDisplay.setVisibility(View.VISIBLE);
            viewHolder.rightType.setVisibility(View.VISIBLE);
            ImageLoader.display(bean.getIcon_right(), viewHolder.rightDisplay
                    , R.drawable.defalt_bg);
            viewHolder.rightType.setText(bean.getIntegralkindname_right());

            viewHolder.rightDisplay.setTag(position);
            viewHolder.rightDisplay.setOnClickListener(list.get(position).getListener());
        }
        // INVISIBLE rather than GONE keeps the empty half's space in the layout; a row with both
        // icons null still takes its height but shows nothing.
        if (bean.getIcon_left() == null) {
            viewHolder.leftDisplay.setVisibility(View.INVISIBLE);
            viewHolder.leftType.setVisibility(View.INVISIBLE);
        }
        if (list.get(position).getIcon_right() == null) {
            viewHolder.rightDisplay.setVisibility(View.INVISIBLE);
            viewHolder.rightType.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the four child views found once per inflated row, so binding a recycled row skips
     * findViewById.
     */
    private static class ViewHolder {
        ImageView leftDisplay, rightDisplay;
        TextView leftType, rightType;
    }

}
