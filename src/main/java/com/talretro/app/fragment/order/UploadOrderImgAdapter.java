/*
 * Manages a list of image tiles that ends in an "add" tile, and uploads each picked image. Tapping
 * the add tile records its position and asks the host fragment to open the camera or gallery.
 * uploadImage puts a pending item at the front and starts an upload through OpenApi2, keyed in
 * pendingUploads. onResult takes the item back out, stores its remote URL and marks it uploaded;
 * getUploadedUrls joins those URLs with commas.
 */
package com.talretro.app.fragment.order;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretro.app.R;
import com.talretro.app.fragment.BaseFragment;
import com.talretro.app.holder.FragmentViewHolder;
import com.talretro.app.holder.HeaderFooterAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.http.network.listener.ResponseListener;
import com.http.network.model.RequestWork;
import com.http.network.model.ResponseWork;
import com.work.api.open.OpenApi2;
import com.work.api.open.model.OSSUploadFileReq;
import com.work.api.open.model.OSSUploadFileResp;
import com.work.util.ToastUtil;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class UploadOrderImgAdapter extends HeaderFooterAdapter<UploadImgItem> implements ResponseListener {
    private BaseFragment hostFragment;
    private int pickedTilePosition;
    /**
     * Keys compare by reference, so onResult finds an item only for the exact request object
     * passed to uploadFile; entries leave on that callback, whether it succeeds or fails.
     */
    private final Map<RequestWork, UploadImgItem> pendingUploads = new IdentityHashMap<>();

    /**
     * The seed item carries the "addLogo" marker, which the view holder checks to draw the camera
     * tile; it is the only item at start.
     */
    public UploadOrderImgAdapter(BaseFragment fragment) {
        super(fragment);
        hostFragment = fragment;
        List<UploadImgItem> data = new ArrayList<>();
        UploadImgItem img = new UploadImgItem();
        img.setImgUrl("addLogo");
        img.setLocalPath("addLogo");
        data.add(img);
        addData(data);
    }

    @Override
    public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UploadImgViewHolder(parent);
    }

    public void uploadImage(final String path) {
        try {
            UploadImgItem image = new UploadImgItem();
            image.setLocalPath(path);
            image.setUploaded(false);
            // Inserting at index 0 keeps the add tile last, which getUploadedUrls depends on, and
            // puts the newest image first.
            getData().add(0, image);
            notifyDataSetChanged();

            OSSUploadFileReq request = new OSSUploadFileReq();
            request.setLocalPath(path);
            request.setContext(hostFragment.getContext());
            pendingUploads.put(request, image);
            // pickedTilePosition is the adapter position of the tile last tapped. It travels with
            // the request and comes back in onResult as position param 0.
            OpenApi2.getInstance().uploadFile(request, this, pickedTilePosition);
        } catch (Exception e) {
            // Any exception here is only logged; nothing is shown to the user.
            Log.e("SLog",getClass().getSimpleName()+"\t"+"Upload try anomalies");
        }
    }

    /**
     * Items with no URL yet, meaning uploads still pending, are skipped. With tiles [u2, pending,
     * u1, add] the result is "u2,u1", newest first; with only the add tile it is empty.
     */
    public StringBuffer getUploadedUrls(){
        StringBuffer ids = new StringBuffer();
        List<UploadImgItem> items = getData();
        // the last item is the "add" button and is left out
        for(int i = 0; i < items.size(); i++){
            if(i< items.size()-1 && items.get(i).getImgUrl() != null){
                if(ids.length() > 0){
                    ids.append(",");
                }
                ids.append(items.get(i).getImgUrl());
            }
        }
        return ids;
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // Removing before the success check also clears failed requests from the map.
        UploadImgItem uploadItem = pendingUploads.remove(request);
        if (response.isSuccess()) {
            String imgUrl = ((OSSUploadFileResp) response).getImgUrl();
            // index of the image this request was made for, looked up from the item kept with the request
            int position = getData().indexOf(uploadItem);
            // A negative index means the item is no longer in the list, or uploadItem is null
            // because the request was not in the map; the URL is then dropped.
            if (position < 0) {
                return;
            }
            getItem(position).setUploaded(true);
            getItem(position).setImgUrl(imgUrl);
            notifyItemChanged(position);
        } else {
            // The toast shows position param 0 minus 2, so a request sent with position 4 reads
            // "第2上传失败" (upload 2 failed). The item stays in the list, not uploaded.
            ToastUtil.showText(hostFragment.getContext(),
                    "第" + String.valueOf((Integer) response.getPositionParams(0) - 2) + "上传失败");
            Log.i("SLog", "图片上传失败：" + response.getPositionParams(0));
        }
    }

    /**
     * Draws either the add tile or an image tile; listeners are set on every bind because holders
     * are reused.
     */
    public class UploadImgViewHolder extends FragmentViewHolder<BaseFragment, UploadImgItem> {
        @BindView(R.id.img_del)
        ImageView imgDel;
        @BindView(R.id.img)
        SimpleDraweeView img;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.desc)
        TextView desc;


        public UploadImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_uploadimg, hostFragment);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final UploadImgItem data) {
            imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item at the holder's position at tap time; this button is
                    // visible only once the image has uploaded.
                    getData().remove(getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
            // The marker in imgUrl selects the add tile; real items hold null there until onResult
            // stores the returned URL.
            if("addLogo".equals(data.getImgUrl())){
                img.setImageResource(R.mipmap.xiangji);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.activity.showListDialog(new String[]{"拍照","相册"}, new com.flyco.dialog.listener.OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Set when a dialog choice is made, not on the tile tap, so
                                // uploadImage sends the position from the last choice.
                                pickedTilePosition = getAdapterPosition();
                                if (position == 0) {
                                    fragment.onOpenCamera();
                                } else if (position == 1) {
                                    fragment.onOpenPhoto();
                                }
                            }
                        });
                    }
                });
                imgDel.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
            } else {
                // The empty listener replaces the picker handler that a reused holder may still
                // carry from the add tile.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                ImageLoader2.getInstance().load(img,data.getLocalPath(),false,-1);
                // The spinner shows until onResult marks the item uploaded, and delete is offered
                // only after that.
                if(data.isUploaded()){
                    progress.setVisibility(View.GONE);
                    imgDel.setVisibility(View.VISIBLE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                    imgDel.setVisibility(View.GONE);
                }
            }
        }
    }
}
