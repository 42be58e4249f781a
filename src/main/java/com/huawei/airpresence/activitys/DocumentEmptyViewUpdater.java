/*
 * Switches the file browser between its document list and its empty placeholder based on the size
 * of the list passed in, reaching every view through the static holder.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

import com.huawei.airpresence.R;

import java.util.List;

final class DocumentEmptyViewUpdater implements Runnable {

    /**
     * Raw list; only its size is read.
     */
    final List documents;

    DocumentEmptyViewUpdater(List docs) {
        this.documents = docs;
    }

    @Override
    public final void run() {
        // A null list view means the views are not set up yet, so nothing changes; the holder's
        // activity itself must already be set or this line throws.
        if (AirFileBrowserActivity.sActivityHolder.activity.fileListView == null) {
            return;
        }

        // Size 0 hides the list and shows the placeholder with the no-documents text; any other
        // size, such as 3, shows the list and hides the placeholder.
        if (documents.size() == 0) {
            AirFileBrowserActivity.sActivityHolder.activity.fileListView
                    .setVisibility(View.GONE);
            AirFileBrowserActivity.sActivityHolder.activity.noDocumentView
                    .setVisibility(View.VISIBLE);
			AirFileBrowserActivity.sActivityHolder.activity.noDocumentText.setText(AirFileBrowserActivity.sActivityHolder.activity.
                    getString(R.string.air_presence_no_documents_text));
		} else {
            AirFileBrowserActivity.sActivityHolder.activity.fileListView
                    .setVisibility(View.VISIBLE);
            AirFileBrowserActivity.sActivityHolder.activity.noDocumentView
                    .setVisibility(View.GONE);
        }
    }

}
