/*
 * Lists chapter entries, showing each chapter's name, a question count read from the local
 * QUESTION table, and a badge whose background cycles through five drawables by position.
 * adapterType picks the count: 1 counts all questions of the chapter, and any other value counts
 * only the questions carrying the flag chosen by the entry's contentType. The count is queried on
 * the calling thread every time a row is bound. Tapping a row opens PracticeActivity with the
 * entry's contentType, kemu and chapterId, growing from the row's centre.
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
import com.milavan.driving.entity.ContentEntity;
import com.milavan.driving.greendao.DaoSession;
import com.milavan.driving.ui.activity.PracticeActivity;

import syvinex.bluemobi.com.jx.R;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentHold> {
    private Context mContext;
    private List<ContentEntity> contentEntities;
    /**
     * Defaults to 0, which selects the flagged count in onBindViewHolder. Only the value 1 selects
     * the count of all questions.
     */
    private int adapterType;

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public ContentAdapter(Context mContext, List<ContentEntity> contentEntities) {
        this.mContext = mContext;
        this.contentEntities = contentEntities;
    }

    @Override
    public ContentHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cotent, parent, false);
        return new ContentHold(view);
    }

    @Override
    public void onBindViewHolder(ContentHold holder, int position) {
        ContentEntity contentEntity = contentEntities.get(position);
        // The holder stores the entity so that its click listener reads the row bound now, not the
        // row it was created for.
        holder.setContent(contentEntity);
        holder.chapterStr.setText(contentEntity.getChapterName());
        // Positions 0 to 4 map to types 1 to 5 and then repeat. For example, position 7 gives 7 %
        // 5 + 1 = 3 and so bg_round3.
        int type = (position % 5) + 1;
        switch (type) {
            case 1:
                holder.tip.setBackgroundResource(R.drawable.bg_round1);
                break;
            case 2:
                holder.tip.setBackgroundResource(R.drawable.bg_round2);
                break;
            case 3:
                holder.tip.setBackgroundResource(R.drawable.bg_round3);
                break;
            case 4:
                holder.tip.setBackgroundResource(R.drawable.bg_round4);
                break;
            case 5:
                holder.tip.setBackgroundResource(R.drawable.bg_round5);
                break;
        }
        // Each bind sets a new listener that replaces the previous one. The listener reads content
        // only at click time.
        holder.setOnHoldClick();
        // The two branches differ only in whether the extra flag filter applies.
        if (1 == adapterType) {
            holder.counts.setText(String.valueOf(loadAllCounts(contentEntity.getQuestionType(), contentEntity.getKemu(), contentEntity.getChapterId())));
        } else {
            holder.counts.setText(String.valueOf(loadCounts(contentEntity.getQuestionType(), contentEntity.getKemu(), contentEntity.getChapterId(), contentEntity.getContentType())));
        }

    }

    /**
     * contentType 1, 2 and 3 filter on COLLECTION_FLAG, ERROR_FLAG and EXCLUDE_FLAG respectively,
     * each compared with "1". TYPE is matched with LIKE, so any % or _ in type acts as a wildcard.
     */
    private int loadCounts(String type, int kemu, int chapterId, int contentType) {
        DaoSession daoSession = AppService.getsDBHelper().getDaoSession();
        String sql = null;
        int count = 0;
        switch (contentType) {
            case 1:
                sql = "select COUNT(*) from QUESTION where TYPE like ? and KEMU = ? and CHAPTER_ID = ?  and COLLECTION_FLAG = ?";
                break;
            case 2:
                sql = "select COUNT(*) from QUESTION where TYPE like ? and KEMU = ? and CHAPTER_ID = ? and ERROR_FLAG = ?";
                break;
            case 3:
                sql = "select COUNT(*) from QUESTION where TYPE like ? and KEMU = ? and CHAPTER_ID = ?  and EXCLUDE_FLAG = ?";
                break;
        }
        // The arguments bind in order to TYPE, KEMU, CHAPTER_ID and the flag. The integers are
        // passed as strings because rawQuery takes only String arguments.
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{type, String.valueOf(kemu), String.valueOf(chapterId), "1"});
        // COUNT(*) yields a single row, so the loop body runs once. If no row came back, count
        // would stay 0.
        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning, so a bind leaves no cursor open on the database.
        cursor.close();
        return count;
    }

    private int loadAllCounts(String type, int kemu, int chapterId) {
        DaoSession daoSession = AppService.getsDBHelper().getDaoSession();
        // Same query as loadCounts without the flag condition, so it counts every question of the
        // chapter that matches type and kemu.
        String sql = "select COUNT(*) from QUESTION where TYPE like ? and KEMU = ? and CHAPTER_ID = ?";
        int count = 0;
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{type, String.valueOf(kemu), String.valueOf(chapterId)});
        if (cursor.moveToFirst()) {
            do {
                count = cursor.getInt(0);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return count;
    }

    @Override
    public int getItemCount() {
        return contentEntities.size();
    }
    class ContentHold extends RecyclerView.ViewHolder {
        @BindView(R.id.chapterName)
        TextView chapterStr;
        @BindView(R.id.tip)
        TextView tip;
        @BindView(R.id.counts)
        TextView counts;
        /**
         * setContent sets this on every bind, and the click listener reads it when the row is
         * tapped.
         */
        private ContentEntity content;

        public ContentHold(View itemView) {
            super(itemView);
            // Looks up chapterStr, tip and counts in itemView once, when the holder is created, so
            // later binds reuse those views.
            ButterKnife.bind(this, itemView);

        }
        public void setOnHoldClick() {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PracticeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("contentType", content.getContentType());
                    bundle.putInt("kemu", content.getKemu());
                    bundle.putInt("chapterId", content.getChapterId());
                    intent.putExtras(bundle);
                    // The new activity grows from the centre of the tapped row, starting at zero
                    // width and height.
                    ActivityOptionsCompat compat=ActivityOptionsCompat.makeScaleUpAnimation(itemView,
                            itemView.getWidth()/2,itemView.getHeight()/2,0,0);
                    // mContext is cast to Activity here, so the adapter must be built with an
                    // Activity as its context.
                    ActivityCompat.startActivity((Activity) mContext,intent,compat.toBundle());
                }
            });
        }

        public ContentEntity getContent() {
            return content;
        }

        public void setContent(ContentEntity content) {
            this.content = content;
        }
    }
}
