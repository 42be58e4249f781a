/*
 * Click handler that, on any click, hides the owning browser activity's reader view and then its
 * menu layout.
 */
package com.huawei.airpresence.activitys;

import android.view.View;

final class AirFileBrowserClickListener implements View.OnClickListener
{
    final AirFileBrowserActivity owner;
    
    AirFileBrowserClickListener(AirFileBrowserActivity launcher)
    {
        owner = launcher;
    }

    @Override
    public final void onClick(final View view)
    {
        owner.readerView.hide();
        owner.menuLayout.hide();
    }
}
