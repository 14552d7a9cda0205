/*
 * Shows photos in a RecyclerView, loading each with Picasso at a fixed size and opening a
 * full-screen activity on tap. onCreateViewHolder inflates the row and records the parent's
 * context. The holder's click listener later uses that context to start the activity.
 * onBindViewHolder loads and crops the image for each position.
 */
package app.gallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppIds;

import com.norlevel.hdislamicwallpapers.R;
import com.norlevel.hdislamicwallpapers.domain.Photo;
import com.norlevel.hdislamicwallpapers.ui.full_screen.FullScreenViewActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Photo> photos;
    public Context context;
    public int imageWidth;
    public int imageHeight;

    public PhotoAdapter(List<Photo> photos, int imageWidth, int imageHeight) {
        this.photos = photos;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        // Kept for the click listener below; it is set before any holder exists, so every
        // clickable row already has it.
        context = parentContext;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Photo photo = photos.get(position);
        // ".jpg" is appended only for loading here; the full-screen extra below passes the stored
        // URL without it.
        RequestCreator request = Picasso.get().load(photo.getUrl() + ".jpg");
        request.resize(imageWidth, imageHeight);
        // centerCrop fills the imageWidth by imageHeight box and trims the overflow; it relies on
        // the resize above.
        request.centerCrop();
        request.into((ImageView) holder.itemView.findViewById(AppIds.imageView));

    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Size changes affect only later binds; rows already shown keep their old size until they are
     * rebound.
     */
    public void setImageWidth(int imageWidth){
        this.imageWidth=imageWidth;
    }
    public void setImageHeight(int imageHeight){
        this.imageHeight=imageHeight;
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FullScreenViewActivity.class);
                    // The position is read at click time, not bind time, so the extras match the
                    // photo the row shows now.
                    intent.putExtra("img_link", photos.get(getAdapterPosition()).getUrl());
                    intent.putExtra("img_title", photos.get(getAdapterPosition()).getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }
}
