/*
 * Manages a grid of live-stream cover images for a host fragment and keeps the grid in step with
 * the server. addCover appends a local image, compresses it on a new thread and uploads it.
 * onResult is the one callback for all four requests: it chains a finished upload into saveCover,
 * then either makes the saved cover current (on a LiveStartFragment host) or just redraws its
 * cell. deleteCover and updateCover send requests keyed by row position, and onResult applies
 * their replies. The holder reads the adapter's selected position to hide the delete button, and
 * when nothing is selected it adopts the cover flagged as current.
 */
package com.talretro.app.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.fragment.LiveChangeCoverFragment;
import com.talretro.app.fragment.LiveStartFragment;
import com.talretro.app.fragment.homepage.BigPicFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.talretro.app.navigation.RandomCodeCounter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.LiveApi;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.OSSUploadFileReq;
import com.work.api.open.model.OSSUploadFileResp;
import com.work.api.open.model.client.live.OpenCover;
import com.work.api.open.model.live.DelLiveCoverReq;
import com.work.api.open.model.live.DelLiveCoverResp;
import com.work.api.open.model.live.SaveLiveCoverReq;
import com.work.api.open.model.live.SaveLiveCoverResp;
import com.work.api.open.model.live.UpdateLiveCoverReq;
import com.work.api.open.model.live.UpdateLiveCoverResp;
import com.work.util.FileUtils;
import com.work.util.ScreenUtil;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;

public class UploadCoverAdapter extends HeaderFooterAdapter<OpenCover> implements ResponseListener {
    /**
     * Supplies context, token, progress dialogs, navigation and pickers; a LiveStartFragment host
     * keeps a single cover, hides delete controls and ignores taps on covers.
     */
    private BaseFragment hostFragment;
    /**
     * When true, tapping a cover on a non-start host selects it, makes it current on the server
     * and finishes the activity instead of opening the large-picture page.
     */
    private boolean selectMode;
    /**
     * May be null; told after a save on non-start hosts and after a successful update on the start
     * page.
     */
    private CoverChangeListener listener;


    public UploadCoverAdapter(BaseFragment fragment) {
        super(fragment);
        this.hostFragment = fragment;
    }

    // one extra slot for the "add cover" item
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    /**
     * Returns the smaller of the rounded height and width ratios, or 1 when the image fits.
     * Example: height 1920 and width 1080 against 800 by 480 give round(2.4)=2 and round(2.25)=2,
     * so 2; a height of 1000 gives round(1.25)=1, so no reduction.
     */
    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    @Override
    public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UploadImgViewHolder(parent);
    }


    /**
     * Asks the server to delete the cover at position, and onResult removes the row when the reply
     * arrives. A cover without a server id is still uploading, so only a toast is shown and
     * nothing is sent.
     */
    public void deleteCover(int position) {
        OpenCover openCover = getData().get(position);
        String id = openCover.getId();
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showText(hostFragment.getContext(), "正在上传...");
            return;
        }
        hostFragment.showProgressLoading();
        DelLiveCoverReq req = new DelLiveCoverReq();
        req.setToken(hostFragment.getToken3());
        req.setId(id);
        // The position rides along with the request, and onResult reads it back with
        // getPositionParams(0).
        LiveApi.getInstance().sendDelLiveCover(req, UploadCoverAdapter.this, position);
    }

    public interface CoverChangeListener {
        void onCoverChanged();
    }

    public void setCoverChangeListener(CoverChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Appends the cover, then uploads, saves and, on the start page, makes it current. Each step
     * carries the cover itself, so rows removed meanwhile don't change which cover is saved.
     */
    public void addCover(final String path) {
        final OpenCover openCover = new OpenCover();
        openCover.setCoverUrl(path);
        // On the start page the list holds only the cover being added, so earlier rows are dropped
        // first.
        if (hostFragment instanceof LiveStartFragment) {

            clearData();
        }
        final int position = getData().size();
        getData().add(position, openCover);
        // The row appears before the upload starts; its missing id makes the holder show the
        // spinner until the save reply fills the id in.
        notifyDataSetChanged();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSUploadFileReq req = new OSSUploadFileReq();
                // compressImage, which decodes the file twice and writes a new one, runs on this
                // new thread rather than the caller's.
                req.setLocalPath(compressImage(path));
                req.setContext(hostFragment.getContext());
                OpenApi2.getInstance().uploadFile(req, UploadCoverAdapter.this, openCover);
            }
        }).start();
    }

    /**
     * Saves an uploaded URL as a live cover; the cover object goes along so that the save reply
     * can give it its server id.
     */
    public void saveCover(String url, OpenCover openCover) {
        SaveLiveCoverReq saveLiveCoverReq = new SaveLiveCoverReq();
        saveLiveCoverReq.setToken(hostFragment.getToken3());
        saveLiveCoverReq.setCoverUrl(url);
        LiveApi.getInstance().sendSaveLiveCover(saveLiveCoverReq, UploadCoverAdapter.this, openCover);
    }

    public void setSelectMode(boolean isSelect) {
        this.selectMode = isSelect;
    }

    /**
     * Returns the path of a downscaled copy saved through FileUtils under "temp", or the input
     * path if the file cannot be decoded. The first pass only reads the size; the second decodes
     * at calculateSampleSize for 480 by 800, so a 1920 by 1080 image is decoded at 960 by 540.
     */
    public String compressImage(String imageUrl) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置为true,decodeFile先不创建内存保存图片，只返回一些图片的参数，如宽、高、类型等
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the returned bitmap is null and only outWidth and outHeight
        // are filled in.
        Bitmap bitmap = BitmapFactory.decodeFile(imageUrl, options); // 调用decodeFile解析图片参数
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imageUrl, options);
        if (bitmap == null) {
            return imageUrl;
        }
        String compressImage = new FileUtils(hostFragment.getContext()).saveBitmap("temp", bitmap);
        bitmap.recycle();
        return compressImage;
    }


    /**
     * Offers three sources for a cover. Choice 0 opens LiveChangeCoverFragment with isSelect true,
     * choice 1 starts the image selector without a camera for a result under
     * RandomCodeCounter.secondCode, and choice 2 opens the camera; the host fragment receives the
     * results.
     */
    public void selectCover() {
        hostFragment.activity.showItemDialog(new String[]{"我的相册", "本地相册", "拍照"}, new com.flyco.dialog.listener.OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the label array above, so these branches must follow its order.
                if (position == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSelect", true);
                    hostFragment.openPage(LiveChangeCoverFragment.class, bundle);
                } else if (position == 1) {
                    Intent intent = new Intent(hostFragment.activity, ImagesSelectorActivity.class);
                    intent.putExtra(com.zfdang.multiple_images_selector.SelectorSettings.SELECTOR_MAX_IMAGE_NUMBER, com.zfdang.multiple_images_selector.SelectorSettings.mMaxImageNumber);
                    intent.putExtra("selector_show_camera", false);
                    hostFragment.startActivityForResult(intent, RandomCodeCounter.secondCode);
                } else if (position == 2) {
                    hostFragment.onOpenCamera();
                }

            }
        });
    }

    /**
     * Makes the cover at position current on the server, and onResult handles the reply. Covers
     * without an id are skipped with a toast, and the start page shows no progress dialog.
     */
    public void updateCover(int position) {
        OpenCover openCover = getData().get(position);
        String id = openCover.getId();
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showText(hostFragment.getContext(), "正在上传...");
            return;
        }
        // Posted before the request is sent, so subscribers get the cover even if the server later
        // rejects the update.
        org.greenrobot.eventbus.EventBus.getDefault().post(openCover);
        if (!(hostFragment instanceof LiveStartFragment))
            hostFragment.showProgressLoading();
        UpdateLiveCoverReq req = new UpdateLiveCoverReq();
        req.setId(id);
        req.setType(1);
        req.setToken(hostFragment.getToken3());
        LiveApi.getInstance().sendUpdateLiveCover(req, UploadCoverAdapter.this, position);
    }

    private int hiddenPosition;

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        hostFragment.dismissProgress();
        if (response.isSuccess()) {
            if (response instanceof OSSUploadFileResp) {
                // A successful upload chains into save and forwards the same cover.
                saveCover(((OSSUploadFileResp) response).getImgUrl(), (OpenCover) response.getPositionParams(0));

            } else if (response instanceof SaveLiveCoverResp) {
                SaveLiveCoverResp resp = (SaveLiveCoverResp) response;

                SaveLiveCoverReq req = (SaveLiveCoverReq) request;
                OpenCover openCover = (OpenCover) response.getPositionParams(0);
                // indexOf gives the cover's current row, or -1 if it is gone; the id set next is
                // what hides the cell's spinner on redraw.
                int position = getData().indexOf(openCover);
                openCover.setId(resp.getId());
                if (hostFragment instanceof LiveStartFragment) {

                    // On the start page addCover left this cover as the only row, so index 0 makes
                    // it current.
                    updateCover(0);
                } else {
                    notifyItemChanged(position);
                    if (listener != null) listener.onCoverChanged();
                }
            } else if (response instanceof DelLiveCoverResp) {
                int position = (Integer) response.getPositionParams(0);
                // Keeps the selection on the same cover: with row 3 selected, deleting row 1 moves
                // the selection to 2. The selected cell itself has no delete button.
                if (position < getSelectedPosition()) {
                    setSelectedPosition(getSelectedPosition() - 1);
                }
                removeItem(position);
                notifyDataSetChanged();
            } else if (response instanceof UpdateLiveCoverResp) {
                int position = (Integer) response.getPositionParams(0);
                UpdateLiveCoverResp resp = (UpdateLiveCoverResp) response;
                OpenCover openCover = getData().get(position);
                if (!(hostFragment instanceof LiveStartFragment)) {
                    // Other hosts move the selection to the updated row; the start page keeps the
                    // selection and notifies the listener instead.
                    setSelectedPosition(position);
                } else if (listener != null) {
                    listener.onCoverChanged();
                }
                // Marks the model current, then redraws the selected cell and the cell that
                // getLastPosition reports.
                openCover.setIsCurrent(1);
                notifyItemChanged(getSelectedPosition());
                notifyItemChanged(getLastPosition());
            }
        } else ToastUtil.showText(hostFragment.getContext(), response.getMessage());

    }


    public class UploadImgViewHolder extends FragmentViewHolder<BaseFragment, OpenCover> {
        int coverHeight;
        @BindView(R.id.img)
        SimpleDraweeView img;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.img_del)
        ImageView imgDel;
        @BindView(R.id.cover_item)
        RelativeLayout coverItem;
        @BindView(R.id.layout_add)
        LinearLayout layoutAdd;
        @BindView(R.id.layout_img)
        RelativeLayout layoutImg;

        public UploadImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_upload_livecover, hostFragment);
            ButterKnife.bind(this, itemView);
            // The cell height is half of ScreenUtil.getScreenWidth, so a width of 1080 gives 540;
            // it is computed once per holder and applied on each bind.
            coverHeight = ScreenUtil.getScreenWidth(getContext()) / 2;
        }

        @Override
        public void bind(OpenCover cover) {
            if (hiddenPosition != 0 && hiddenPosition == getAdapterPosition()) {
                coverItem.setVisibility(View.GONE);
                return;
            }
            // When nothing is selected yet (-1), the first bound cover flagged current takes the
            // selection through setSelectedPositionQuietly rather than setSelectedPosition.
            if (getSelectedPosition() == -1&&cover!=null&&cover.getIsCurrent()==1) {
                setSelectedPositionQuietly(getAdapterPosition());
            }
            if (getSelectedPosition() == getAdapterPosition()) {
                imgDel.setVisibility(View.GONE);
            } else imgDel.setVisibility(View.VISIBLE);
            // The cast requires the cell to sit directly in a RecyclerView laid out by a
            // GridLayoutManager.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) coverItem.getLayoutParams();
            params.height = coverHeight;
            // A null cover is drawn as the add panel, whose dialog hands camera and photo picking
            // to the fragment.
            if (cover == null) {
                layoutAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.activity.showItemDialog(new String[]{"拍照", "相册"}, new com.flyco.dialog.listener.OnOperItemClickL() {

                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0) {
                                    fragment.onOpenCamera();
                                } else if (position == 1) {
                                    fragment.onOpenPhoto();
                                }
                            }
                        });
                    }
                });
                layoutImg.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.VISIBLE);
            } else {
                final String url = cover.getCoverUrl();
                ImageLoader2.getInstance().load(img, url, false, R.drawable.zhanweitu_half);
                layoutImg.setVisibility(View.VISIBLE);
                layoutAdd.setVisibility(View.GONE);


                layoutImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the start page a tap on a cover does nothing.
                        if (hostFragment instanceof LiveStartFragment) {
                        } else {
                            if (selectMode) {
                                int position = getAdapterPosition();
                                setSelectedPosition(position);
                                updateCover(position);
                                hostFragment.activity.finish();
                            } else {
                                Bundle b = new Bundle();
                                // The whole list is passed, cast to ArrayList for putSerializable,
                                // so the data must really be an ArrayList; currentItem is this
                                // cell's row.
                                b.putSerializable("image", (ArrayList) getData());
                                b.putInt("currentItem", UploadImgViewHolder.this.getAdapterPosition());
                                hostFragment.openPage(BigPicFragment.class, b);

                            }
                        }
                    }
                });

                if (hostFragment instanceof LiveStartFragment) {
                    imgDel.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                } else {
                    imgDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is read when the button is clicked, not when the cell is
                            // bound, so earlier removals are taken into account.
                            deleteCover(UploadImgViewHolder.this.getAdapterPosition());
                        }
                    });
                    // The spinner shows while the cover has no server id, which the save reply
                    // supplies.
                    if (!TextUtils.isEmpty(cover.getId())) {
                        progress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }


}
