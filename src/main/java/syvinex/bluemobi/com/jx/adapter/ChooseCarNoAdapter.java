/*
 * Backs a list in which each row shows three tappable text cells taken from one ChooseCarData
 * item. The item's type picks the row layout: type 0 uses the province layout and type 1 uses the
 * letter layout. Each layout's three views are cached in a holder stored as the row's tag. A tap
 * on any cell sends that cell's text to the GetChoose callback passed to the constructor.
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
 * 选择车牌adapter类
 */
public class ChooseCarNoAdapter extends BaseAdapter implements View.OnClickListener {

	private List<ChooseCarData> list;
	private Context context;
	/**
	 * This may be null; onClick then does nothing.
	 */
	private GetChoose getChoose;

	public ChooseCarNoAdapter(List<ChooseCarData> dataList, Context context, GetChoose getChoose) {
		super();
		this.list = dataList;
		this.context = context;
		this.getChoose = getChoose;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, but getItem and getItemViewType index the list
		// directly.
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
		// getViewTypeCount returns 2, so every item's type must be 0 or 1; any other value matches
		// no case and leaves both holders null.
		int i = getItemViewType(position);
		ChooseProvinceHolder provinceHolder = null;
		ChooseLetterHolder letterHolder = null;
		// 每个新数据加载
		if (convertView == null) {
			switch (i) {
			case 0:
				provinceHolder = new ChooseProvinceHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_province, parent, false);
				provinceHolder.textView1 = (TextView) convertView.findViewById(R.id.choose_province_text1);
				provinceHolder.textView2 = (TextView) convertView.findViewById(R.id.choose_province_text2);
				provinceHolder.textView3 = (TextView) convertView.findViewById(R.id.choose_province_text3);
				convertView.setTag(provinceHolder);
				break;
			case 1:
				letterHolder = new ChooseLetterHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.choose_letter, parent, false);
				letterHolder.textView1 = (TextView) convertView.findViewById(R.id.choose_letter_textView1);
				letterHolder.textView2 = (TextView) convertView.findViewById(R.id.choose_letter_textView2);
				letterHolder.textView3 = (TextView) convertView.findViewById(R.id.choose_letter_textView3);
				convertView.setTag(letterHolder);
				break;
			}
		} else {
			// The list recycles views only within the same view type, so a type-0 row always gets
			// back a view tagged with a ChooseProvinceHolder, and the cast matches.
			switch (i) {
			case 0:
				provinceHolder = (ChooseProvinceHolder) convertView.getTag();
				break;
			case 1:
				letterHolder = (ChooseLetterHolder) convertView.getTag();
				break;
			}
		}
		switch (i) {
		case 0:
			provinceHolder.textView1.setText(list.get(position).getText1());
			provinceHolder.textView2.setText(list.get(position).getText2());
			provinceHolder.textView3.setText(list.get(position).getText3());
			// Listeners are set again on every bind, but they always point to this adapter, so a
			// recycled cell has no stale handler.
			provinceHolder.textView1.setOnClickListener(this);
			provinceHolder.textView2.setOnClickListener(this);
			provinceHolder.textView3.setOnClickListener(this);
			break;
		case 1:
			letterHolder.textView1.setText(list.get(position).getText1());
			letterHolder.textView2.setText(list.get(position).getText2());
			letterHolder.textView3.setText(list.get(position).getText3());
			letterHolder.textView1.setOnClickListener(this);
			letterHolder.textView2.setOnClickListener(this);
			letterHolder.textView3.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {

		if (getChoose != null) {
			// Only the TextViews bound in getView are given this listener, so the cast holds; the
			// callback receives the visible text, for example the cell showing "A" passes "A".
			getChoose.getChoose(((TextView) v).getText().toString());
		}
	}

	public interface GetChoose {
		public void getChoose(String path);
	}

	class ChooseProvinceHolder {
		private TextView textView1, textView2, textView3;
	}

	class ChooseLetterHolder {
		private TextView textView1, textView2, textView3;
	}
}
