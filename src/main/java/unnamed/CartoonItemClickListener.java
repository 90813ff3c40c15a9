/*
 * Opens a cartoon category when its "more" button is tapped. The adapter converts the row's item
 * into a CategoryItem, which is passed as the Serializable extra "categoryitem". The category
 * named 经典绘本 opens IllustratedStoryActivity, and every other name opens ChoiceActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.letv.xiaoxiaoban.activity.ChoiceActivity;
import com.letv.xiaoxiaoban.activity.IllustratedStoryActivity;
import com.letv.xiaoxiaoban.model.CartoonCollectionItem;
import com.letv.xiaoxiaoban.model.CategoryItem;

class CartoonItemClickListener implements View.OnClickListener {
    private final CartoonCollectionItem item;
    final CartoonCollectionAdapter adapter;

    CartoonItemClickListener(CartoonCollectionAdapter adapter, CartoonCollectionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(final View v) {
        final CategoryItem categoryItem = adapter.toCategoryItem(item);

        // Both branches build the same bundle and differ only in the target activity. The name
        // must be non-null because equals is called on it.
        if (categoryItem.getName().equals("经典绘本")) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();

            intent.setClass(adapter.context, IllustratedStoryActivity.class);
            bundle.putSerializable("categoryitem", categoryItem);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();

            intent.setClass(adapter.context, ChoiceActivity.class);
            bundle.putSerializable("categoryitem", categoryItem);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        }
    }
}
