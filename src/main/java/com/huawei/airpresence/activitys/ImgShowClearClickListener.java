/*
 * Click listener that empties the image screen's selection and then closes the screen.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class ImgShowClearClickListener implements View.OnClickListener {

    final AirImgShowActivity activity;

    ImgShowClearClickListener(
            AirImgShowActivity airImgShowActivity) {
        activity = airImgShowActivity;
    }

    @Override
    public final void onClick(View view) {
        // With a null list nothing is cleared, but the screen is still finished.
        if (activity.selectedItems != null) {
            activity.selectedItems.clear();
            // The static helper receives the activity only after its list is already empty.
            AirImgShowActivity.clearSelectedItems(activity);
        }
        activity.finish();
    }
}
