/*
 * Feeds a RecyclerView from a list of VideoItem rows and narrows that list by a search string. The
 * list given to the constructor is the one displayed, and filterList edits it in place. A copy
 * taken at construction keeps every item, so a later query can bring filtered-out rows back. Each
 * bound row loads its thumbnail with Picasso, shows the title and vName, and reports taps to the
 * ItemClickListener.
 */
package bn.bjt.apps.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bn.bjt.apps.R;
import bn.bjt.apps.beans.VideoItem;
import bn.bjt.apps.interfaces.ItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.CustomViewHolder> {
    private List<VideoItem> feedItemList;
    /**
     * Snapshot of feedItemList made once in the constructor. filterList always rebuilds from it,
     * so items added to the shown list afterwards are dropped on the next filter.
     */
    private List<VideoItem> tempList;
    private Context mContext;
    private ItemClickListener listener;

    public MyRecyclerAdapter(Context context, List<VideoItem> feedItemList, ItemClickListener listener) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        this.listener = listener;
        tempList = new ArrayList<>();
        tempList.addAll(feedItemList);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {
        // position indexes the list as currently shown, which may be filtered. After a search, the
        // position given to the listener is not the item's place in the full list.
        final VideoItem feedItem = feedItemList.get(position);
        // The launcher icon shows while the image loads and stays if the load fails.
        Picasso.with(mContext).load(feedItem.getThumbUrl())
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(customViewHolder.imageView);

        customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(feedItem, position);
            }
        });

        customViewHolder.titleTextView.setText(feedItem.getTitle());
        customViewHolder.nameTextView.setText(feedItem.getvName());
    }

    @Override
    public int getItemCount() {
        // An absent list counts as zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public void filterList(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing and then refilling from tempList keeps the order of the full list, and an empty
        // query restores every item. Example: "LOOP" becomes "loop" and keeps only items whose
        // title or vName contains it.
        feedItemList.clear();
        if(charText.length() == 0) {
            feedItemList.addAll(tempList);
        } else {
            for(VideoItem item : tempList) {
                if(item.getTitle().toLowerCase(Locale.getDefault()).contains(charText) ||
                        item.getvName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    feedItemList.add(item);
                }
            }
        }
        // Full refresh, since any number of rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not repeat findViewById.
     * tv_desc receives vName.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView titleTextView;
        protected TextView nameTextView;

        public CustomViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imv_thumbnail);
            this.titleTextView = (TextView) view.findViewById(R.id.tv_title);
            this.nameTextView = (TextView) view.findViewById(R.id.tv_desc);
        }
    }
}
