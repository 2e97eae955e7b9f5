package com.milavan.driving.ui.adapter.recyclerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milavan.driving.entity.SpeechEntity;

import syvinex.bluemobi.com.jx.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpeechAdapter extends RecyclerView.Adapter<SpeechAdapter.SpeechViewHolder> {
    private Context mContext;
    private List<SpeechEntity> speechList;
    /**
     * Shared by all holders; a holder adds its player here when it first creates one and removes
     * it when it rebinds to another entity.
     */
    private List<MediaPlayer> mediaPlayers = new ArrayList<>();
    private List<SpeechViewHolder> holderList = new ArrayList<>();

    public SpeechAdapter(Context mContext, List<SpeechEntity> speechList) {
        this.mContext = mContext;
        this.speechList = speechList;
    }

    @Override
    public SpeechViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_speech, parent, false);
        return new SpeechViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpeechViewHolder holder, int position) {
        SpeechEntity speechEntity = speechList.get(position);
        holder.cover.setBackgroundResource(speechEntity.getImgResource());
        holder.title.setText(speechEntity.getTitle());
        holder.addOnItemClick(speechEntity);
        // Recorded on every bind; clicks and clearPlayers walk this list to hide indicators and
        // drop players.
        holderList.add(holder);
    }

    @Override
    public int getItemCount() {
        return speechList.size();
    }

    /**
     * Stops every player any holder has created and hides any visible playing indicator. Players
     * are released, and each holder creates a new one on its next click.
     */
    public void clearPlayers() {
        for (MediaPlayer player : mediaPlayers) {
            if (player != null) {
                player.stop();
                player.release();
            }
        }
        mediaPlayers.clear();

        for (SpeechViewHolder holder : holderList) {
            // Nulling the field makes the holder's next click build a fresh player instead of
            // touching the released one.
            holder.mediaPlayer = null;
            if (holder.rlPlaying.getVisibility() == View.VISIBLE) {
                holder.hideAnim();
            }
        }
    }

    class SpeechViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover)
        ImageView cover;
        @BindView(com.bm.base.R.id.title)
        TextView title;
        @BindView(R.id.img_playing)
        ImageView imgPlaying;
        private AnimationDrawable animationDrawable;
        @BindView(R.id.rl_playing)
        RelativeLayout rlPlaying;
        private MediaPlayer mediaPlayer;
        private SpeechEntity entity;


        public SpeechViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);//注解初始化

            // Must follow the bind call, since imgPlaying is null until then; the image's
            // background must be an AnimationDrawable or this cast throws.
            animationDrawable = (AnimationDrawable) imgPlaying.getBackground();
        }

        public void showAnim() {
            rlPlaying.setVisibility(View.VISIBLE);
            animationDrawable.start();
        }

        public void hideAnim() {
            animationDrawable.stop();
            rlPlaying.setVisibility(View.GONE);
        }


        public void addOnItemClick(SpeechEntity entity) {
            // Entities are compared by reference. Rebinding a recycled holder to a different
            // entity releases its old player so the next click creates one for the new clip.
            // Rebinding to the same entity keeps the player.
            if (mediaPlayer != null && this.entity != entity) {
                mediaPlayer.release();
                mediaPlayers.remove(mediaPlayer);
                mediaPlayer = null;
            }
            this.entity = entity;
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先清除其他的
                    for (MediaPlayer player : mediaPlayers) {
                        if (player != null) {
                            player.stop();
                        }
                    }

                    for (SpeechViewHolder holder : holderList) {
                        if (holder.rlPlaying.getVisibility() == View.VISIBLE) {
                            holder.hideAnim();
                        }
                    }
                    //播放它自己
                    if (mediaPlayer == null) {
                        // create returns a player that is already prepared.
                        mediaPlayer = MediaPlayer.create(mContext, entity.getMediaRaw());

                        // Stopping moves the fresh player into the stopped state, so the prepare
                        // call below is valid both for a new player and for one reused from an
                        // earlier click.
                        mediaPlayer.stop();
                        mediaPlayers.add(mediaPlayer);
                    }

                    // Set again on each click, replacing the previous listener. On completion the
                    // player is stopped, so the next click can prepare it again, and this row's
                    // indicator is hidden.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.stop();

                            hideAnim();
                        }
                    });

                    try {
                        // A failed prepare is only logged, and the indicator is then not shown.
                        mediaPlayer.prepare();
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                        showAnim();
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                }
            });
        }
    }
}
