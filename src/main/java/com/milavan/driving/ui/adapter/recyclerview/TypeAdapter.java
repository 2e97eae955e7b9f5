/*
 * Shows one grid cell per question category for a given subject value, with the category's number,
 * a coloured badge, its name and how many questions match it. On every bind, loadCounts counts
 * QUESTION rows through the greenDAO session's database, using a TYPE pattern that addQuestionType
 * derives from the stored questionType setting. Cells whose count is above zero get a click
 * listener that opens PracticeActivity with the subject and a wildcard-wrapped category name. That
 * launch requires the adapter's Context to be an Activity.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavan.driving.core.AppService;
import com.milavan.driving.entity.TypeEntity;
import com.milavan.driving.event.TypeEvent;
import com.milavan.driving.greendao.DaoSession;
import com.milavan.driving.ui.activity.PracticeActivity;

import syvinex.bluemobi.com.jx.R;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolderView> {
    private Context mContext;
    private List<TypeEntity> entityList;
    /**
     * The subject value is passed both to the count query and to the practice screen's extras.
     */
    private int kemu;


    public TypeAdapter(Context mContext, List<TypeEntity> entityList, int kemu) {
        this.mContext = mContext;
        this.entityList = entityList;
        this.kemu = kemu;
    }

    @Override
    public TypeHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_type, parent, false);
        return new TypeHolderView(view);
    }

    @Override
    public void onBindViewHolder(TypeHolderView holder, int position) {
        TypeEntity entity = entityList.get(position);
        holder.txtNo.setText(String.valueOf(entity.getId()));
        // Picks one of five badge shapes from the id, cycling every five ids: id 7 gives 7 % 5 + 1
        // = 3, so shape_typ3. Negative ids not divisible by five give a value that no case
        // matches, and the recycled view keeps its earlier background.
        switch (entity.getId() % 5 + 1) {
            case 1:
                holder.txtNo.setBackgroundResource(R.drawable.shape_typ1);
                break;
            case 2:
                holder.txtNo.setBackgroundResource(R.drawable.shape_typ2);
                break;
            case 3:
                holder.txtNo.setBackgroundResource(R.drawable.shape_typ3);
                break;
            case 4:
                holder.txtNo.setBackgroundResource(R.drawable.shape_typ4);
                break;
            case 5:
                holder.txtNo.setBackgroundResource(R.drawable.shape_typ5);
                break;
        }
        holder.txtType.setText(entity.getName());
        // The count is queried afresh each time a row is bound; it is not cached.
        int nums = loadCounts(kemu, entity.getName());
        holder.txtNums.setText(String.valueOf(nums));
        // Rows with no questions have any earlier click listener removed.
        if (nums > 0) {
            // The name is wrapped in % here, so the practice screen receives a LIKE pattern;
            // loadCounts adds its own wildcards to the bare name instead.
            holder.addItemClick(kemu, "%" + entity.getName() + "%", nums);
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return entityList.size();
    }

    class TypeHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.txtNo)
        TextView txtNo;
        @BindView(R.id.txtType)
        TextView txtType;
        @BindView(R.id.txtNums)
        TextView txtNums;

        public TypeHolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void addItemClick(final int kemu, final String subtype, int nums) {
            if (nums > 0) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PracticeActivity.class);
                        Bundle bundle = new Bundle();

                        // The extras carry contentType 4, the subject and the wildcard pattern
                        // under these keys.
                        bundle.putInt("contentType", 4);
                        bundle.putInt("kemu", kemu);
                        bundle.putString("subType", subtype);
                        intent.putExtras(bundle);
                        // The transition grows the new activity from a zero-size rectangle at the
                        // centre of the tapped cell.
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(itemView
                                , itemView.getWidth() / 2, itemView.getHeight() / 2, 0, 0);


                        // The cast throws ClassCastException unless the adapter was built with an
                        // Activity context.
                        ActivityCompat.startActivity((Activity) mContext, intent, optionsCompat.toBundle());
                    }
                });
            } else {
                AppService.getsBus().post(new TypeEvent());
            }
        }
    }

    /**
     * 获取查询专项时过程中查询的数目
     *
     * @param kemu    ：科目
     * @param subtype ：专项名称
     * @return 题目数目
     */
    private int loadCounts(int kemu, String subtype) {
        // Stays 0 when the cursor returns no row.
        int counts = 0;
        DaoSession session = AppService.getsDBHelper().getDaoSession();
        String type = addQuestionType();
        String sql = "select COUNT(*) from QUESTION where TYPE like ? and KEMU = ? and SUBTYPE like ? ";
        // The arguments fill the placeholders in order: the type pattern, the subject as text, and
        // the name wrapped in %, so a category named Light becomes %Light%.
        Cursor cursor = session.getDatabase().rawQuery(sql, new String[]{type, String.valueOf(kemu), "%" + subtype + "%"});
        if (cursor.moveToFirst()) {
            // COUNT(*) yields a single row, so the loop runs once and counts holds that row's
            // value; if there were more rows, the last one would win.
            do {
                counts = cursor.getInt(0);
            } while (cursor.moveToNext());     //注意此处是“moveToNext()”,即向后移
        }
        // Closed before returning, so a cursor is not left open for each bound row.
        cursor.close();
        return counts;
    }

    /**
     * Maps the stored questionType setting to the TYPE pattern. Values 1, 2 and 4 match anywhere
     * in the column, 3 matches only as a prefix, and 5 to 8 contain no wildcard, so LIKE must
     * match the whole column value. Any other setting falls through every case and returns null.
     */
    private String addQuestionType() {
        String type_ = null;
        int type = AppService.getsPreferencesHelper().getIntConfig("questionType");
        switch (type) {
            case 1:
                type_ = "%C1C2C3C4%";
                break;
            case 2:
                type_ = "%A2%";
                break;
            case 3:
                type_ = "A1%";
                break;
            case 4:
                type_ = "%DEF%";
                break;
            case 5:
                type_ = "ZA";
                break;
            case 6:
                type_ = "ZB";
                break;
            case 7:
                type_ = "ZC";
                break;
            case 8:
                type_ = "ZABCDJ";
                break;
        }
        return type_;
    }
}
