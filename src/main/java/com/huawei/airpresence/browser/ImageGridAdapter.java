/*
 * Grid adapter of ImgShowPath items that shows a placeholder in each cell and defers real
 * thumbnails until scrolling settles. getView binds the placeholder and tags each ImageView with
 * its image path. loadBitmaps later finds cells by that tag and asks a BitmapLruCache for the
 * bitmap of the matching PictureBean in the shared map. onScroll records the visible range and
 * loads once on the first non-empty report after construction or resumeLoading. After that, images
 * load only when scrolling goes idle or a touch ends after a scroll, and the loader is released
 * while scrolling continues. attachScrollListener must be called for any scroll-driven loading to
 * happen.
 */
package com.huawei.airpresence.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.huawei.airpresence.R;
import com.huawei.airpresence.util.ImgShowPath;
import com.huawei.airpresenceservice.log.UiLog;
import com.huawei.airpresenceservice.util.StringUtils;
import com.huawei.picture.BitmapLruCache;
import com.huawei.picture.ImageSize;
import com.huawei.picture.PictureBean;
import com.huawei.picture.PictureUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * .
 * <图片grid viewadpter>
 */
public final class ImageGridAdapter extends BaseAdapter
        implements View.OnTouchListener, AbsListView.OnScrollListener {

    // 图片路径集合
    private List items;

    // 要显示图片的控件
    private AbsListView listView;

    private ImageView currentView;

    private Context context;// 上下文

    // 处理后的bitmap集合
    private Map bitmapMap = new HashMap(0);

    // 图片加载
    private BitmapLruCache imageLoader;

    private int firstVisible;

    private int visibleCount;

    /**
     * True until the first non-empty onScroll triggers an initial load; resumeLoading sets it
     * again.
     */
    private boolean needsLoad = true;

    /**
     * Set by every onScroll and cleared when a load runs, so going idle or lifting a finger after
     * a scroll loads just once.
     */
    private boolean scrollPending = false;

    public ImageGridAdapter(final Context context, List items, final AbsListView listView) {
        super();
        this.context = context;
        this.items = items;
        this.listView = listView;

        // 获取已经处理过的bitmapMap
        if (null != PictureUtil.beanMap) {
            this.bitmapMap = PictureUtil.beanMap;
        }

        imageLoader = new BitmapLruCache(new ImageSize());
        listView.setOnTouchListener(this);
    }

    /**
     * Reuses the holder when the view's tag is one; otherwise it inflates a new cell. With bUpdate
     * false (the normal getView path), the image view is re-tagged with the item path and reset to
     * the placeholder. With bUpdate true, only the selection marks are redrawn and any loaded
     * bitmap stays in place.
     */
    private View bindView(final int position, View convertView, boolean bUpdate) {
        ImageGridViewHolder holder = null;
        ImgShowPath imgShowPath = getItemAt(position);
        if ((convertView == null || convertView.getTag() == null
                || !(convertView.getTag() instanceof ImageGridViewHolder))) {

            convertView = LayoutInflater.from(context).inflate(R.layout.air_presence_imgsitem, null);
            holder = new ImageGridViewHolder();

            holder.checkboxView = convertView.findViewById(R.id.air_presence_imagecheckBox);
            holder.imageView = (ImageView) convertView.findViewById(R.id.air_presence_imageView);
            holder.selectView = (CheckBox) convertView.findViewById(R.id.air_presence_imgcheckselect);

            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }

        if (!bUpdate) {
            holder.imageView.setTag(imgShowPath.getImgPath());
            holder.imageView.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.air_presence_gridview_background));
        }

        holder.checkboxView.setSelected(imgShowPath.isSelected());

        holder.selectView
                .setBackgroundResource(imgShowPath.isSelected() ? R.drawable.air_presence_selected : R.drawable.air_presence_not_selected);

        return convertView;
    }

    /**
     * Walks positions from firstVisibleItem up to firstVisibleItem+visibleItem-1; for example, 8
     * and 4 give 8 through 11. Each cell is found by its path tag, and cells not currently
     * attached are skipped. A null bitmap from the cache leaves the placeholder, and the callback
     * passed to the loader sets the bitmap when it is delivered.
     */
    private void loadBitmaps(int firstVisibleItem, int visibleItem) {
        Bitmap bitmap = null;
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItem; i++) {

            // 获取每个对应的缩略图对象
            ImgShowPath showPath = (ImgShowPath) items.get(i);
            String path = showPath.getImgPath();
            PictureBean bean = (PictureBean) bitmapMap.get(path);

            currentView = (ImageView) listView.findViewWithTag(path);

            ImageGridBitmapCallback gridBitmapCallback = new ImageGridBitmapCallback();

            if (null != currentView) {
                if (null != imageLoader) {
                    bitmap = imageLoader.loadBitmap(bean, currentView, gridBitmapCallback);
                }
                if (null != bitmap) {
                    currentView.setImageBitmap(bitmap);
                } else {
                    currentView.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.air_presence_gridview_background));
                }
            }
        }
    }

    public final ImgShowPath getItemAt(final int position) {
        return (ImgShowPath) items.get(position);
    }

    public final void attachScrollListener() {
        if (null != listView) {
            listView.setOnScrollListener(this);
        }
    }

    /**
     * Rebinds only the visible cell whose path equals the item's path, with bUpdate true so its
     * image is kept and only the selection marks change. A null item or an empty path returns
     * without changes, and items outside the visible range wait for the next getView.
     */
    public final void refreshItem(final ImgShowPath imgItem) {
        if (null == imgItem) {
            UiLog.verbose("imgItem is null");
            return;
        }
        if (null != listView) {
            String clickedImgpath = imgItem.getImgPath();
            if (StringUtils.isEmpty(clickedImgpath)) {
                UiLog.verbose("clickedImgpath is null or enpty");
                return;
            }

            // 获得当前页面第一个可视项和最后一个可视项
            int start = listView.getFirstVisiblePosition();
            int end = listView.getLastVisiblePosition();

            // 在第一个可视项和最后一个可视项，刷新能显示的点击的imageview
            for (int i = start; i <= end; i++) {
                ImgShowPath showPath = getItemAt(i);
                String path = showPath.getImgPath();
                if (clickedImgpath.equals(path)) {
                    // getChildAt takes an index relative to the first visible position; for
                    // example, position 14 with start 12 is child 2.
                    View view = listView.getChildAt(i - start);
                    bindView(i, view, true);
                    break;
                }
            }
        }
    }

    public final void resumeLoading() {
        // Only re-arms the initial load, which then runs on the next onScroll with a non-zero
        // visible count.
        this.needsLoad = true;
    }

    /**
     * Releases the loader held by this adapter, if any.
     */
    public final void cancelLoading() {
        if (null != imageLoader) {
            imageLoader.release();
        }
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(final int pos) {
        return getItemAt(pos);
    }

    public final long getItemId(final int postion) {
        return postion;
    }

    public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
        return bindView(position, convertView, false);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItemParam, int visibleItemParam, int totalItemCount) {
        firstVisible = firstVisibleItemParam;
        visibleCount = visibleItemParam;
        scrollPending = true;

        if (needsLoad && visibleItemParam > 0) {
            loadBitmaps(firstVisible, visibleCount);
            needsLoad = false;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // State changes with no scroll recorded since the last load are ignored.
        if (!scrollPending) {
            return;
        }
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
            scrollPending = false;
            loadBitmaps(firstVisible, visibleCount);
        } else {
            // While still scrolling, calls releaseNow on the loader instead of loading.
            imageLoader.releaseNow();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP after an unhandled scroll triggers a load; every path returns false, so
        // the list still handles the touch itself.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (!scrollPending) {
            return false;
        }
        scrollPending = false;
        loadBitmaps(firstVisible, visibleCount);

        return false;
    }

}
