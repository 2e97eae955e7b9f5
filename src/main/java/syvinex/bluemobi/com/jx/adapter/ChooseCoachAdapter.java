/*
 * Adapts a list of CoachInfoBean to coach rows showing an avatar, name, pass rate, years, student
 * count and a star rating. setData swaps in the list, and getView fills a cached ViewHolder from
 * the item at each position. The rating comes from mapping the item's starnumber string onto 1 to
 * 5 stars.
 */
package syvinex.bluemobi.com.jx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import syvinex.bluemobi.com.jx.R;
import syvinex.bluemobi.com.jx.http.bean.CoachInfoBean;
import syvinex.bluemobi.com.jx.utils.ImageLoader;
import syvinex.bluemobi.com.jx.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoachAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * Starting with an empty list lets getCount return 0 before setData is called.
	 */
	private List<CoachInfoBean> coachInfoBeans = new ArrayList<>();
	private Context mContext;

	public ChooseCoachAdapter(Context context) {
		super();
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * The new list replaces the old reference and no change notification is sent, so the caller
	 * must call notifyDataSetChanged afterwards to redraw.
	 */
	public void setData(List<CoachInfoBean> coachInfoBeans){
		this.coachInfoBeans = coachInfoBeans;
	}

	@Override
	public int getCount() {
		return coachInfoBeans.size();
	}

	@Override
	public CoachInfoBean getItem(int position) {
		return coachInfoBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// 获得ViewHolder对象
			holder = new ViewHolder();
			// 导入布局并赋值给convertview
			convertView = mInflater.inflate(R.layout.choose_coach_item, null);
			holder.coach_icon = (CircleImageView) convertView.findViewById(R.id.coach_icon);
			holder.coach_name = (TextView) convertView.findViewById(R.id.coach_name);
			holder.coach_type = (TextView) convertView.findViewById(R.id.coach_type);
			holder.coach_pass_rate = (TextView) convertView.findViewById(R.id.coach_pass_rate);
			holder.coach_age = (TextView) convertView.findViewById(R.id.coach_age);
			holder.coach_num = (TextView) convertView.findViewById(R.id.coach_num);
			holder.coach_rating = (RatingBar) convertView.findViewById(R.id.coach_rating);
			convertView.setTag(holder);// //将Holder存储到convertView中
		} else {
			// 通过ViewHolder对象，找到对应的标签
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.display(coachInfoBeans.get(position).getHeadurl(), holder.coach_icon,R.drawable.touxiang);
		holder.coach_name.setText(coachInfoBeans.get(position).getCoachname());
		// The type label is the fixed string "教练" for every coach, whatever the data holds.
		holder.coach_type.setText("教练");
		// Units are appended as plain text; for example, a pass value of 85 shows as "85%", and 3
		// years shows as "3年".
		holder.coach_pass_rate.setText(coachInfoBeans.get(position).getPass() + "%");
		holder.coach_age.setText(coachInfoBeans.get(position).getCoachage() + "年");
		holder.coach_num.setText(coachInfoBeans.get(position).getStudentnum() + "名");
		// The mapping is "60"→1, "70"→2, "80"→3, "90"→4 and "100"→5 stars. Any other string, such
		// as "75", falls to 1 star, and a null value throws NullPointerException from the string
		// switch.
		switch (coachInfoBeans.get(position).getStarnumber()) {
			case "60":
				holder.coach_rating.setRating((float) 1);
				break;
			case "70":
				holder.coach_rating.setRating((float) 2);
				break;
			case "80":
				holder.coach_rating.setRating((float) 3);
				break;
			case "90":
				holder.coach_rating.setRating((float) 4);
				break;
			case "100":
				holder.coach_rating.setRating((float) 5);
				break;
			default:
				holder.coach_rating.setRating((float) 1);
				break;
		}

		return convertView;
	}

	/**
	 * 封装控件的实体类，不一定是静态的
	 */
	public final class ViewHolder {
		/**
		 * These fields are filled once when the row is inflated and reused on every later bind of
		 * that row.
		 */
		private TextView coach_name, coach_type, coach_pass_rate, coach_age, coach_num;
		private RatingBar coach_rating;
		private CircleImageView coach_icon;

	}
}
