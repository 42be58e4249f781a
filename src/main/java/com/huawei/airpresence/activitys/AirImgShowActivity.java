/*
 * Image picker screen that shows the paths passed in the launching intent as a grid and returns
 * the chosen ones to the caller. onCreate wraps each path in an ImgShowPath, fills allItems and
 * hands it to ImageGridAdapter. Item clicks and the back button go to helper listeners that work
 * on this activity's fields. refreshSelectionState keeps the title and the done button in step
 * with selectedItems, and sendfiles sends that list back with result code 257.
 */
package com.huawei.airpresence.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.browser.ImageGridAdapter;
import com.huawei.airpresence.callback.CancelListener;
import com.huawei.airpresence.util.ImgShowPath;
import com.huawei.airpresence.view.AirImgShowRootLayout;
import com.huawei.airpresenceservice.log.UiLog;

import java.util.ArrayList;

public class AirImgShowActivity extends Activity implements
        CancelListener {

    /**
     * Title text; stays null if the intent carries no extras.
     */
    String selectedFileName;

    private AirImgShowRootLayout rootLayout;

    private GridView gridView;

    TextView titleText;

    private ImageGridAdapter adapter;

    View doneButton;

    private View backButton;

    /**
     * One ImgShowPath per incoming path, in the order given; its size is the total in the title
     * count.
     */
    ArrayList allItems = new ArrayList(0);

    /**
     * Chosen items; clearSelectedItems can set it to null, after which refreshSelectionState does
     * nothing.
     */
    ArrayList selectedItems = new ArrayList(0);

    private Bundle extras;

    private ArrayList pathList;

    static ArrayList clearSelectedItems(AirImgShowActivity activity) {
        activity.selectedItems = null;
        return null;
    }

    // 根据已选数量刷新标题和完成按钮
    static void refreshSelectionState(AirImgShowActivity activity) {
        if (activity.selectedItems == null) {
            return;
        }
        if (activity.selectedItems.size() > 0) {
            activity.titleText.setText(activity.selectedFileName + "(" + activity.selectedItems.size()
                    + "/" + activity.allItems.size() + ")");
            activity.doneButton.setEnabled(true);
        } else {
            activity.titleText.setText(activity.selectedFileName);
            activity.doneButton.setEnabled(false);
        }
    }
    
    @Override
    public final void onCancel() {
        // The adapter is null if onCreate returned early or after onDestroy, so loading resumes
        // only while it exists.
        if (adapter != null) {
            adapter.resumeLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.air_presence_photogrally);
        final Intent intent = getIntent();
        // With no intent no views are set up and adapter stays null; onCancel and onDestroy both
        // check for that.
        if (intent == null) {
            UiLog.verbose("the intent is null.");
            return;
        }
        rootLayout = (AirImgShowRootLayout) findViewById(R.id.air_presence_photogrally_root);
        if (rootLayout != null) {
            rootLayout.setCancelListener(this);
        }
        
        gridView = (GridView) findViewById(R.id.air_presence_photo_gridView);
        titleText = (TextView) findViewById(R.id.air_presence_photo_Txt);
        doneButton = findViewById(R.id.air_presence_done_Txt);
        
        doneButton.setClickable(true);
        doneButton.setEnabled(false);
        backButton = (View) findViewById(R.id.air_presence_photo_back_btn);
        backButton.setOnClickListener(new ImgShowClearClickListener(this));
    
        extras = intent.getExtras();
        if (extras != null){
            pathList = extras
                    .getStringArrayList("pathStrList");
            final int count = pathList.size();
            for (int i = 0; i < count; i++) {
                ImgShowPath imgPath = new ImgShowPath();
                
                imgPath.setImgPath((String) pathList.get(i));
                
                allItems.add(imgPath);
            }
            selectedFileName = extras.getString("selectedfilename");
        }
        titleText.setText(selectedFileName);
        
        adapter = new ImageGridAdapter(this, allItems, gridView);
        adapter.attachScrollListener();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ImgShowItemClickListener(this, adapter));
    }
    
    @Override
    protected void onDestroy() {
        // Stops outstanding image loading, and nulls the adapter so a later onCancel no longer
        // reaches it.
        if (adapter != null) 
        {
            UiLog.warn("clearCach.");
            adapter.cancelLoading();
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the selected images to the caller and closes.
     * 
     */
    public void sendfiles(final View view){
        // The whole selectedItems list goes back under the key airpresencepic; the caller must
        // check for result code 257.
        final Intent intent = new Intent();
        intent.putExtra("airpresencepic", selectedItems);
        this.setResult(257, intent);
        finish();
    }
}
