/*
 * Shows BiaozhiEntity items as cells, each with an image decoded from the app's assets and a
 * title. Clicking a cell opens SymbolPagerActivity with the whole list wrapped in a BiaozhiList,
 * the tapped position, and the title given through setTitleName. Each bind captures the title
 * current at that moment, so setTitleName should be called before cells are bound.
 */
package com.milavan.driving.ui.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavan.driving.entity.BiaozhiEntity;
import com.milavan.driving.entity.BiaozhiList;
import com.milavan.driving.ui.activity.SymbolPagerActivity;
import com.milavan.driving.util.CommonUtil;

import syvinex.bluemobi.com.jx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class GridSymbolAdapter extends RecyclerView.Adapter<GridSymbolAdapter.GridSymbolHolder> {
    private Context mContext;
    private List<BiaozhiEntity> biaozhiEntities;
    /**
     * Captured into the click listener at bind time. It stays null if setTitleName was never
     * called.
     */
    private String titleName;

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public GridSymbolAdapter(Context mContext, List<BiaozhiEntity> biaozhiEntities) {
        this.mContext = mContext;
        this.biaozhiEntities = biaozhiEntities;
    }

    @Override
    public GridSymbolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_symbol, parent, false);
        return new GridSymbolHolder(view);
    }

    @Override
    public void onBindViewHolder(GridSymbolHolder holder, int position) {
        BiaozhiEntity biaozhiEntity = biaozhiEntities.get(position);
        // The image is opened and decoded on every bind, on the calling thread.
        initPic(holder.imgCover, biaozhiEntity.getImageurl());
        holder.txtTitle.setText(biaozhiEntity.getTitle());
        // A new BiaozhiList wraps the full list on every bind, so the pager receives all entries
        // together with the index to start from.
        holder.addItemClick(new BiaozhiList(biaozhiEntities), position, titleName);
    }

    @Override
    public int getItemCount() {
        return biaozhiEntities.size();
    }

    private void initPic(ImageView img, String path) {
        try {

            // The entity's image URL passes through CommonUtil.subAssets, and the result is opened
            // as an asset path.
            InputStream is = mContext.getAssets().open(CommonUtil.subAssets(path));
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            img.setImageBitmap(bitmap);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    class GridSymbolHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgCover)
        ImageView imgCover;
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        public void addItemClick(final BiaozhiList biaozhiList, final int current, final String title) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, SymbolPagerActivity.class);
                    Bundle bundle = new Bundle();
                    // The list travels as a Serializable extra under the key biaozhi, next to the
                    // current and title extras.
                    bundle.putSerializable("biaozhi", biaozhiList);
                    bundle.putInt("current", current);
                    bundle.putString("title", title);
                    intent.putExtras(bundle);
                    // The pager grows from the centre of the tapped cell, starting at zero width
                    // and height.
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(itemView,
                            itemView.getWidth() / 2, itemView.getHeight() / 2, 0, 0);
                    ActivityCompat.startActivity((Activity) mContext, intent, compat.toBundle());
                }
            });
        }

        public GridSymbolHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
