/*
 * Feeds a grid with one image per drawable id in the list, reusing the ImageView the grid passes
 * back when there is one and otherwise creating a DynamicImageView. The drawable id also serves as
 * the item id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvitia.gx.rider.products.ticket.activity.DynamicImageView;

import java.util.List;

/**
 * The coach's pictures (drawable ids) in a grid.
 */
public class PictureAdapter extends BaseAdapter {
    public List<IntWrapper> pictures;
    public Context context;

    public PictureAdapter(List<IntWrapper> pictures, Context context) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The drawable id is the item id, so two entries with the same picture report the same id.
        return pictures.get(position).getValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is only cast, so every view this grid hands back must be an ImageView.
        ImageView image = convertView == null ? new DynamicImageView(context, null) : (ImageView) convertView;
        image.setImageResource(pictures.get(position).getValue());
        return image;
    }
}
