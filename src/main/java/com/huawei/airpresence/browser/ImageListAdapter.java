/*
 * List adapter of image folders, each item a HashMap holding the image path, file name and file
 * count under fixed keys. getView shows a loading placeholder, the name, and the count followed by
 * a localized suffix, and it tags the image view with the path. loadBitmaps later finds rows by
 * that tag and fetches bitmaps through a BitmapLruCache using the caller-supplied
 * path-to-PictureBean map. The constructor installs both scroll and touch listeners. As a result,
 * the first non-empty onScroll loads the initial rows, and later loads run when scrolling goes
 * idle or a touch ends after a scroll.
 */
package com.huawei.airpresence.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.airpresence.R;
import com.huawei.picture.BitmapLruCache;
import com.huawei.picture.ImageSize;
import com.huawei.picture.PictureBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * .
 * <imagelist 的 adpter >
 */
public final class ImageListAdapter extends BaseAdapter
        implements View.OnTouchListener, AbsListView.OnScrollListener {
    private Context context;// context
    private List imageList;// imagelist数据集

    // 处理后的Bitmap集合
    private Map bitmapMap = new HashMap(0);

    /**
     * Keys into each item map; every item must hold a String under each key, since the values are
     * cast to String or CharSequence.
     */
    private String pathKey = "imgpath";
    private String nameKey = "filename";
    private String countKey = "filecount";

    private BitmapLruCache bitmapLoader;

    private AbsListView listView;

    private ImageView currentView;

    private int firstVisible;

    private int visibleCount;

    /**
     * Set by each onScroll and cleared once a load runs for it.
     */
    private boolean scrollPending;

    /**
     * Allows one load from onScroll; resetLoadFlag re-arms it.
     */
    private boolean needsLoad = true;

    public ImageListAdapter(final Context context, final List imageList, Map bitmapMap, final AbsListView listView) {
        super();

        this.context = context;
        this.imageList = imageList;
        this.listView = listView;

        this.listView.setOnScrollListener(this);
        this.listView.setOnTouchListener(this);

        bitmapLoader = new BitmapLruCache(new ImageSize());

        // The map is kept as given, not copied, so entries the caller adds later are seen by
        // loadBitmaps.
        this.bitmapMap = bitmapMap;
    }

    /**
     * Loads positions from firstVisible to firstVisible+visibleCount-1. Rows whose tagged view is
     * not attached are skipped. A null bitmap shows the loading circle, and the FileImageCallback
     * sets the bitmap when it is delivered.
     */
    private void loadBitmaps(int firstVisible, int visibleCount) {
        Bitmap bitmap = null;
        for (int i = firstVisible; i < firstVisible + visibleCount; i++) {
            HashMap item = (HashMap) imageList.get(i);
            String imgpath = (String) item.get(pathKey);
            PictureBean bean = (PictureBean) bitmapMap.get(imgpath);

            currentView = (ImageView) listView.findViewWithTag(imgpath);
            FileImageCallback fileImageCallback = new FileImageCallback();
            if (null != currentView) {
                if (null != bitmapLoader) {
                    bitmap = bitmapLoader.loadBitmap(bean, currentView, fileImageCallback);
                }
                if (null != bitmap) {
                    currentView.setImageBitmap(bitmap);
                } else {
                    currentView.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.air_presence_img_loading_circle));
                }
            }
        }
    }

    public final void resetLoadFlag() {
        needsLoad = true;
    }

    public final int getCount() {
        return imageList.size();
    }

    public final Object getItem(int position) {
        return imageList.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ImgFileViewHolder holder = null;

        if (convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof ImgFileViewHolder)) {
            holder = new ImgFileViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.air_presence_imgfileadapter, null);
            convertView.setBackgroundResource(R.drawable.air_presence_file_list_item_background);

            holder.setImageView((ImageView) convertView.findViewById(R.id.air_presence_filephoto_imgview));
            holder.setCountView((TextView) convertView.findViewById(R.id.air_presence_filecount_textview));
            holder.setNameView((TextView) convertView.findViewById(R.id.air_presence_filename_textview));

            convertView.setTag(holder);
        } else {
            holder = (ImgFileViewHolder) convertView.getTag();
        }

        // Every bind re-tags the view with the path and resets it to the loading image, so a
        // recycled row does not keep the previous item's picture before loadBitmaps runs for it.
        holder.getImageView().setTag(((HashMap) imageList.get(position)).get(pathKey));
        holder.getNameView().setText((CharSequence) ((HashMap) imageList.get(position)).get(nameKey));
        // The count string followed by the localized suffix string.
        holder.getCountView().setText((String) ((HashMap) imageList.get(position)).get(countKey)
                + context.getString(R.string.air_presence_number));

        holder.getImageView().setImageDrawable(context.getResources().
                getDrawable(R.drawable.air_presence_img_loading_circle));

        return convertView;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisib, int visibCount, int totalCount) {
        // ImageList中的第一个可见项
        firstVisible = firstVisib;
        visibleCount = visibCount;
        scrollPending = true;

        if (needsLoad && visibCount > 0) {
            loadBitmaps(firstVisible, visibleCount);
            needsLoad = false;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!scrollPending) {
            return;
        }
        // Idle runs the pending load; any other state calls releaseNow on the loader.
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            scrollPending = false;
            loadBitmaps(firstVisible, visibleCount);
        } else {
            bitmapLoader.releaseNow();
        }

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!scrollPending) {
                // 未发生
                return false;
            }
            // 该次滑动动作已加载图片
            scrollPending = false;
            loadBitmaps(firstVisible, visibleCount);

        }
        // Returns false in every case, so the list still handles the touch.
        return false;
    }
}
