/*
 * Adapts ChooseCarData items to single-text rows. An item of type 0 is shown with the city layout
 * and an item of type 1 with the car-type layout, each showing the item's first text. The TextView
 * is cached in a holder stored as the row's tag, so a recycled view skips findViewById.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.data.ChooseCarData;

import java.util.List;

/**
 * 选择城市adapter
 */
public class ChooseCityAdapter extends BaseAdapter {
	private List<ChooseCarData> list;
	private Context context;

	public ChooseCityAdapter(List<ChooseCarData> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, but the other methods index list directly.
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
		// Only types 0 and 1 are handled, which matches getViewTypeCount returning 2; any other
		// type leaves both holders null.
		int i = getItemViewType(position);
		ChooseCityHolder chooseCityHolder = null;
		ChooseCarTypeHolder chooseCarTypeHolder = null;
		// 每个新数据加载
		if (convertView == null) {
			switch (i) {
			case 0:
				chooseCityHolder = new ChooseCityHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_city, parent, false);
				chooseCityHolder.textView1 = (TextView) convertView.findViewById(R.id.choose_city_textView);
				convertView.setTag(chooseCityHolder);
				break;
			case 1:
				chooseCarTypeHolder = new ChooseCarTypeHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_car_type, parent, false);
				chooseCarTypeHolder.textView1 = (TextView) convertView.findViewById(R.id.choose_car_type_textView);
				convertView.setTag(chooseCarTypeHolder);
				break;
			}
		} else {
			// A recycled view always comes from the same view type, so the tag holds the holder
			// class that matches i.
			switch (i) {
			case 0:
				chooseCityHolder = (ChooseCityHolder) convertView.getTag();
				break;
			case 1:
				chooseCarTypeHolder = (ChooseCarTypeHolder) convertView.getTag();
				break;
			}
		}
		switch (i) {
		case 0:
			// Both row types use only getText1; the item's other texts are not shown.
			chooseCityHolder.textView1.setText(list.get(position).getText1());
			break;
		case 1:
			chooseCarTypeHolder.textView1.setText(list.get(position).getText1());
			break;
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		return list.get(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	class ChooseCityHolder {
		private TextView textView1;
	}

	class ChooseCarTypeHolder {
		private TextView textView1;
	}
}
