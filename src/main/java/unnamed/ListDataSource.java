/*
 * Contract for a source of list rows plus a footer view, with observer registration so a consuming
 * view can learn when the data changes.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface ListDataSource {
    
    public int getCount();
    
    public View getView(int position, View convertView, ViewGroup parent);
    
    public View getFooterView(View convertView, ViewGroup parent);
    
    public void registerObserver(DataSetObserver observer);
    
    public void unregisterObserver(DataSetObserver observer);
}
