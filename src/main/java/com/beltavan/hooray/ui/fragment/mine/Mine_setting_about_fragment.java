/*
 * Shows the static "about" page with a title and a back button that returns through
 * MainActivity.fragmentBack. It also holds getFileMD5, which hashes a bundled HTML resource and
 * returns the hash as hex text.
 */
package com.beltavan.hooray.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.ui.activity.MainActivity;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Description: 关于我们
 */

public class Mine_setting_about_fragment extends BaseFragment {

    private TextView title_tv;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_mine_setting_about;
    }


    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View rootView) {
        title_tv = (TextView) rootView.findViewById(R.id.default_title_txt);


        rootView.findViewById(R.id.default_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability returns once fragmentBack has returned, so repeat clicks are
                // blocked only during the call.
                v.setClickable(false);
                ((MainActivity) getActivity()).fragmentBack();
                v.setClickable(true);
            }
        });
    }


    @Override
    public void setListener() {


    }

    @Override
    public void setFunction() {
        title_tv.setText("关于我们");

    }

    /**
     * 计算 /assets/h5/html/AboutHooray.html 的 md5（参数 file 未使用），失败时返回 null
     */
    public String getFileMD5(File file) {
        //创建一个1024字节的缓存
        byte[] buffer = new byte[1024];
        //通过这个可以获得计算MD5的实例
        MessageDigest digest;
        try {
            // Any failure here or while reading, such as a missing resource, is caught below and
            // makes the method return null.
            digest = MessageDigest.getInstance("MD5");
            //通过这个获得文件的输入流
            InputStream in = getActivity().getClass().getResourceAsStream("/assets/h5/html/AboutHooray.html");
            while (true) {
                // Reads up to 1024 bytes per pass. A 2500-byte resource is read as 1024, 1024 and
                // 452 bytes, and then -1 ends the loop.
                int len = in.read(buffer, 0, 1024);
                if (len == -1) {
                    break;
                }
                // Only the len bytes actually read are hashed, so stale bytes left in the buffer's
                // tail are ignored.
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes the 16-byte digest a non-negative number, so the hex text has no minus
        // sign.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }


}
