/*
 * Collects the tenant's details for a contract signing and keeps them in the shared
 * ContractSign_Info singleton's tenantInfo. initView binds the views, applies input constraints,
 * fills the ID-type spinner and then copies the stored tenantInfo values into the fields.
 * setListener registers changePageListener with the parent InputSignedInfo_fragment, which writes
 * the fields back and validates them when the parent asks. It also wires the add button to a
 * dialog that checks a household member's phone and ID number. Each valid member is appended to
 * shareholdersList and the recycler adapter is rebuilt, and deletions from the list go the same
 * way.
 */
package com.beltavan.hooray.ui.fragment.sharing.signed_fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.beltavan.hooray.R;
import com.beltavan.hooray.base_module.mg_interface.SimpleCallBackListener;
import com.beltavan.hooray.base_module.util.CheckTools;
import com.beltavan.hooray.base_module.util.PromptTools;
import com.beltavan.hooray.entity.accountInfo.Shareholder_bean;
import com.beltavan.hooray.ui.custom_view.viewfilter.EditTextConstraint;
import com.beltavan.hooray.ui.fragment.base.BaseFragment;
import com.beltavan.hooray.ui.fragment.sharing.adapter.SignHouseHoldRecycAdapter;
import com.beltavan.hooray.ui.fragment.sharing.dataHandler.ContractSign_Info;
import com.beltavan.hooray.ui.m_recyclerview.DividerGridItemDecoration;

import java.util.ArrayList;

public class InputSignedInfo_tenantInfo_fragment extends BaseFragment implements AdapterView.OnItemSelectedListener {

    /**
     * Read from the "inModuleIndex" argument and left at -1 when there are no arguments or the key
     * is absent.
     */
    private int inModule_index = -1;

    private EditText name_et;
    private TextView phone_et;
    private Spinner idCard_spinner;
    /**
     * Only one entry exists, so the spinner can only ever show this single certificate type.
     */
    private String[] idCards = new String[]{"身份证"};
    private EditText email_et;
    private EditText accountBank_et, cardNumber_et, bankName_et;
    private EditText emergencyContact_et, emergencyContactPhone_et;
    private TextView addHouseHold_btn;
    private RecyclerView household_rv;
    /**
     * Backs the household recycler. When tenantInfo already holds a list, setView puts that same
     * list here, so additions and deletions then edit the stored list directly.
     */
    private ArrayList<Shareholder_bean> shareholdersList = new ArrayList<>();
    private SignHouseHoldRecycAdapter signHouseHoldRecycAdapter;

    /**
     * Holds the most recent add dialog and is replaced on each opening. The button handler checks
     * isShowing so that a second dialog is not stacked on top of one already open.
     */
    private Dialog mDialog;
    private EditText dlg_name_et, dlg_phone_et, dlg_idcardNumber_et;
    private TextView bt_confirm, bt_cancel;

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_sharing_signed_input_info_one;
    }

    @Override
    public String fragTAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            inModule_index = bundle.getInt("inModuleIndex", inModule_index);
        }

        this.name_et = (EditText) view.findViewById(R.id.name_et);
        this.phone_et = (TextView) view.findViewById(R.id.phone_et);
        this.idCard_spinner = (Spinner) view.findViewById(R.id.idCard_spinner);
        this.email_et = (EditText) view.findViewById(R.id.email_et);
        this.accountBank_et = (EditText) view.findViewById(R.id.accountBank_et);
        this.cardNumber_et = (EditText) view.findViewById(R.id.cardNumber_et);
        this.bankName_et = (EditText) view.findViewById(R.id.bankName_et);
        this.emergencyContact_et = (EditText) view.findViewById(R.id.emergencyContact_et);
        this.emergencyContactPhone_et = (EditText) view.findViewById(R.id.emergencyContactPhone_et);
        this.addHouseHold_btn = (TextView) view.findViewById(R.id.add_household_btn);
        this.household_rv = (RecyclerView) view.findViewById(R.id.add_household_rv);
        this.household_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        this.household_rv.addItemDecoration(new DividerGridItemDecoration(getContext()));
        this.household_rv.setItemAnimator(new DefaultItemAnimator());

        initEtInFilter();
        initSelectStoreSpanner();
        setView();
    }

    /**
     * Copies the editable fields into tenantInfo and returns the result of checkTenantInfo. The
     * phone is not copied, and the certificate type is set only in onItemSelected.
     */
    SimpleCallBackListener changePageListener = new SimpleCallBackListener() {
        @Override
        public boolean callBack() {
            ContractSign_Info.getContractSign().tenantInfo.userName = name_et.getText().toString();
            ContractSign_Info.getContractSign().tenantInfo.email = email_et.getText().toString();
            ContractSign_Info.getContractSign().tenantInfo.accountBank = accountBank_et.getText().toString();
            ContractSign_Info.getContractSign().tenantInfo.bankCardNumber = cardNumber_et.getText().toString();
            ContractSign_Info.getContractSign().tenantInfo.openBankName = bankName_et.getText().toString();
            ContractSign_Info.getContractSign().tenantInfo.emergencyContactName = emergencyContact_et.getText().toString();
            ContractSign_Info.getContractSign().tenantInfo.emergencyContactPhone = emergencyContactPhone_et.getText().toString();
            // Stores the list reference itself, not a copy, so later dialog additions also show up
            // in tenantInfo.
            ContractSign_Info.getContractSign().tenantInfo.shareholders = shareholdersList;
            return ContractSign_Info.checkTenantInfo(getContext());
        }
    };

    private void initEtInFilter() {
        EditTextConstraint.Name_et(this.name_et);
        EditTextConstraint.Name_et(this.emergencyContact_et);
        EditTextConstraint.IDCardNumber_ET(this.cardNumber_et);
        EditTextConstraint.PhoneNumber_ET(this.emergencyContactPhone_et);
    }

    /**
     * Prefills every field from tenantInfo, so values saved by an earlier callBack reappear when
     * this view is rebuilt.
     */
    private void setView() {
        this.name_et.setText(ContractSign_Info.getContractSign().tenantInfo.userName);
        this.phone_et.setText(ContractSign_Info.getContractSign().tenantInfo.phone);
        this.email_et.setText(ContractSign_Info.getContractSign().tenantInfo.email);
        this.accountBank_et.setText(ContractSign_Info.getContractSign().tenantInfo.accountBank);
        this.cardNumber_et.setText(ContractSign_Info.getContractSign().tenantInfo.bankCardNumber);
        this.bankName_et.setText(ContractSign_Info.getContractSign().tenantInfo.openBankName);
        this.emergencyContact_et.setText(ContractSign_Info.getContractSign().tenantInfo.emergencyContactName);
        this.emergencyContactPhone_et.setText(ContractSign_Info.getContractSign().tenantInfo.emergencyContactPhone);
        // When shareholders is null the fresh empty list is kept, and the recycler gets no adapter
        // until the first member is confirmed.
        if (ContractSign_Info.getContractSign().tenantInfo.shareholders != null) {
            // The cast requires the stored list to be an ArrayList; any other List implementation
            // throws ClassCastException here.
            this.shareholdersList = (ArrayList<Shareholder_bean>) ContractSign_Info.getContractSign().tenantInfo.shareholders;
            setRecyclerView1Function();
        }
    }

    @Override
    public void setListener() {
        // The cast requires this fragment to be hosted inside an InputSignedInfo_fragment.
        InputSignedInfo_fragment inputSignedInfo_fragment = (InputSignedInfo_fragment) getParentFragment();
        inputSignedInfo_fragment.setChangePageTenantInfoListener(changePageListener);

        this.addHouseHold_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    return;
                }
                v.setClickable(true);
                showAddHouseHoldDialog(null);
                v.setClickable(true);
            }
        });

    }

    @Override
    public void setFunction() {
    }

    /**
     * Builds a title-less dialog that spans the full screen width and wraps its content height,
     * then rebinds the dialog fields to the new layout.
     */
    public void showAddHouseHoldDialog(View view) {
        this.mDialog = new Dialog(getContext());
        this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);    //让Dialog没有标题显示
        View iCurrentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_house_hold, null);

        this.mDialog.setContentView(iCurrentView);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        // The layout params start as a copy of the window's current attributes, so only width and
        // height differ from the defaults.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.mDialog.show();
        // The widened attributes are applied after show().
        window.setAttributes(lp);
        // Back and outside taps don't close it, so only the confirm or cancel button dismisses the
        // dialog.
        this.mDialog.setCancelable(false);

        initDialogView(iCurrentView);
        initDialogListener();
    }

    /**
     * These ids share names with the fragment's own fields but are looked up in the dialog's view,
     * so they resolve to the dialog's widgets.
     */
    private void initDialogView(View view) {
        this.bt_confirm = (TextView) view.findViewById(R.id.sure_btn);
        this.bt_cancel = (TextView) view.findViewById(R.id.cancel_btn);
        this.dlg_name_et = (EditText) view.findViewById(R.id.name_et);
        EditTextConstraint.Name_et(this.dlg_name_et);
        this.dlg_phone_et = (EditText) view.findViewById(R.id.phone_et);
        EditTextConstraint.PhoneNumber_ET(this.dlg_phone_et);
        this.dlg_idcardNumber_et = (EditText) view.findViewById(R.id.idcardNumber_et);
    }

    /**
     * Confirm builds the member with idCardType "1", matching the single spinner option. It checks
     * the phone before the ID number.
     */
    private void initDialogListener() {
        this.bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                Shareholder_bean shareholder_bean = new Shareholder_bean();
                shareholder_bean.name = dlg_name_et.getText().toString();
                shareholder_bean.idCardType = "1";
                shareholder_bean.idCardNumber = dlg_idcardNumber_et.getText().toString();
                shareholder_bean.phone = dlg_phone_et.getText().toString();

                // If the phone fails, the ID is not checked and the dialog stays open with its
                // text, so the user can correct it and retry.
                if (!CheckTools.isMobiPhoneNum(shareholder_bean.phone)) {
                    PromptTools.showToast(getContext(), "手机号码格式错误");
                    view.setClickable(true);
                } else if (!CheckTools.isIDCardNum(shareholder_bean.idCardNumber)) {
                    PromptTools.showToast(getContext(), "证件号码格式错误");
                    view.setClickable(true);
                } else {
                    // Adds the member, rebuilds the adapter so the new row appears, and closes the
                    // dialog.
                    shareholdersList.add(shareholder_bean);
                    setRecyclerView1Function();
                    mDialog.dismiss();
                    view.setClickable(true);
                }
            }
        });

        this.bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setClickable(false);
                mDialog.dismiss();
                view.setClickable(true);
            }
        });
    }

    private void initSelectStoreSpanner() {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(
                getContext(), android.R.layout.simple_spinner_item, idCards);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.idCard_spinner.setAdapter(adapter1);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.idCard_spinner:
                ContractSign_Info.getContractSign().tenantInfo.certificateType = "1";
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Creates a new adapter on every change instead of notifying the old one. A delete removes
     * index i and rebuilds, so the remaining rows are renumbered; for example, deleting index 0 of
     * three rows leaves two rows at indices 0 and 1.
     */
    private void setRecyclerView1Function() {
        signHouseHoldRecycAdapter = new SignHouseHoldRecycAdapter(getContext(), shareholdersList,true);
        signHouseHoldRecycAdapter.setOnDeleteListener(new SignHouseHoldRecycAdapter.OnDeleteListener() {
            @Override
            public void deleteClick(View view, int i) {
                shareholdersList.remove(i);
                setRecyclerView1Function();
            }
        });
        this.household_rv.setAdapter(signHouseHoldRecycAdapter);
    }

}
