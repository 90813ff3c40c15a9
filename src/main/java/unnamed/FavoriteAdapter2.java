/*
 * List adapter for a favorites list on MyFavoriteActivity. Each FavoriteItem is bound to a row
 * with a title, a play count, a thumbnail and a checkbox. Edit mode shows the checkboxes, and
 * selectionMode can force every visible box on or off. Checked rows are tracked by position in
 * checkedPositions, which ItemCheckListener updates as boxes change. FavoriteDeleteTask removes
 * deleted items and then resets that set, because positions shift after a removal.
 */
package unnamed;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.enums.SelectionMode;
import com.letv.xiaoxiaoban.task.GetImageTask;

import java.util.List;

public class FavoriteAdapter2 extends ArrayAdapter {

    final MyFavoriteActivity host;

    /**
     * Count, lookups and removals in this adapter all read this field.
     */
    public List<FavoriteItem> items;
    
    public boolean  editing = false;
    public SelectionMode   selectionMode = SelectionMode.NONE;
	


    /**
     * Holds only the positions whose box is checked; unchecking a box deletes its key.
     */
    SparseBooleanArray checkedPositions;

    public FavoriteAdapter2(MyFavoriteActivity activity, Context context, int resource,
            List<FavoriteItem> items) {
        super(context, resource, items);
        this.host = activity;
        this.items = items;
        checkedPositions = new SparseBooleanArray();
    }

    public Object getItem(int position) {
        return getFavorite(position);
    }

    /**
     * Routes ArrayAdapter's remove to removeItem, so a removal goes through this list and
     * refreshes the view.
     */
    public void remove(Object item) {
        removeItem((FavoriteItem)item);
    }

    public void removeItem(FavoriteItem item){
    	items.remove(item);
    	notifyDataSetChanged();
    }

    public void clearCheckedPositions(){
    	// Replaced with a new array rather than cleared, so a reference obtained earlier from
    	// getCheckedPositions keeps the old entries.
    	checkedPositions = new SparseBooleanArray();
    	notifyDataSetChanged();
    }

    public SparseBooleanArray getCheckedPositions(){
    	return checkedPositions;
    }
    

    public int getCount() {
        return items.size();
    }

    public FavoriteItem getFavorite(int position) {
        return (FavoriteItem) items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids change when earlier items are removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FavoriteViewHolder holder  = null;
        if (view == null) {
	            LayoutInflater  factory = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            view = factory.inflate(R.layout.f_left_bottom, parent, false);
	            holder = new FavoriteViewHolder(host);
	            holder.titleView = (TextView) view.findViewById(R.id.title);
	            holder.playCountView = (TextView) view.findViewById(R.id.play_count);
	            holder.Thumbnail = (ImageView) view.findViewById(R.id.video_thumb);
	            holder.checkBox = (CheckBox) view.findViewById(R.id.isselected);
	            view.setTag(holder);
        
        }
        else {
            holder = (FavoriteViewHolder)view.getTag();
         }
        // Set on every bind, since a recycled row moves to another position.
        holder.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this,position));
        holder.Position = position;

        try {
	            FavoriteItem item = items.get(position);
	            // E.g. name "A" and orderId 3 give "A  第3集".
	            holder.titleView.setText(item.name+"  第"+item.orderId+"集");
	            holder.playCountView.setText("播放次数:" + item.hit);
	            holder.Thumbnail.setTag(Integer.valueOf(position));
	
	            (new GetImageTask(position, holder)).execute(new String[] {
					 item.coverUrl
					 });
        } catch (Exception e) {

            e.printStackTrace();
        }
        
        // Starts from the host ListView's checked state. In edit mode, SELECT_ALL or DESELECT_ALL
        // then overrides it, while NONE leaves it as it is.
        holder.checkBox.setChecked(MyFavoriteActivity.getListView(host).isItemChecked(position));
        
        if (editing) {
        	holder.checkBox.setVisibility(View.VISIBLE);
		
		
			if (selectionMode == SelectionMode.SELECT_ALL) 
				holder.checkBox.setChecked(true);
			else if (selectionMode == SelectionMode.DESELECT_ALL) 
				holder.checkBox.setChecked(false);

			
        }
		else
		{
			holder.checkBox.setVisibility(View.GONE);
		}

        return view;

    }

    
    public void setEditing(boolean editing){
    	this.editing = editing;
    	notifyDataSetChanged();
    }

    public void setSelectionMode(SelectionMode selectionMode) {
    	this.selectionMode = selectionMode;
    	notifyDataSetChanged();
    }
  
}
