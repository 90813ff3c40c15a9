/*
 * Handles a tap on one radio category row. It converts the row's RadioCategoryItem through the
 * adapter, then starts IllustratedStoryActivity when the category name equals one fixed string and
 * ChoiceActivity otherwise. In both cases the converted CategoryItem travels as a serializable
 * extra under the key categoryitem.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.letv.xiaoxiaoban.activity.ChoiceActivity;
import com.letv.xiaoxiaoban.activity.IllustratedStoryActivity;
import com.letv.xiaoxiaoban.model.CategoryItem;
import com.letv.xiaoxiaoban.model.RadioCategoryItem;

class CategoryClickListener implements View.OnClickListener {
    final RadioCategoryAdapter adapter;
    private final RadioCategoryItem item;

    CategoryClickListener(final RadioCategoryAdapter adapter, final RadioCategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        // The conversion runs on every tap, so each launch carries a freshly built CategoryItem.
        // getName must not return null here, or equals throws.
        final CategoryItem category = this.adapter.toCategoryItem(this.item);
        if (category.getName().equals("\u7ecf\u5178\u7ed8\u672c")) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            intent.setClass(this.adapter.context, IllustratedStoryActivity.class);
            bundle.putSerializable("categoryitem", category);
            intent.putExtras(bundle);
            this.adapter.context.startActivity(intent);
            // The return stops the tap from also starting ChoiceActivity.
            return;
        }
        final Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        intent.setClass(this.adapter.context, ChoiceActivity.class);
        bundle.putSerializable("categoryitem", category);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
