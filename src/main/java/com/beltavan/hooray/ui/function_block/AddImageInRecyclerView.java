/*
 * Static helper that turns a RecyclerView into a three-column grid of photos. Each photo is
 * captured with the camera and uploaded to the server. createRecyclerView must be called first: it
 * resets all shared static state, wires the adapter's ActionListener and registers a result
 * listener with MainActivity. Tapping the add cell records an ImageMedia keyed by adapter position
 * and launches CameraActivity. When the activity result comes back with RESULT_OK for a known
 * position, the photo is added to the adapter and uploaded. getSelectImageNetURL then collects the
 * returned server URLs.
 */
package com.beltavan.hooray.ui.function_block;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.beltavan.hooray.base_module.mg_interface.BaseCallbackListener;
import com.beltavan.hooray.base_module.syc_logger.Logger;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.entity.httpMessage.UploadFileDownJsonBean;
import com.beltavan.hooray.entity.httpMessage.postDownJsonBean.Status_jsonBean;
import com.beltavan.hooray.externalSupport.baidu_ocr.FileUtil;
import com.beltavan.hooray.frame.okhttppackaging.OkHttpManger;
import com.beltavan.hooray.frame.okhttppackaging.listener.OkHttpListener;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;
import com.beltavan.hooray.constant.Action_Code;
import com.beltavan.hooray.constant.DoPort_resultCode;

import java.util.ArrayList;
import java.util.HashMap;

public class AddImageInRecyclerView {
    /**
     * All fields are static, so only one image grid can be active at a time; a second
     * createRecyclerView call replaces the first grid's state.
     */
    private static AddImageInRecyclerViewAdapter addImageInRecyclerViewAdapter;
    private static RecyclerView recyclerView;

    private static Activity activity;
    private static Context context;
    private static int maxCount;

    /**
     * Running counter used to give each capture its own save file; it is only incremented, so a
     * retaken or deleted slot never reuses a file index.
     */
    private static int selectIndex=0;

    /**
     * Maps adapter position to its capture record; entries are shifted down by onPositionChange
     * when an earlier image is removed.
     */
    private static HashMap<Integer,ImageMedia> selectMediaList;

    public static void createRecyclerView(Context  context1,RecyclerView recyclerView1,int maxCount1,Activity activity1)
    {
        recyclerView=recyclerView1;
        context=context1;
        maxCount=maxCount1;
        activity=activity1;

        selectMediaList=new HashMap<>();
        selectIndex=0;
        addImageInRecyclerViewAdapter=new AddImageInRecyclerViewAdapter(context, maxCount);
        addImageInRecyclerViewAdapter.setActionListener(addImageListener);
        setRecyclerView1Function();

        BaseCallbackListener addImageSelectedListener=new BaseCallbackListener() {
            @Override
            public void callBackSuccess() {

            }

            @Override
            public void callBack(int result_code) {

            }

            @Override
            public void callBack(Intent data) {
                // MainActivity hands the camera result over as an Intent carrying resultCode and
                // the customTag_int position set in takePhoto; -1 defaults mean a missing extra
                // never matches an entry.
                int resultCode = data.getIntExtra("resultCode", -1);
                int tag = data.getIntExtra("customTag_int", -1);

                if (resultCode == Activity.RESULT_OK) {
                    if (selectMediaList.containsKey(tag) )
                    {
                        addHeadPic(tag);
                    }
                }
            }
        };

        MainActivity homeActivity = (MainActivity)activity;
        homeActivity.registerSignTenantSelectPicListener(addImageSelectedListener);

    }


    /**
     * Returns the netUrl of every tracked entry, in the iteration order of the HashMap values
     * rather than by grid position.
     */
    public static JsonArray getSelectImageNetURL()
    {
        ArrayList<ImageMedia> temp=new ArrayList<>();
        temp.addAll(selectMediaList.values());
        JsonArray result=new JsonArray();
        for (int i=0;i<temp.size();i++)
        {
           result.add(temp.get(i).netUrl);
        }
        return result;
    }


    /**
     * 调用拍照相机后的处理
     */
    private static void addHeadPic(int position) {
        final ImageMedia imageMedia = selectMediaList.get(position);
        // Recomputes the same file path takePhoto passed to the camera, from the entry's
        // selectIndex, so the saved photo is found without storing the path earlier.
        String pic_path= FileUtil.getSaveFile(activity.getApplication(),imageMedia.selectIndex).getAbsolutePath();
        imageMedia.localUrl=pic_path;
        addImageInRecyclerViewAdapter.addData(pic_path);
        OkHttpManger.getInstance().uploadImageAsynHttp(pic_path, new OkHttpListener() {
            @Override
            public void onSuccess(String resultJson) {
                Gson gson = new Gson();
                UploadFileDownJsonBean temp = gson.fromJson(resultJson, UploadFileDownJsonBean.class);
                // Only a successful response stores the URL; on failure netUrl keeps its previous
                // value.
                if (temp.isSuccess()) {
                    imageMedia.viewHolder.status_tv.setText("上传成功");
                    String url = temp.getUrl();
                    imageMedia.netUrl=url;
                }
             }

            @Override
            public void onError(int error_code) {
                // Login failures are excluded here, so the status text is set only for other error
                // codes.
                if (error_code != DoPort_resultCode.LOGIN_FAIL) {
                    Logger.log_unsync(Logger.Type.DO_PORT, " 图片上传失败 error");
                    imageMedia.viewHolder.status_tv.setText("上传失败");
                }
            }

            @Override
            public void onNoticeMsg(Status_jsonBean temp) {
                String msg = temp.msg;
                PromptTools.showTouchDlg(context, msg);
            }

            @Override
            public void onFinally() {
            }
        });

    }


    private static AddImageInRecyclerViewAdapter.ActionListener addImageListener=new AddImageInRecyclerViewAdapter.ActionListener() {
        @Override
        public void addImage(int position) {
            // Pre-increment means the first capture uses file index 1, the second index 2, and so
            // on.
            selectIndex++;
            ImageMedia imageMedia = new ImageMedia();
            imageMedia.selectIndex=selectIndex;
            imageMedia.position=position;
            // Holds the holder currently showing this position, so the upload callbacks can write
            // its status text later.
            imageMedia.viewHolder= (AddImageInRecyclerViewAdapter.MyViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            takePhoto(imageMedia);
            selectMediaList.put(position,imageMedia);
        }

        @Override
        public void deleteImage(int position) {
            addImageInRecyclerViewAdapter.removeData(position);
            if (selectMediaList.containsKey(position))
            {
                selectMediaList.remove(position);
            }
        }
        @Override
        public void onPositionChange(int position) {
            // Called for each rebound position at or after a deletion; an entry sitting one slot
            // higher moves down. For example, with entries at 0, 1 and 2, deleting 1 rebinds
            // position 1, so entry 2 becomes entry 1.
            if (position==maxCount)
            {
                selectMediaList.remove(position);
            }
            else
            {
                int nextPosition=position+1;
                ImageMedia temp= selectMediaList.get(nextPosition);
                if (temp!=null)
                {
                    temp.position=position;
                    selectMediaList.put(position,temp);
                    selectMediaList.remove(nextPosition);
                }
            }
        }
    };


    private static void takePhoto(ImageMedia imageMedia) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(activity.getApplication(),imageMedia.selectIndex).getAbsolutePath());
        intent.putExtra("contentType", "general");
        // The position travels through the camera activity and comes back as customTag_int to pick
        // the matching ImageMedia.
        intent.putExtra("customTag_int",imageMedia.position);

        //直接拍照
        activity.startActivityForResult(intent, Action_Code.ADD_IMAGE_SELECT_PIC);
    }


    private static class ImageMedia
    {
        AddImageInRecyclerViewAdapter.MyViewHolder viewHolder;
        int selectIndex;
        int position;
        String localUrl;
        String netUrl;
    }

    private static void setRecyclerView1Function() {
        //设置RecyclerView管理器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        //添加分割线
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context));
        //添加Item增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置RecyclerView适配器
        recyclerView.setAdapter(addImageInRecyclerViewAdapter);
    }



    public  interface  ImageChangeListener
    {
        void addImage();
        void deleteImage();
    }
}
