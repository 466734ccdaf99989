package com.valvatro.fnf_hex_songs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.jean.jcplayer.model.JcAudio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the player's own playlist: a title, its progress, Play and Delete. The list is not
 * copied, so a track the player removes is gone from here too.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.AudioViewHolder> {

    public interface ItemActionListener {
        void onPlay(int position);

        void onDelete(int position);
    }

    private final List<JcAudio> playlist;
    private final Map<JcAudio, Float> progress = new HashMap<>();
    private ItemActionListener itemActionListener;

    public PlaylistAdapter(List<JcAudio> playlist) {
        this.playlist = playlist;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /** Shows the share (0 to 1) of the track played on its row, and redraws that row only. */
    public void setItemProgress(JcAudio jcAudio, float share) {
        progress.put(jcAudio, share);
        int position = playlist.indexOf(jcAudio);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fnfhexitemrow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        JcAudio jcAudio = playlist.get(position);
        holder.title.setText(jcAudio.getTitle());
        Float share = progress.get(jcAudio);
        holder.progressBar.setProgress(share == null ? 0 : (int) (share * 100));
    }

    @Override
    public int getItemCount() {
        return playlist.size();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ProgressBar progressBar;

        AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.itemTitle);
            progressBar = itemView.findViewById(R.id.itemProgress);
            // The row's current position, so rows below a deleted one report their new place.
            itemView.findViewById(R.id.itemPlay).setOnClickListener(
                    view -> itemActionListener.onPlay(getAdapterPosition()));
            itemView.findViewById(R.id.itemDelete).setOnClickListener(
                    view -> itemActionListener.onDelete(getAdapterPosition()));
        }
    }
}
