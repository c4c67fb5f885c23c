/*
 * A RecyclerView adapter that shows one cell per CharacterData item, each with a name, an image
 * loaded by Glide and a white overlay shown when dimming is on. The cell at
 * ConstantDatas.AD_CTRLPAD_IDX also shows an ad control panel. Tapping an image saves that
 * character through LockDataManager, except at the ad-control position, and passes the position to
 * the listener. The ad button toggles the remove-ads setting in LockDataManager and updates its
 * own background to match. setDimming changes the overlay state and redraws every cell.
 */
package com.prinetec.phototouchpassads.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.prinetec.phototouchpassads.R;
import com.prinetec.phototouchpassads.data.CharacterData;
import com.prinetec.phototouchpassads.data.ConstantDatas;
import com.prinetec.phototouchpassads.data.LockDataManager;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * The dimming state read by onBindViewHolder to show or hide the white overlay.
     */
    private boolean bChangePhoto = false;
    private ArrayList<CharacterData> characterData;
    private Context con;
    Drawable mDrawableADOn;
    Drawable mDrawableADOff;
    private onSelectCharacterListener selectCharacterListener;

    /**
     * Keeps the given list and reads it on each bind. Both ad drawables are loaded once here and
     * reused for every cell.
     */
    public GalleryAdapter(Context context, ArrayList<CharacterData> characterData) {
        this.con = context;
        this.characterData = characterData;
        this.mDrawableADOn = con.getResources().getDrawable(R.drawable.ad_on);
        this.mDrawableADOff = con.getResources().getDrawable(R.drawable.ad_off);
    }

    public boolean getDimming() {
        return this.bChangePhoto;
    }

    public int getItemCount() {
        return this.characterData.size();
    }

    public void onBindViewHolder(GalleryAdapter.ViewHolder viewHolder, final int position) {
        final CharacterData data = this.characterData.get(position);
        viewHolder.imageText.setText(data.getImageName());
        // The item at position 5 carries the ad controls instead of a selectable character
        if (this.bChangePhoto) {
            // While dimming, every cell except the ad-control one gets the white overlay.
            if (position != ConstantDatas.AD_CTRLPAD_IDX) {
                viewHolder.ivWhite.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivWhite.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.ivWhite.setVisibility(View.INVISIBLE);
        }
        // INVISIBLE hides the ad panel but keeps its space, so every cell keeps the same size.
        if (position == ConstantDatas.AD_CTRLPAD_IDX) {
            viewHolder.llctrl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llctrl.setVisibility(View.INVISIBLE);
        }
        // Gallery items come from a file path and skip both the memory cache and the disk cache,
        // so the file is read again on each bind. Other items load by resource id and keep the
        // decoded resource in the disk cache.
        if (data.getType() == CharacterData.TYPE_GALLARY) {
            Glide.with(this.con).load(data.getDefaultImagePath()).apply(RequestOptions.skipMemoryCacheOf(true)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(viewHolder.imageView);
        } else {
            Glide.with(this.con).load(data.getDefaultImageId()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(viewHolder.imageView);
        }
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A tap at the ad-control position is still reported to the listener but saves no
                // character.
                if (position != ConstantDatas.AD_CTRLPAD_IDX) {
                    LockDataManager.getInstance(con).putCharacterData(data);
                }
                if (selectCharacterListener != null) {
                    selectCharacterListener.onSelectCharacter(position);
                }
            }
        });
        // The background is reset from the stored setting on every bind, so a recycled holder does
        // not keep an older state.
        if (!LockDataManager.getInstance(this.con).getRemoveAds()) {
            viewHolder.btnADOnOff.setBackground(this.mDrawableADOn);
        } else {
            viewHolder.btnADOnOff.setBackground(this.mDrawableADOff);
        }
        viewHolder.btnADOnOff.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // findViewById matches the clicked view itself, so this is the tapped ad button.
                Button button = (Button) view.findViewById(R.id.btnADOnOff);
                // Flips the setting: when ads are shown it stores true and shows the off image,
                // otherwise it stores false and shows the on image.
                if (!LockDataManager.getInstance(con).getRemoveAds()) {
                    button.setBackground(mDrawableADOff);
                    LockDataManager.getInstance(con).putRemoveAds(true);
                    return;
                }
                button.setBackground(mDrawableADOn);
                LockDataManager.getInstance(con).putRemoveAds(false);
            }
        });
    }

    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToParent false because RecyclerView adds the cell itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_gallary, viewGroup, false));
    }

    public void setDimming(boolean bChangePhoto) {
        this.bChangePhoto = bChangePhoto;
        // Rebinds every cell so the overlay change shows at once.
        notifyDataSetChanged();
    }

    public void setSelectCharacterListener(onSelectCharacterListener selectCharacterListener) {
        this.selectCharacterListener = selectCharacterListener;
    }

    /**
     * Looks up each view of the recycler_gallary cell once when the holder is created, so
     * onBindViewHolder can use the fields directly.
     */
    public class ViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        public Button btnADOnOff;
        public Button btnADSaver;
        public Button btnNoADCount;
        public ImageView imageView;
        public TextView imageText;
        public ImageView ivWhite;
        public LinearLayout llctrl;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.ivWhite = (ImageView) view.findViewById(R.id.imageWH);
            this.imageText = (TextView) view.findViewById(R.id.gallText);
            this.llctrl = (LinearLayout) view.findViewById(R.id.ll_adCtrl);
            this.btnNoADCount = (Button) view.findViewById(R.id.btnNoADCount);
            this.btnADSaver = (Button) view.findViewById(R.id.btnADSaver);
            this.btnADOnOff = (Button) view.findViewById(R.id.btnADOnOff);
        }
    }

    public interface onSelectCharacterListener {
        void onSelectCharacter(int position);
    }
}
