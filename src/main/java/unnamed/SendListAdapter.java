/*
 * Shows a list of send tasks; each row has a title, an optional square thumbnail, and a resend
 * button, a progress bar or neither, depending on the task's send state. Row views are built once
 * per position and kept in a cache instead of using the list's recycled views. Each bind then
 * refreshes the text, the resend handler, the state indicators and the image.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.util.Tools;
import com.letv.xiaoxiaoban.view.SquareLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SendListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Held by reference and must not be null, since count and item lookups call it directly.
     */
    private final List<SendTask> items;

    // one inflated view per position, never recycled
    private final SparseArray<View> viewCache;


    public SendListAdapter(Context context, List<SendTask> items) {
        this.context = context;
        this.items = items;

        this.inflater = LayoutInflater.from(this.context);

        this.viewCache = new SparseArray<View>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The offered convertView is ignored in favour of the cached view for this position, so
        // the cache grows with every position shown and no entry is removed when the items change.
        View view = viewCache.get(position);

        SendViewHolder viewHolder;
        if (view == null) {
            viewHolder = new SendViewHolder(this);

            // Inflated without a parent, so the layout's root layout params are not applied.
            view = inflater.inflate(R.layout.send_item, null);

            viewHolder.title = (TextView) view.findViewById(R.id.send_item_title);

            viewHolder.container = (SquareLayout) view.findViewById(R.id.send_item_container);
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.send_item_image);

            viewHolder.resendButton =  (ImageView) view.findViewById(R.id.send_item_resend_button);
            viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.send_item_progress_bar);

            view.setTag(viewHolder);
            viewCache.put(position, view);
        } else {
            viewHolder = (SendViewHolder) view.getTag();
        }

        final SendTask item = items.get(position);

        viewHolder.title.setText(item.title);

        // A fresh listener on each bind ties the button to the task now at this position.
        viewHolder.resendButton.setOnClickListener(new ResendClickListener(this, item));

        // Only FAILED shows the resend button and only SENDING shows the progress bar; NONE,
        // SUCCESS and any other state hide both.
        switch(item.sendState) {
            case NONE:
                viewHolder.resendButton.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                break;
            case SUCCESS:
                viewHolder.resendButton.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                break;
            case FAILED:
                viewHolder.resendButton.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setVisibility(View.GONE);
                break;
            case SENDING:
                viewHolder.resendButton.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.resendButton.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                break;
        }
        // The resend label copies the button's visibility, so both appear only for failed tasks.
        view.findViewById(R.id.send_item_resend_word).setVisibility(viewHolder.resendButton.getVisibility());

        // Rows without an image URL hide the whole thumbnail container rather than showing the
        // placeholder.
        if (Tools.isEmpty(item.imageUrl)) {
            viewHolder.container.setVisibility(View.GONE);
        } else {
            viewHolder.container.setVisibility(View.VISIBLE);

            // Picasso scales the image to the view with a center crop and shows the default small
            // image both while loading and when loading fails.
            Picasso.with(context).load(item.imageUrl).fit().centerCrop()
                    .placeholder(context.getResources().getDrawable(R.drawable.default_small_image))
                    .error(context.getResources().getDrawable(R.drawable.default_small_image))
                    .into(viewHolder.thumbnail);
        }

        return view;
    }

}
