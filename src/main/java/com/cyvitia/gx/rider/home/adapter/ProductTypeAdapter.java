/*
 * Feeds a RecyclerView with product types. The list is built once in the constructor, getItemCount
 * reports its size, and each holder reads its entry by position in bind. The constructor casts its
 * Context to both Activity and HomeItemListener, and that listener later receives a tapped item's
 * position. onCreateViewHolder inflates one item layout, and the holder widens it to a third of
 * the usable screen width.
 */
package com.cyvitia.gx.rider.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;

import java.util.List;

import unnamed.HomeItemListener;
import unnamed.ServiceMenuItem;

/**
 * Each item is one product type from ServiceMenuItem.createDefaultMenu, shown as an icon with a name. A
 * tap is reported to the hosting screen by position.
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.TypeProductHolder> {

    /**
     * Built once from the context and never refreshed here; replacing it needs a RecyclerView
     * notify call before new items appear.
     */
    public List<ServiceMenuItem> productTypes;
    public Context context;
    public HomeItemListener clickListener;

    public ProductTypeAdapter(Context context) {
        productTypes =ServiceMenuItem.createDefaultMenu(context);
        this.context=context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Throws ClassCastException unless the context implements HomeItemListener; the Activity
        // cast below has the same requirement.
        clickListener=(HomeItemListener) context;
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    }

    @Override
    public int getItemCount() {
        return productTypes.size();
    }


    @Override
    public void onBindViewHolder(TypeProductHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public TypeProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_product_home_page, parent, false);
        TypeProductHolder holder = new TypeProductHolder(view);
        return holder;
    }

    
    public class TypeProductHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{

        
        public ImageView iconProductImageView;

        
        public TextView nameProductText;

        public TypeProductHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            // Three items share the screen width, less 60px of margins
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int mWidth = metrics.widthPixels - 60;
            // For example, a 1080px-wide screen gives (1080 - 60) / 3 = 340px per item, and
            // integer division drops any remainder. This replaces the width from the inflated
            // layout params before the holder is attached.
            itemView.getLayoutParams().width = mWidth / 3;
        }

        public void bind(int index) {

            // index is the position from onBindViewHolder, so it lies in 0..getItemCount()-1 of
            // this same list.
            ServiceMenuItem product = productTypes.get(index);
            iconProductImageView.setImageResource(product.iconRes);
            nameProductText.setText(product.label);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter has
            // pending changes, and that value is passed on unchanged.
            clickListener.onItemSelected(getAdapterPosition());

        }
    }
}
