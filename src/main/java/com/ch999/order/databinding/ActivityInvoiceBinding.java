/*
 * Gives typed access to the views of the activity_invoice layout, so callers read fields instead
 * of looking up ids themselves. Control runs one way: inflate builds the view tree from
 * R.layout.activity_invoice, may attach it to a parent, and passes the root to bind. bind looks up
 * 58 child views by id, stops at the first one that is absent, and reports it by name, or else
 * hands all of them with the root to the private constructor. The object holds only final
 * references to views that already exist; it keeps no other state and adds no listeners.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.ch999.order.widget.RequiredTextView;

/**
 * Instances cannot be built directly because the constructor is private, so each one comes from
 * bind, which has already proved every view is present. All fields are final and set once, so a
 * binding always points at the same view tree it was made from.
 */
public final class ActivityInvoiceBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind casts the incoming view to RelativeLayout, so
     * the top of the inflated layout must be a RelativeLayout or binding fails with
     * ClassCastException before any field is set.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The seven et-prefixed fields and tvPhone further down are all EditText. Despite its tv
     * prefix, treat tvPhone as an editable input like these, not as a plain label.
     */
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etIdentificationCode;
    @NonNull
    public final EditText etInvoiceBankAccount;
    @NonNull
    public final EditText etInvoiceCompanyAddress;
    @NonNull
    public final EditText etInvoiceCompanyPhone;
    @NonNull
    public final EditText etInvoiceOpeningBank;
    @NonNull
    public final EditText etInvoiceTitle;
    /**
     * Declared as plain View, so the layout may put any view class under this id. Callers get only
     * the generic View methods unless they cast.
     */
    @NonNull
    public final View fakeStatusBar;
    /**
     * This is a field, not a getter method, even though its name starts with get. Read it as
     * binding.getInvoiceServiceLayout with no parentheses.
     */
    @NonNull
    public final LinearLayout getInvoiceServiceLayout;
    @NonNull
    public final ImageView homeDeliveryCheck;
    @NonNull
    public final LinearLayout homeType;
    @NonNull
    public final ImageView ivAddInvoiceTitle;
    @NonNull
    public final ImageView ivCheckElectronic;
    @NonNull
    public final ImageView ivCheckPaper;
    @NonNull
    public final ImageView ivCompanyCheck;
    /**
     * The ivInvoiceDelete fields are eight separate ImageView references. Nothing in this class
     * links any of them to an EditText, so a caller must wire each one to its input by hand.
     */
    @NonNull
    public final ImageView ivInvoiceDeleteAccount;
    @NonNull
    public final ImageView ivInvoiceDeleteAddress;
    @NonNull
    public final ImageView ivInvoiceDeleteBank;
    @NonNull
    public final ImageView ivInvoiceDeleteCompanyPhone;
    @NonNull
    public final ImageView ivInvoiceDeleteEmail;
    @NonNull
    public final ImageView ivInvoiceDeleteIdentificationCode;
    @NonNull
    public final ImageView ivInvoiceDeletePhone;
    @NonNull
    public final ImageView ivInvoiceDeleteTitle;
    @NonNull
    public final ImageView ivInvoiceNormalCheck;
    @NonNull
    public final ImageView ivInvoiceSpecialCheck;
    @NonNull
    public final ImageView ivPersonalCheck;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutElectronicTicket;
    @NonNull
    public final LinearLayout layoutEmail;
    /**
     * layoutIn and layoutOut are RelativeLayout, unlike the other layout-prefixed fields, which
     * are LinearLayout. Code that sets LayoutParams on their children must use
     * RelativeLayout.LayoutParams.
     */
    @NonNull
    public final RelativeLayout layoutIn;
    @NonNull
    public final RelativeLayout layoutOut;
    @NonNull
    public final LinearLayout layoutPaperTicket;
    @NonNull
    public final LinearLayout layoutPhone;
    @NonNull
    public final LinearLayout layoutShop;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout llBankAccount;
    @NonNull
    public final LinearLayout llCompanyAddress;
    @NonNull
    public final LinearLayout llCompanyPhone;
    @NonNull
    public final LinearLayout llCompanyTitle;
    @NonNull
    public final LinearLayout llIdentificationCode;
    @NonNull
    public final LinearLayout llInvoiceCompany;
    @NonNull
    public final LinearLayout llInvoiceNametype;
    @NonNull
    public final LinearLayout llInvoiceNormal;
    @NonNull
    public final LinearLayout llInvoiceSpecial;
    @NonNull
    public final LinearLayout llInvoiceType;
    @NonNull
    public final LinearLayout llOpeningBank;
    @NonNull
    public final LinearLayout llPersonalTitle;
    /**
     * The binding only stores this reference. It sets no adapter and no layout manager, so the
     * caller must set both before the list can show any items.
     */
    @NonNull
    public final RecyclerView rvInvoiceRecyclerview;
    @NonNull
    public final ImageView storeDeliveryCheck;
    @NonNull
    public final LinearLayout storeType;
    /**
     * MDToolbar is the project's own widget type from com.ch999.View. The view under R.id.toolbar
     * must be that class or a subclass, or the lookup in bind fails.
     */
    @NonNull
    public final MDToolbar toolbar;
    @NonNull
    public final TextView tvChooseShopAddress;
    @NonNull
    public final TextView tvChooseShopName;
    /**
     * A Button despite the tv prefix, so Button-specific behaviour is available on it. The same
     * field naming holds for tvPhone, which is an EditText.
     */
    @NonNull
    public final Button tvCommitBtn;
    /**
     * RequiredTextView is a custom widget from com.ch999.order.widget. Only that class or its
     * subclasses can satisfy the lookup for tv_invoice_identification_code.
     */
    @NonNull
    public final RequiredTextView tvInvoiceIdentificationCode;
    @NonNull
    public final TextView tvInvoiceReceiptInfo;
    @NonNull
    public final TextView tvInvoiceTips;
    @NonNull
    public final EditText tvPhone;

    /**
     * The parameter order must match the argument order in the call in bind exactly. Many
     * parameters share a type, such as eight EditText and many ImageView or LinearLayout. Swapping
     * two of the same type would still compile but would bind each field to the wrong view.
     */
    private ActivityInvoiceBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etEmail,
            @NonNull EditText etIdentificationCode,
            @NonNull EditText etInvoiceBankAccount,
            @NonNull EditText etInvoiceCompanyAddress,
            @NonNull EditText etInvoiceCompanyPhone,
            @NonNull EditText etInvoiceOpeningBank,
            @NonNull EditText etInvoiceTitle,
            @NonNull View fakeStatusBar,
            @NonNull LinearLayout getInvoiceServiceLayout,
            @NonNull ImageView homeDeliveryCheck,
            @NonNull LinearLayout homeType,
            @NonNull ImageView ivAddInvoiceTitle,
            @NonNull ImageView ivCheckElectronic,
            @NonNull ImageView ivCheckPaper,
            @NonNull ImageView ivCompanyCheck,
            @NonNull ImageView ivInvoiceDeleteAccount,
            @NonNull ImageView ivInvoiceDeleteAddress,
            @NonNull ImageView ivInvoiceDeleteBank,
            @NonNull ImageView ivInvoiceDeleteCompanyPhone,
            @NonNull ImageView ivInvoiceDeleteEmail,
            @NonNull ImageView ivInvoiceDeleteIdentificationCode,
            @NonNull ImageView ivInvoiceDeletePhone,
            @NonNull ImageView ivInvoiceDeleteTitle,
            @NonNull ImageView ivInvoiceNormalCheck,
            @NonNull ImageView ivInvoiceSpecialCheck,
            @NonNull ImageView ivPersonalCheck,
            @NonNull LinearLayout layoutContent,
            @NonNull LinearLayout layoutElectronicTicket,
            @NonNull LinearLayout layoutEmail,
            @NonNull RelativeLayout layoutIn,
            @NonNull RelativeLayout layoutOut,
            @NonNull LinearLayout layoutPaperTicket,
            @NonNull LinearLayout layoutPhone,
            @NonNull LinearLayout layoutShop,
            @NonNull LinearLayout layoutTop,
            @NonNull LinearLayout llBankAccount,
            @NonNull LinearLayout llCompanyAddress,
            @NonNull LinearLayout llCompanyPhone,
            @NonNull LinearLayout llCompanyTitle,
            @NonNull LinearLayout llIdentificationCode,
            @NonNull LinearLayout llInvoiceCompany,
            @NonNull LinearLayout llInvoiceNametype,
            @NonNull LinearLayout llInvoiceNormal,
            @NonNull LinearLayout llInvoiceSpecial,
            @NonNull LinearLayout llInvoiceType,
            @NonNull LinearLayout llOpeningBank,
            @NonNull LinearLayout llPersonalTitle,
            @NonNull RecyclerView rvInvoiceRecyclerview,
            @NonNull ImageView storeDeliveryCheck,
            @NonNull LinearLayout storeType,
            @NonNull MDToolbar toolbar,
            @NonNull TextView tvChooseShopAddress,
            @NonNull TextView tvChooseShopName,
            @NonNull Button tvCommitBtn,
            @NonNull RequiredTextView tvInvoiceIdentificationCode,
            @NonNull TextView tvInvoiceReceiptInfo,
            @NonNull TextView tvInvoiceTips,
            @NonNull EditText tvPhone) {
        // The assignments only store references. Nothing here changes a view's state, text or
        // visibility, so building a binding has no visible effect on the screen.
        this.rootView = rootView;
        this.etEmail = etEmail;
        this.etIdentificationCode = etIdentificationCode;
        this.etInvoiceBankAccount = etInvoiceBankAccount;
        this.etInvoiceCompanyAddress = etInvoiceCompanyAddress;
        this.etInvoiceCompanyPhone = etInvoiceCompanyPhone;
        this.etInvoiceOpeningBank = etInvoiceOpeningBank;
        this.etInvoiceTitle = etInvoiceTitle;
        this.fakeStatusBar = fakeStatusBar;
        this.getInvoiceServiceLayout = getInvoiceServiceLayout;
        this.homeDeliveryCheck = homeDeliveryCheck;
        this.homeType = homeType;
        this.ivAddInvoiceTitle = ivAddInvoiceTitle;
        this.ivCheckElectronic = ivCheckElectronic;
        this.ivCheckPaper = ivCheckPaper;
        this.ivCompanyCheck = ivCompanyCheck;
        this.ivInvoiceDeleteAccount = ivInvoiceDeleteAccount;
        this.ivInvoiceDeleteAddress = ivInvoiceDeleteAddress;
        this.ivInvoiceDeleteBank = ivInvoiceDeleteBank;
        this.ivInvoiceDeleteCompanyPhone = ivInvoiceDeleteCompanyPhone;
        this.ivInvoiceDeleteEmail = ivInvoiceDeleteEmail;
        this.ivInvoiceDeleteIdentificationCode = ivInvoiceDeleteIdentificationCode;
        this.ivInvoiceDeletePhone = ivInvoiceDeletePhone;
        this.ivInvoiceDeleteTitle = ivInvoiceDeleteTitle;
        this.ivInvoiceNormalCheck = ivInvoiceNormalCheck;
        this.ivInvoiceSpecialCheck = ivInvoiceSpecialCheck;
        this.ivPersonalCheck = ivPersonalCheck;
        this.layoutContent = layoutContent;
        this.layoutElectronicTicket = layoutElectronicTicket;
        this.layoutEmail = layoutEmail;
        this.layoutIn = layoutIn;
        this.layoutOut = layoutOut;
        this.layoutPaperTicket = layoutPaperTicket;
        this.layoutPhone = layoutPhone;
        this.layoutShop = layoutShop;
        this.layoutTop = layoutTop;
        this.llBankAccount = llBankAccount;
        this.llCompanyAddress = llCompanyAddress;
        this.llCompanyPhone = llCompanyPhone;
        this.llCompanyTitle = llCompanyTitle;
        this.llIdentificationCode = llIdentificationCode;
        this.llInvoiceCompany = llInvoiceCompany;
        this.llInvoiceNametype = llInvoiceNametype;
        this.llInvoiceNormal = llInvoiceNormal;
        this.llInvoiceSpecial = llInvoiceSpecial;
        this.llInvoiceType = llInvoiceType;
        this.llOpeningBank = llOpeningBank;
        this.llPersonalTitle = llPersonalTitle;
        this.rvInvoiceRecyclerview = rvInvoiceRecyclerview;
        this.storeDeliveryCheck = storeDeliveryCheck;
        this.storeType = storeType;
        this.toolbar = toolbar;
        this.tvChooseShopAddress = tvChooseShopAddress;
        this.tvChooseShopName = tvChooseShopName;
        this.tvCommitBtn = tvCommitBtn;
        this.tvInvoiceIdentificationCode = tvInvoiceIdentificationCode;
        this.tvInvoiceReceiptInfo = tvInvoiceReceiptInfo;
        this.tvInvoiceTips = tvInvoiceTips;
        this.tvPhone = tvPhone;
    }

    /**
     * The return type narrows ViewBinding's View to RelativeLayout. Callers that pass getRoot() to
     * setContentView or addView therefore get the concrete layout type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach. Because there is no parent to build LayoutParams
     * from, the root's layout_ attributes from the XML are not applied until the caller adds the
     * root to a container.
     */
    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, the inflater uses it to create LayoutParams for the root. When
     * attachToParent is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false here, even when attaching is requested. With true,
        // LayoutInflater would return the parent rather than the layout's root, and bind would
        // then search and cast the wrong view. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_invoice, parent, false);
        // Example: inflate(inflater, container, true) inflates with container only for
        // LayoutParams, then adds the root to container, and returns a binding whose getRoot() is
        // the new RelativeLayout, not container.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach. findViewById searches only the root and its descendants,
        // so the result does not depend on the parent's other children.
        return bind(root);
    }

    /**
     * Works on any view tree that has these ids, whether inflated here or obtained elsewhere, such
     * as an included layout. The passed view must itself be a RelativeLayout, because the final
     * step casts it.
     */
    @NonNull
    public static ActivityInvoiceBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so a missing view can be reported by name.
        int id;
        // missingName is overwritten just before each lookup, so when a break happens it holds the
        // field whose view was absent. id follows the same pattern, but only missingName goes into
        // the exception message.
        String missingName;
        // The labelled block ends in a return, so the code after it runs only when a break jumps
        // out. That makes the throw below reachable only when a lookup returned null.
        missingId: {
            // Lookups run in field order, and the first absent view ends the search. Example: if
            // both et_email and tv_phone were absent, the message would name only etEmail, and no
            // other view would be checked.
            missingName = "etEmail";
            id = R.id.et_email;
            // Each result is assigned to a typed local, so the generic findViewById inserts a
            // cast. A view with this id but an incompatible class throws ClassCastException here
            // rather than reaching the null check.
            EditText etEmail = rootView.findViewById(id);
            if (etEmail == null) {
                break missingId;
            }

            missingName = "etIdentificationCode";
            id = R.id.et_identification_code;
            EditText etIdentificationCode = rootView.findViewById(id);
            if (etIdentificationCode == null) {
                break missingId;
            }

            missingName = "etInvoiceBankAccount";
            id = R.id.et_invoice_bank_account;
            EditText etInvoiceBankAccount = rootView.findViewById(id);
            if (etInvoiceBankAccount == null) {
                break missingId;
            }

            missingName = "etInvoiceCompanyAddress";
            id = R.id.et_invoice_company_address;
            EditText etInvoiceCompanyAddress = rootView.findViewById(id);
            if (etInvoiceCompanyAddress == null) {
                break missingId;
            }

            missingName = "etInvoiceCompanyPhone";
            id = R.id.et_invoice_company_phone;
            EditText etInvoiceCompanyPhone = rootView.findViewById(id);
            if (etInvoiceCompanyPhone == null) {
                break missingId;
            }

            missingName = "etInvoiceOpeningBank";
            id = R.id.et_invoice_opening_bank;
            EditText etInvoiceOpeningBank = rootView.findViewById(id);
            if (etInvoiceOpeningBank == null) {
                break missingId;
            }

            missingName = "etInvoiceTitle";
            id = R.id.et_invoice_title;
            EditText etInvoiceTitle = rootView.findViewById(id);
            if (etInvoiceTitle == null) {
                break missingId;
            }

            // The local is typed View, so for this id any view class passes. Only a missing id can
            // fail here.
            missingName = "fakeStatusBar";
            id = R.id.fake_status_bar;
            View fakeStatusBar = rootView.findViewById(id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            missingName = "getInvoiceServiceLayout";
            id = R.id.get_invoice_service_layout;
            LinearLayout getInvoiceServiceLayout = rootView.findViewById(id);
            if (getInvoiceServiceLayout == null) {
                break missingId;
            }

            missingName = "homeDeliveryCheck";
            id = R.id.home_delivery_check;
            ImageView homeDeliveryCheck = rootView.findViewById(id);
            if (homeDeliveryCheck == null) {
                break missingId;
            }

            missingName = "homeType";
            id = R.id.home_type;
            LinearLayout homeType = rootView.findViewById(id);
            if (homeType == null) {
                break missingId;
            }

            missingName = "ivAddInvoiceTitle";
            id = R.id.iv_add_invoice_title;
            ImageView ivAddInvoiceTitle = rootView.findViewById(id);
            if (ivAddInvoiceTitle == null) {
                break missingId;
            }

            missingName = "ivCheckElectronic";
            id = R.id.iv_check_electronic;
            ImageView ivCheckElectronic = rootView.findViewById(id);
            if (ivCheckElectronic == null) {
                break missingId;
            }

            missingName = "ivCheckPaper";
            id = R.id.iv_check_paper;
            ImageView ivCheckPaper = rootView.findViewById(id);
            if (ivCheckPaper == null) {
                break missingId;
            }

            missingName = "ivCompanyCheck";
            id = R.id.iv_company_check;
            ImageView ivCompanyCheck = rootView.findViewById(id);
            if (ivCompanyCheck == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeleteAccount";
            id = R.id.iv_invoice_delete_account;
            ImageView ivInvoiceDeleteAccount = rootView.findViewById(id);
            if (ivInvoiceDeleteAccount == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeleteAddress";
            id = R.id.iv_invoice_delete_address;
            ImageView ivInvoiceDeleteAddress = rootView.findViewById(id);
            if (ivInvoiceDeleteAddress == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeleteBank";
            id = R.id.iv_invoice_delete_bank;
            ImageView ivInvoiceDeleteBank = rootView.findViewById(id);
            if (ivInvoiceDeleteBank == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeleteCompanyPhone";
            id = R.id.iv_invoice_delete_company_phone;
            ImageView ivInvoiceDeleteCompanyPhone = rootView.findViewById(id);
            if (ivInvoiceDeleteCompanyPhone == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeleteEmail";
            id = R.id.iv_invoice_delete_email;
            ImageView ivInvoiceDeleteEmail = rootView.findViewById(id);
            if (ivInvoiceDeleteEmail == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeleteIdentificationCode";
            id = R.id.iv_invoice_delete_identification_code;
            ImageView ivInvoiceDeleteIdentificationCode = rootView.findViewById(id);
            if (ivInvoiceDeleteIdentificationCode == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeletePhone";
            id = R.id.iv_invoice_delete_phone;
            ImageView ivInvoiceDeletePhone = rootView.findViewById(id);
            if (ivInvoiceDeletePhone == null) {
                break missingId;
            }

            missingName = "ivInvoiceDeleteTitle";
            id = R.id.iv_invoice_delete_title;
            ImageView ivInvoiceDeleteTitle = rootView.findViewById(id);
            if (ivInvoiceDeleteTitle == null) {
                break missingId;
            }

            missingName = "ivInvoiceNormalCheck";
            id = R.id.iv_invoice_normal_check;
            ImageView ivInvoiceNormalCheck = rootView.findViewById(id);
            if (ivInvoiceNormalCheck == null) {
                break missingId;
            }

            missingName = "ivInvoiceSpecialCheck";
            id = R.id.iv_invoice_special_check;
            ImageView ivInvoiceSpecialCheck = rootView.findViewById(id);
            if (ivInvoiceSpecialCheck == null) {
                break missingId;
            }

            missingName = "ivPersonalCheck";
            id = R.id.iv_personal_check;
            ImageView ivPersonalCheck = rootView.findViewById(id);
            if (ivPersonalCheck == null) {
                break missingId;
            }

            missingName = "layoutContent";
            id = R.id.layout_content;
            LinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            missingName = "layoutElectronicTicket";
            id = R.id.layout_electronic_ticket;
            LinearLayout layoutElectronicTicket = rootView.findViewById(id);
            if (layoutElectronicTicket == null) {
                break missingId;
            }

            missingName = "layoutEmail";
            id = R.id.layout_email;
            LinearLayout layoutEmail = rootView.findViewById(id);
            if (layoutEmail == null) {
                break missingId;
            }

            // Typed RelativeLayout, matching the field. A LinearLayout under layout_in would fail
            // the cast, not the null check.
            missingName = "layoutIn";
            id = R.id.layout_in;
            RelativeLayout layoutIn = rootView.findViewById(id);
            if (layoutIn == null) {
                break missingId;
            }

            missingName = "layoutOut";
            id = R.id.layout_out;
            RelativeLayout layoutOut = rootView.findViewById(id);
            if (layoutOut == null) {
                break missingId;
            }

            missingName = "layoutPaperTicket";
            id = R.id.layout_paper_ticket;
            LinearLayout layoutPaperTicket = rootView.findViewById(id);
            if (layoutPaperTicket == null) {
                break missingId;
            }

            missingName = "layoutPhone";
            id = R.id.layout_phone;
            LinearLayout layoutPhone = rootView.findViewById(id);
            if (layoutPhone == null) {
                break missingId;
            }

            missingName = "layoutShop";
            id = R.id.layout_shop;
            LinearLayout layoutShop = rootView.findViewById(id);
            if (layoutShop == null) {
                break missingId;
            }

            missingName = "layoutTop";
            id = R.id.layout_top;
            LinearLayout layoutTop = rootView.findViewById(id);
            if (layoutTop == null) {
                break missingId;
            }

            missingName = "llBankAccount";
            id = R.id.ll_bank_account;
            LinearLayout llBankAccount = rootView.findViewById(id);
            if (llBankAccount == null) {
                break missingId;
            }

            missingName = "llCompanyAddress";
            id = R.id.ll_company_address;
            LinearLayout llCompanyAddress = rootView.findViewById(id);
            if (llCompanyAddress == null) {
                break missingId;
            }

            missingName = "llCompanyPhone";
            id = R.id.ll_company_phone;
            LinearLayout llCompanyPhone = rootView.findViewById(id);
            if (llCompanyPhone == null) {
                break missingId;
            }

            missingName = "llCompanyTitle";
            id = R.id.ll_company_title;
            LinearLayout llCompanyTitle = rootView.findViewById(id);
            if (llCompanyTitle == null) {
                break missingId;
            }

            missingName = "llIdentificationCode";
            id = R.id.ll_identification_code;
            LinearLayout llIdentificationCode = rootView.findViewById(id);
            if (llIdentificationCode == null) {
                break missingId;
            }

            missingName = "llInvoiceCompany";
            id = R.id.ll_invoice_company;
            LinearLayout llInvoiceCompany = rootView.findViewById(id);
            if (llInvoiceCompany == null) {
                break missingId;
            }

            missingName = "llInvoiceNametype";
            id = R.id.ll_invoice_nametype;
            LinearLayout llInvoiceNametype = rootView.findViewById(id);
            if (llInvoiceNametype == null) {
                break missingId;
            }

            missingName = "llInvoiceNormal";
            id = R.id.ll_invoice_normal;
            LinearLayout llInvoiceNormal = rootView.findViewById(id);
            if (llInvoiceNormal == null) {
                break missingId;
            }

            missingName = "llInvoiceSpecial";
            id = R.id.ll_invoice_special;
            LinearLayout llInvoiceSpecial = rootView.findViewById(id);
            if (llInvoiceSpecial == null) {
                break missingId;
            }

            missingName = "llInvoiceType";
            id = R.id.ll_invoice_type;
            LinearLayout llInvoiceType = rootView.findViewById(id);
            if (llInvoiceType == null) {
                break missingId;
            }

            missingName = "llOpeningBank";
            id = R.id.ll_opening_bank;
            LinearLayout llOpeningBank = rootView.findViewById(id);
            if (llOpeningBank == null) {
                break missingId;
            }

            missingName = "llPersonalTitle";
            id = R.id.ll_personal_title;
            LinearLayout llPersonalTitle = rootView.findViewById(id);
            if (llPersonalTitle == null) {
                break missingId;
            }

            // The RecyclerView type here is the androidx one imported above. A view of a different
            // RecyclerView class under this id would fail the cast.
            missingName = "rvInvoiceRecyclerview";
            id = R.id.rv_invoice_recyclerview;
            RecyclerView rvInvoiceRecyclerview = rootView.findViewById(id);
            if (rvInvoiceRecyclerview == null) {
                break missingId;
            }

            missingName = "storeDeliveryCheck";
            id = R.id.store_delivery_check;
            ImageView storeDeliveryCheck = rootView.findViewById(id);
            if (storeDeliveryCheck == null) {
                break missingId;
            }

            missingName = "storeType";
            id = R.id.store_type;
            LinearLayout storeType = rootView.findViewById(id);
            if (storeType == null) {
                break missingId;
            }

            // R.id.toolbar comes from this module's R class, com.ch999.order.R, like every other
            // id in this method.
            missingName = "toolbar";
            id = R.id.toolbar;
            MDToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            missingName = "tvChooseShopAddress";
            id = R.id.tv_choose_shop_address;
            TextView tvChooseShopAddress = rootView.findViewById(id);
            if (tvChooseShopAddress == null) {
                break missingId;
            }

            missingName = "tvChooseShopName";
            id = R.id.tv_choose_shop_name;
            TextView tvChooseShopName = rootView.findViewById(id);
            if (tvChooseShopName == null) {
                break missingId;
            }

            // Must resolve to a Button or subclass. A plain TextView under tv_commit_btn would
            // throw ClassCastException even though the prefix suggests a text view.
            missingName = "tvCommitBtn";
            id = R.id.tv_commit_btn;
            Button tvCommitBtn = rootView.findViewById(id);
            if (tvCommitBtn == null) {
                break missingId;
            }

            missingName = "tvInvoiceIdentificationCode";
            id = R.id.tv_invoice_identification_code;
            RequiredTextView tvInvoiceIdentificationCode = rootView.findViewById(id);
            if (tvInvoiceIdentificationCode == null) {
                break missingId;
            }

            missingName = "tvInvoiceReceiptInfo";
            id = R.id.tv_invoice_receipt_info;
            TextView tvInvoiceReceiptInfo = rootView.findViewById(id);
            if (tvInvoiceReceiptInfo == null) {
                break missingId;
            }

            missingName = "tvInvoiceTips";
            id = R.id.tv_invoice_tips;
            TextView tvInvoiceTips = rootView.findViewById(id);
            if (tvInvoiceTips == null) {
                break missingId;
            }

            // This is the last lookup. Once it passes, every one of the 58 locals is non-null,
            // which matches the @NonNull promise on each constructor parameter.
            missingName = "tvPhone";
            id = R.id.tv_phone;
            EditText tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all lookups succeed. A root of another
            // class therefore fails here, after every child was found.
            return new ActivityInvoiceBinding((RelativeLayout) rootView, etEmail,
                    etIdentificationCode, etInvoiceBankAccount, etInvoiceCompanyAddress,
                    etInvoiceCompanyPhone, etInvoiceOpeningBank, etInvoiceTitle, fakeStatusBar,
                    getInvoiceServiceLayout, homeDeliveryCheck, homeType, ivAddInvoiceTitle,
                    ivCheckElectronic, ivCheckPaper, ivCompanyCheck, ivInvoiceDeleteAccount,
                    ivInvoiceDeleteAddress, ivInvoiceDeleteBank, ivInvoiceDeleteCompanyPhone,
                    ivInvoiceDeleteEmail, ivInvoiceDeleteIdentificationCode, ivInvoiceDeletePhone,
                    ivInvoiceDeleteTitle, ivInvoiceNormalCheck, ivInvoiceSpecialCheck,
                    ivPersonalCheck, layoutContent, layoutElectronicTicket, layoutEmail, layoutIn,
                    layoutOut, layoutPaperTicket, layoutPhone, layoutShop, layoutTop,
                    llBankAccount, llCompanyAddress, llCompanyPhone, llCompanyTitle,
                    llIdentificationCode, llInvoiceCompany, llInvoiceNametype, llInvoiceNormal,
                    llInvoiceSpecial, llInvoiceType, llOpeningBank, llPersonalTitle,
                    rvInvoiceRecyclerview, storeDeliveryCheck, storeType, toolbar,
                    tvChooseShopAddress, tvChooseShopName, tvCommitBtn, tvInvoiceIdentificationCode,
                    tvInvoiceReceiptInfo, tvInvoiceTips, tvPhone);
        }
        // Example: if et_identification_code were absent, the message would be "Missing required
        // view with ID: etIdentificationCode". The message names the Java field, not the resource
        // id, and any view after it in the order is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
