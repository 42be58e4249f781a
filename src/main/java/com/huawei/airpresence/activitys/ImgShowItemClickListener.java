/*
 * Toggles the selection of a tapped grid image: the item is flipped and redrawn, its bean from
 * PictureUtil.beanMap is added to or removed from the activity's selected list, and the activity's
 * selection state is then refreshed.
 */
package com.huawei.airpresence.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.airpresence.browser.ImageGridAdapter;
import com.huawei.airpresence.util.ImgShowPath;
import com.huawei.picture.PictureUtil;

final class ImgShowItemClickListener implements AdapterView.OnItemClickListener {

    final AirImgShowActivity activity;

    /**
     * Adapter that supplies the tapped items and redraws them.
     */
    private ImageGridAdapter selection;

    ImgShowItemClickListener(
            AirImgShowActivity airImgShowActivity, ImageGridAdapter adapter) {
        activity = airImgShowActivity;
        selection = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ImgShowPath item = selection.getItemAt(position);
        // A tap is ignored, with the item's flag unchanged, when the item has no path, the path
        // has no entry in beanMap, or the activity has no list.
        if (item.getImgPath() == null) {
            return;
        }
        if (PictureUtil.beanMap == null || PictureUtil.beanMap.get(item.getImgPath()) == null) {
            return;
        }

        if (activity.selectedItems == null) {
            return;
        }

        // The flag is flipped before the list changes, so isSelected below gives the new state;
        // for example, an unselected item becomes selected and its bean is added.
        item.setSelected(!item.isSelected());
        selection.refreshItem(item);
        if (item.isSelected()) {
            activity.selectedItems.add(PictureUtil.beanMap.get(item.getImgPath()));
        } else {
            activity.selectedItems.remove(PictureUtil.beanMap.get(item.getImgPath()));
        }
        AirImgShowActivity.refreshSelectionState(activity);
    }
}
