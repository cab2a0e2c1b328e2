/*
 * Callback an adapter uses to report a tapped item and its position.
 */
package bn.bjt.apps.interfaces;

import bn.bjt.apps.beans.VideoItem;

public interface ItemClickListener {
    void onItemClick(VideoItem item, int pos);
}
