/*
 * Builds a plain AlertDialog whose only content is a ListView of the items' names. showDlg maps
 * each DialogListItem to its name in list order. A tap hands both the matching item and the dialog
 * to the listener, which has to dismiss the dialog itself.
 */
package com.beltavan.hooray.ui.custom_view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择对话框：点击某项后回调 OnItemSelectListener，由调用方决定是否关闭对话框
 */
public class CustomListDialog {
    private Context context;
    private ArrayList<DialogListItem> list;
    private OnItemSelectListener listener;

    public CustomListDialog(Context context, ArrayList<DialogListItem> list, OnItemSelectListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * 显示对话框
     */
    public void showDlg() {
        List<String> names = new ArrayList<>();
        // The names keep the list's order, so an adapter position is also an index into list.
        for (DialogListItem item : list) {
            names.add(item.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The dialog is created before the click listener is attached and is final, so the
        // listener can pass it along.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(listView).create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelect(list.get(position), dialog);
            }
        });
        // Each call builds a new ListView and dialog from the list's current contents.
        dialog.show();
    }

    public interface OnItemSelectListener {
        void onItemSelect(DialogListItem item, AlertDialog dlg);
    }

    /**
     * 列表项：ID 与显示名称
     */
    public static class DialogListItem {
        /**
         * The dialog never reads this value; it only travels back to the listener inside the
         * selected item.
         */
        private String ID;
        private String name;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
