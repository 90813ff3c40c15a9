/*
 * Backs a sticky-header list of playback history. Each LePlaybackRecordWrapper is one date group,
 * shown as a row holding a horizontally scrolling grid of that group's records. getView builds a
 * fresh PlaybackRecordAdapter for the grid on every bind and sizes each grid column to one 3.5th
 * of the screen width, while getHeaderView supplies the pinned date header. Section indexing makes
 * every group its own section: section i starts at position i and is titled by that group's date
 * tag. Rows are cached by position in a SparseArray, and each row gets one ScrollSyncListener3 to
 * drive its scroll indicator.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;
import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LePlaybackRecordWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.view.HorizontalIndicator;
import com.letv.xiaoxiaoban.view.NoScrollGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class PlaybackRecordAdapter2 extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    final BaseActivity activity;
    private final ArrayList<LePlaybackRecordWrapper> records;
    private LayoutInflater inflater;
    /**
     * Filled once in the constructor, so a later change to the records list leaves the section
     * arrays out of step with it.
     */
    private int[] sectionPositions;
    private String[] sectionTitles;
    private PlaybackRecordAdapter itemAdapter;
    private DisplayMetrics metrics;
    /**
     * This is the number of columns per screen width: 3.5 fits three full tiles plus half of a
     * fourth across the screen.
     */
    private final float columnRatio = 3.5f;
    /**
     * Derived once from the display width. On a 1080-pixel-wide screen it is 1080 / 3.5 = 308.57,
     * truncated to 308 wherever it is applied as an int.
     */
    private final float columnWidth;
    private LinearLayout.LayoutParams rowParams;
    private final DisplayImageOptions imageOptions;
    private LeMachine machine;
    private LeUser user;
    /**
     * Keyed by adapter position and never cleared here, so each position keeps its first inflated
     * row for as long as the adapter lives.
     */
    private SparseArray<View> viewCache = new SparseArray<View>();

    public PlaybackRecordAdapter2(BaseActivity activity, ArrayList<LePlaybackRecordWrapper> data) {
        this.activity = activity;
        this.records = data;
        this.inflater = LayoutInflater.from(this.activity);
        // Both section arrays are built from records in the constructor; an empty list gives
        // zero-length arrays.
        sectionPositions = buildSectionPositions();
        sectionTitles = buildSectionTitles();

        this.inflater = LayoutInflater.from(this.activity);

        this.metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        // widthPixels is an int but columnRatio is a float, so the division keeps its fraction.
        columnWidth = this.metrics.widthPixels / columnRatio;

        // If getMachine() yields no machine, take it from the current user; user stays null when
        // getMachine() succeeds.
        machine = LeXiaoXiaoBanApp.getInstance().getMachine();
        if (machine == null) {
            user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
            if (user != null) {
                machine = user.getMachine();
            }
        }

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_cover)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.activity)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**
     * Maps section i to position i, because each group takes exactly one list position. For 3
     * groups it returns {0, 1, 2}.
     */
    private int[] buildSectionPositions() {
        int numSections = records.size();
        int[] positions = new int[numSections];
        for (int i = 0; i < records.size(); i++) {
            positions[i] = i;
        }
        return positions;
    }


    /**
     * Uses each group's date tag as its section title, in list order. getSections returns these
     * titles, for example in the fast-scroll popup.
     */
    private String[]  buildSectionTitles() {
        String[]  titles = new String[records.size()];

        for (int i = 0; i < records.size(); i++) {
            titles[i] = records.get(i).getDateTag();
        }
        return titles;
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int position) {
        return this.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * The grid's tag carries the group so that RecordItemClickListener can tell which group a
     * tapped tile belongs to.
     */
    private void bindRecordTag(RecordRowHolder holder, LePlaybackRecordWrapper record) {
        holder.gridView.setTag(record);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LePlaybackRecordWrapper record = this.records.get(position);
        // rows are cached per position instead of recycling convertView
        View rowView = viewCache.get(position);
        // firstBind records whether the row was just inflated. That decides both the tag binding
        // and whether a scroll listener is added.
        final boolean firstBind = rowView == null;
        RecordRowHolder holder = null;
        if (rowView == null) {
            holder = new RecordRowHolder();
            rowView = this.inflater.inflate(R.layout.record_row, null);
            holder.dateText = (TextView)rowView.findViewById(R.id.date);
            holder.gridView = (NoScrollGridView)rowView.findViewById(R.id.row);
            holder.scrollView = (HorizontalScrollView)rowView.findViewById(R.id.scroll_view);
            holder.indicator = (HorizontalIndicator)rowView.findViewById(R.id.tag);
            rowView.setTag(holder);
            viewCache.put(position, rowView);
            bindRecordTag(holder, record);
        }
        else {
            holder = (RecordRowHolder)rowView.getTag();
        }

        final HorizontalIndicator indicator = holder.indicator;
        final HorizontalScrollView scrollView = holder.scrollView;
        if (firstBind) {
            // Adding the listener only on first bind keeps a cached row from gaining one more
            // listener on every later bind.
            holder.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollSyncListener3(PlaybackRecordAdapter2.this, scrollView, indicator));
        }

        // A new grid adapter is built on every bind; the field only ever holds the latest one.
        itemAdapter = new PlaybackRecordAdapter(activity, record.getList(), record.getDateTag());
        holder.dateText.setText(record.getDateTag());
        holder.gridView.setAdapter(itemAdapter);
        // The grid's width is the item count times the column width. For example, 5 records at
        // 308.57 pixels give (int)1542.86 = 1542 pixels, wider than a 1080-pixel screen, so the
        // enclosing HorizontalScrollView does the scrolling.
        rowParams = new LinearLayout.LayoutParams((int)(itemAdapter.getCount() * columnWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.gridView.setLayoutParams(rowParams);
        holder.gridView.setColumnWidth((int)columnWidth);
        // NO_STRETCH keeps every column at exactly columnWidth. One column per record, set on the
        // next line, keeps all tiles in a single row.
        holder.gridView.setStretchMode(GridView.NO_STRETCH);
        holder.gridView.setNumColumns(record.getList().size());
        // A new listener is set on every bind. It finds the tapped group through the grid's tag,
        // not through this position.
        holder.gridView.setOnItemClickListener(new RecordItemClickListener(this));
        return rowView;
    }

    @Override
    public long getHeaderId(final int position) {
        // Header ids come from each group's hashCode, and StickyListHeaders shows one header for
        // consecutive positions that share an id. Groups therefore get separate headers only while
        // their hash codes differ.
        return this.records.get(position).hashCode();
    }

    @Override
    public View getHeaderView(final int position, View convertView, final ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            holder = new HeaderHolder(this);
            // Inflating against the parent with attachToRoot false applies the header layout's own
            // layout params without adding the view to the list.
            final View view = this.inflater.inflate(R.layout.record_header, parent, false);
            holder.dateText = (TextView)view.findViewById(2131427716);
            holder.divider = view.findViewById(2131427663);
            view.setTag(holder);
            convertView = view;
        }
        else {
            holder = (HeaderHolder)convertView.getTag();
        }
        final LePlaybackRecordWrapper record = this.records.get(position);
        holder.dateText.setText(record.getDateTag());
        return convertView;
    }



    @Override
    public int getPositionForSection(int section) {
        // An empty section list maps any request to position 0. Out-of-range sections are clamped:
        // with 4 sections, section 7 becomes 3 and returns position 3, and -2 becomes 0.
        if(this.sectionPositions.length == 0)
            return 0;
        if (section >= this.sectionPositions.length) {
            section =  this.sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return this.sectionPositions[section];
    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the section just before the first section that starts after the position. With
        // starts {0, 1, 2, 3}, position 2 first matches 2 < 3 at i = 3 and returns 2; the last
        // position never matches, so it falls through to length - 1.
        for (int i = 0; i < this.sectionPositions.length; i++) {
            if (position < this.sectionPositions[i]) {
                return i - 1;
            }
        }
        return this.sectionPositions.length - 1;
    }


    @Override
    public Object[] getSections() {
        // Returns the titles array itself, so anything the caller does to it changes the adapter's
        // sections.
        return this.sectionTitles;
    }
}
