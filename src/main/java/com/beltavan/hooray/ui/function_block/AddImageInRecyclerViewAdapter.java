/*
 * RecyclerView adapter for the photo grid, holding the local file paths of the taken images. While
 * fewer than maxCount paths are held, one extra trailing cell acts as the add button. Clicks on
 * the add cell and on delete icons go to the ActionListener. After removeData, cutPosition makes
 * the next rebinds of later positions report onPositionChange so the owner can shift its records.
 * Binding the add cell or a full grid clears that state.
 */
package com.beltavan.hooray.ui.function_block;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.frame.photograph.PhotoUtil;

import java.util.ArrayList;

public class AddImageInRecyclerViewAdapter extends RecyclerView.Adapter<AddImageInRecyclerViewAdapter.MyViewHolder>{

    private ActionListener addImageListener;


    /**
     * 上下文
     */
    private Context mContext;

    private int maxCount;

    /**
     * 数据集合
     */
    private ArrayList<String> list;

    /**
     * Position of the last removal, or -1 when no shift is pending; it stays set until the add
     * cell or a full list is bound.
     */
    private int cutPosition = -1;


    /**
     * 构造函数
     *
     * @param mContext 上下文对象
     */
    public AddImageInRecyclerViewAdapter(Context mContext,int maxCount) {
        list = new ArrayList<>();
        this.mContext = mContext;
        this.maxCount=maxCount;
    }

    /**
     * 添加数据
     *
     * @param path 当前数据
     */
    public void addData(String path) {
        // Paths beyond maxCount are silently ignored.
        if(list.size()<maxCount) {
            // 在list中添加数据，并刷新列表
            list.add(path);
            notifyDataSetChanged();
        }
    }


    /**
     * 移除数据
     *
     * @param position 移除数据的位置
     */
    public void removeData(int position) {
        cutPosition = position;
        list.remove(position);    //删除数据源
        notifyDataSetChanged();
    }


    public void setActionListener(ActionListener listener)
    {
        addImageListener=listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /*实例化展示的view*/
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_image_in_recyclerview_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        /*将位置保存在itemView的Tag中*/
        holder.itemView.setTag(position);

        // With maxCount 3 and two paths there are three cells; position 2 equals list.size(), so
        // it becomes the add cell.
        if (list.size()<maxCount) {
            if (position == list.size()) {
                buildAddImageView(holder, position);
                // The add cell is the last cell bound, so the shift pass started by removeData
                // ends here.
                cutPosition = -1;
            } else {
                buildListDataView(holder, position);
            }
        }
        else if (list.size()==maxCount)
        {
            buildListDataView(holder, position);
            // With a full list there is no add cell to end the shift pass, so it is cleared on
            // each bind instead.
            cutPosition = -1;
        }
        else
        {
            buildListDataView(holder, position);
        }
    }

    private void buildListDataView(final AddImageInRecyclerViewAdapter.MyViewHolder holder,final int position)
    {
        if(cutPosition!=-1)
        {
            if (position >=cutPosition) {
                //在剪切位置 后面
                if (cutPosition>=0) {
                    // Runs only for positions at or after the removed one, reporting the new index
                    // each shifted image now occupies.
                    addImageListener.onPositionChange(position);
                }
            }

        }
        holder.delete_iv.setVisibility(View.VISIBLE);
        holder.status_tv.setVisibility(View.VISIBLE);
        Bitmap temp = PhotoUtil.convertToBitmap(list.get(position),120, 120);
        holder.iv.setImageBitmap(temp);
        // Holders are reused, so a click handler left over from the add cell must be removed from
        // image cells.
        holder.iv.setOnClickListener(null);
        holder.delete_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position captured here comes from this bind; notifyDataSetChanged after each
                // removal rebinds all cells, so the index stays current.
                addImageListener.deleteImage( position);
            }
        });

    }

    private void buildAddImageView(final AddImageInRecyclerViewAdapter.MyViewHolder holder,final int position)
    {
        holder.delete_iv.setVisibility(View.INVISIBLE);
        holder.status_tv.setVisibility(View.INVISIBLE);
        holder.iv.setImageResource(R.drawable.add_image);
        holder.iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                addImageListener.addImage(position);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView status_tv;    //这个是一个缓存 用来存布局里面的textview
        ImageView iv;
        ImageView delete_iv;
        public MyViewHolder (View view) {//这个View是 inflate的item布局
            super(view);
            status_tv = (TextView) view.findViewById(R.id.status_tv);
            iv = (ImageView) view.findViewById(R.id.iv);
            delete_iv=(ImageView) view.findViewById(R.id.delete_iv);
        }
    }

    /**
     * 获取条目数量
     *
     * @return 条目数量
     */
    @Override
    public int getItemCount() {
        // Adds one trailing cell for the add button until the limit is reached; at the limit only
        // the images are shown.
        if (list.size()<maxCount) {
            return list.size()+1;
        }
        return maxCount;
    }





    public  interface  ActionListener
    {
        void addImage(int position);
        void deleteImage(int position);
        void onPositionChange(int position);
    }
}
