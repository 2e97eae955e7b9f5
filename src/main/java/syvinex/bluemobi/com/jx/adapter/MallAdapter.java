/*
 * Binds a list of MallData entries to rows. Each row shows a corner-rounded picture and a name,
 * and rows are reused through a ViewHolder kept in the row's tag. The picture comes from an image
 * address, a drawable carried by the item, or a default background. The item's own click listener
 * is attached to the picture, and the row position is stored in the picture's tag.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.data.MallData;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.view.SelectableRoundedImageView;

import java.util.List;

public class MallAdapter extends BaseAdapter {

    private List<MallData> modelList;
    private Context context = null;
    private LayoutInflater layoutInflater = null;

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list are
     * what the adapter reads.
     */
    public MallAdapter(Context context, List<MallData> modelList) {
        this.modelList = modelList;
        this.context = context;
        if (this.context != null) {
            this.layoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving 0 rows.
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList == null ? null : modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final MallData bean = (MallData) this.getItem(position);

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.layoutInflater.inflate(R.layout.activity_item_mall, null);

            viewHolder.display = (SelectableRoundedImageView) convertView.findViewById(R.id.activity_item_mall_imageView);
            viewHolder.type = (TextView) convertView.findViewById(R.id.activity_item_mall_textView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Applies a 10 dp radius to all four corners on every bind, recycled or new.
        viewHolder.display.setCornerRadiiDP(10, 10, 10, 10);


        if (bean.getImg() != null) {
            ImageLoader.display(bean.getImg(), viewHolder.display, R.drawable.defalt_bg);
        }

        // This runs after the ImageLoader call, so for an item with both an address and a
        // drawable, the drawable is the image set last here.
        if (bean.getDisplay() != null) {
            viewHolder.display.setImageDrawable(bean.getDisplay());
        }

        // The placeholder is set directly only when neither source exists; without it a recycled
        // row would keep the previous item's picture.
        if (bean.getImg() == null && bean.getDisplay() == null) {
            viewHolder.display.setImageResource(R.drawable.defalt_bg);
        }


        viewHolder.type.setText(bean.getName());
        // The click listener can read the tapped row's position back from the picture's tag.
        viewHolder.display.setTag(position);
        viewHolder.display.setOnClickListener(bean.getListener());


        return convertView;
    }


    private static class ViewHolder {
        SelectableRoundedImageView display;
        TextView type;

    }

}
