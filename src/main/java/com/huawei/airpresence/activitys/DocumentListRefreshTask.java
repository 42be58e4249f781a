/*
 * Reads the app's selected paths, hands them to the image list, opens each one as a PDF in list
 * order, then restores the scroll position and invalidates the adapter.
 */
package com.huawei.airpresence.activitys;

import com.huawei.airpresence.app.AirPresenceApp;
import com.huawei.airpresenceservice.log.UiLog;

import java.util.List;

final class DocumentListRefreshTask implements Runnable {

	DocumentListRefreshTask() {

	}

	@Override
	public final void run() {
		List<String> pathList = AirPresenceApp.getInstance().getSelectedItems();
		UiLog.warn("done : " + pathList.size());
		AirFileBrowserActivity.showImageList(pathList);
		if (pathList != null) {
			int size = pathList.size();
			for (int i = 0; i < size; i++) {
				AirFileBrowserActivity.sActivityHolder.activity.openPdf(pathList.get(i));
			}
		}
		// The scroll position is restored only after every path has been opened.
		AirFileBrowserActivity.sActivityHolder.activity.restoreScrollPosition();

		// The adapter may not exist yet, so the invalidate step is skipped when it is null.
		if (AirFileBrowserActivity.sActivityHolder.activity.fileAdapter != null) {
			AirFileBrowserActivity.sActivityHolder.activity.fileAdapter.notifyDataSetInvalidated();
		}
	}
}
