/*
 * Manages a fixed number of image upload slots, which all start empty. An empty slot shows an
 * "add" tile; choosing camera or album there records the slot in uploadPosition, and uploadImage
 * later fills that slot and starts an upload to OSS keyed by the slot index. onResult stores the
 * returned URL in uploadedUrls under the same index, which hides the slot's spinner. Deleting a
 * slot removes its URL, cancels its request and empties it again. getUploadedUrls exposes the
 * slot-to-URL map.
 */
package com.talretro.app.adapter;

import android.text.TextUtils;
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
import com.pelrono.ui.ImageLoader2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传图片Adapter
 */

public class UploadImgAdapter extends HeaderFooterAdapter<String> implements ResponseListener {

    /**
     * Taken from getData() after the empty slots are added. uploadImage and the delete handler
     * edit it in place by slot index before notifying.
     */
    private List<String> imagePaths;
    private int maxCount;
    private BaseFragment hostFragment;
    /**
     * Keyed by slot index, and a key is present only after a successful upload. The view holder
     * uses it to decide whether to show the spinner.
     */
    private Map<Integer, String> uploadedUrls = new HashMap<Integer, String>();
    /**
     * Keyed by slot index, so deleting a slot can cancel its upload.
     */
    private Map<Integer, OSSUploadFileReq> pendingRequests = new HashMap<>();

    public UploadImgAdapter(BaseFragment fragment, String[] descriptions) {
        // With descriptions, the slot count equals their number, and null gives zero slots.
        // descriptions is set after the other constructor has run.
        this(fragment, descriptions == null ? 0 : descriptions.length);
        this.descriptions = descriptions;
    }

    public UploadImgAdapter(BaseFragment fragment, int max) {
        super(fragment);
        this.hostFragment = fragment;
        this.maxCount = max;
        // The slots start as null entries, which TextUtils.isEmpty treats as empty, so each one
        // shows the add tile.
        addData(new String[max]);
        imagePaths = getData();
    }
    String[] descriptions;

    @Override
    public FragmentViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UploadImgViewHolder(parent);
    }

    /**
     * The slot the next picked image goes into. It is set when a picker option is chosen and is 0
     * until then.
     */
    int uploadPosition;

    /**
     * Puts the picked image into the pending slot and redraws it with a spinner. It then uploads
     * with that slot as the position parameter, so onResult can find the slot again. On an
     * exception the error is logged and the slot goes back to the empty "add" tile.
     */
    public void uploadImage(String imgUrl) {
        try {
            imagePaths.remove(uploadPosition);
            imagePaths.add(uploadPosition, imgUrl);
            notifyItemChanged(uploadPosition);
            OSSUploadFileReq req = new OSSUploadFileReq();
            // The request is registered before the upload starts, so deleting the slot can cancel
            // it while the upload is in flight.
            pendingRequests.put(uploadPosition,req);
            req.setLocalPath(imgUrl);
            req.setContext(hostFragment.getContext());
            OpenApi2.getInstance().uploadFile(req, this, uploadPosition);
        } catch (Exception e) {
            Log.e("UploadImgAdapter", "uploadImage failed", e);
            // The reset is guarded because the exception may itself come from an out-of-range slot
            // index.
            if (uploadPosition >= 0 && uploadPosition < imagePaths.size()) {
                pendingRequests.remove(uploadPosition);
                // An empty string works like null here: bind shows the add tile again.
                imagePaths.set(uploadPosition, "");
                notifyItemChanged(uploadPosition);
            }
        }
    }

    public Map<Integer,String> getUploadedUrls(){
        return uploadedUrls;
    }

    public class UploadImgViewHolder extends FragmentViewHolder<BaseFragment, String> {

        @BindView(R.id.img)
        SimpleDraweeView img;
        @BindView(R.id.progress)
        ProgressBar progress;
        @BindView(R.id.img_del)
        ImageView imgDel;
        @BindView(R.id.desc)
        TextView desc;

        public UploadImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_uploadimg, hostFragment);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(String imgUrl) {
            // Captured at bind time, so the delete listener acts on the slot this holder showed
            // when it was bound.
            final int position = getAdapterPosition();
            // descriptions is indexed by adapter position, so it needs an entry for every bound
            // position.
            if (descriptions != null)
                desc.setText(descriptions[position]);

            // Positions past the last slot (maxCount - 1) are hidden.
            if (getAdapterPosition() > maxCount - 1) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(imgUrl)) {
                img.setImageResource(R.mipmap.icon_business_add);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fragment.activity.showListDialog(new String[]{"拍照", "相册"}, new com.flyco.dialog.listener.OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The slot is read when the option is chosen, not at bind time.
                                // The inner position is the dialog option: 0 opens the camera and
                                // 1 opens the album.
                                uploadPosition = getAdapterPosition();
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
                // A filled slot is made non-clickable, so tapping its image does not open the
                // picker again.
                img.setClickable(false);
                ImageLoader2.getInstance().load(img, imgUrl, false, -1);
                // The spinner stays until onResult has stored a URL for this slot.
                if (uploadedUrls.containsKey(position)){
                    progress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.VISIBLE);
                }

                imgDel.setVisibility(View.VISIBLE);
                imgDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the slot's stored URL, cancels its request and replaces the path
                        // with an empty string, then redraws every row so the slot becomes an add
                        // tile again.
                        uploadedUrls.remove(position);
                        pendingRequests.get(position).cancel();
                        imagePaths.remove(position);
                        imagePaths.add(position,"");
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) {
        // Only a successful response is handled. Otherwise nothing changes and the slot keeps its
        // spinner.
        if (response.isSuccess()) {
            OSSUploadFileResp resp = (OSSUploadFileResp) response;
            String imgUrl=resp.getImgUrl();
            // The position parameter is the slot index that uploadImage passed with the request.
            int position = (int)response.getPositionParams(0);
            uploadedUrls.put(position,imgUrl);
            notifyItemChanged(position);
            return;
        }

    }
}
