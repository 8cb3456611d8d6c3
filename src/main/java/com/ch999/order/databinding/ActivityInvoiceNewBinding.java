/*
 * Gives typed access to the views of the activity_invoice_new layout, so screen code reads fields
 * instead of calling findViewById itself. Either inflate overload builds the tree from
 * R.layout.activity_invoice_new and passes its top view to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind looks up 49 ids one after another, each lookup
 * nested inside the success branch of the one before. Only when all of them succeed does it call
 * the private constructor, which stores the views in final fields. The first lookup that returns
 * null ends the chain, and bind throws a NullPointerException naming that view's field.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;
import com.ch999.order.widget.RequiredTextView;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. bind
 * never passes a null view, so every public field of a returned binding holds a non-null view that
 * cannot be reassigned.
 */
public final class ActivityInvoiceNewBinding implements ViewBinding {
    /**
     * View with id R.id.btValueAddedTax, cast to RoundButton. It is the first id bind checks, so
     * when several views are missing, the exception names this one ahead of all the others.
     */
    public final RoundButton btValueAddedTax;
    /**
     * View with id R.id.et_email. bind casts it to EditText, so a view of another class under that
     * id fails with ClassCastException inside bind, not with the NullPointerException used for a
     * missing id.
     */
    public final EditText etEmail;
    /**
     * View with id R.id.et_identification_code, cast to EditText; bind checks it third, right
     * after etEmail.
     */
    public final EditText etIdentificationCode;
    /**
     * View with id R.id.et_invoice_bank_account, cast to EditText.
     */
    public final EditText etInvoiceBankAccount;
    /**
     * View with id R.id.et_invoice_company_address, cast to EditText.
     */
    public final EditText etInvoiceCompanyAddress;
    /**
     * View with id R.id.et_invoice_opening_bank, cast to EditText.
     */
    public final EditText etInvoiceOpeningBank;
    /**
     * View with id R.id.et_invoice_title, the last of the six et_ ids that bind looks up before it
     * turns to fakeStatusBar.
     */
    public final EditText etInvoiceTitle;
    /**
     * Declared as plain View, so bind stores whatever widget R.id.fake_status_bar holds without a
     * cast; only the absence of that id can make bind fail here.
     */
    public final View fakeStatusBar;
    /**
     * View with id R.id.home_type, cast to RoundButton. Its missing-view label is "homeType", the
     * field name, not the resource name.
     */
    public final RoundButton homeType;
    /**
     * View with id R.id.imgInvoieInfoBg, cast to AppCompatImageView; the id and the exception
     * label both use this same spelling.
     */
    public final AppCompatImageView imgInvoieInfoBg;
    /**
     * View with id R.id.imgPickupMethodBg, cast to AppCompatImageView, a narrower type than the
     * plain ImageView used by the iv fields.
     */
    public final AppCompatImageView imgPickupMethodBg;
    /**
     * View with id R.id.iv_add_invoice_title, cast to ImageView.
     */
    public final ImageView ivAddInvoiceTitle;
    /**
     * First of seven ImageView fields whose ids start with iv_invoice_delete_. bind checks them in
     * the order account, address, bank, email, identification code, phone, title; this one uses
     * R.id.iv_invoice_delete_account.
     */
    public final ImageView ivInvoiceDeleteAccount;
    /**
     * View with id R.id.iv_invoice_delete_address, cast to ImageView.
     */
    public final ImageView ivInvoiceDeleteAddress;
    /**
     * View with id R.id.iv_invoice_delete_bank, cast to ImageView.
     */
    public final ImageView ivInvoiceDeleteBank;
    /**
     * View with id R.id.iv_invoice_delete_email, cast to ImageView.
     */
    public final ImageView ivInvoiceDeleteEmail;
    /**
     * View with id R.id.iv_invoice_delete_identification_code, cast to ImageView.
     */
    public final ImageView ivInvoiceDeleteIdentificationCode;
    /**
     * View with id R.id.iv_invoice_delete_phone, cast to ImageView.
     */
    public final ImageView ivInvoiceDeletePhone;
    /**
     * View with id R.id.iv_invoice_delete_title, the last of the seven delete image lookups.
     */
    public final ImageView ivInvoiceDeleteTitle;
    /**
     * View with id R.id.layout_electronic_ticket, typed RoundButton. The cast in bind requires
     * that view to be a RoundButton or a subclass of it.
     */
    public final RoundButton layoutElectronicTicket;
    /**
     * View with id R.id.layout_email, cast to the platform LinearLayout.
     */
    public final LinearLayout layoutEmail;
    /**
     * View with id R.id.layout_invoice, typed LinearLayoutCompat rather than LinearLayout. The
     * cast succeeds only for a LinearLayoutCompat or a subclass, so a platform LinearLayout under
     * that id would throw ClassCastException.
     */
    public final LinearLayoutCompat layoutInvoice;
    /**
     * View with id R.id.layout_paper_ticket, typed RoundButton like layoutElectronicTicket.
     */
    public final RoundButton layoutPaperTicket;
    /**
     * View with id R.id.layout_phone, cast to LinearLayout.
     */
    public final LinearLayout layoutPhone;
    /**
     * View with id R.id.layout_shop, cast to LinearLayout.
     */
    public final LinearLayout layoutShop;
    /**
     * Plain View with id R.id.line, stored without a cast.
     */
    public final View line;
    /**
     * Plain View with id R.id.lineThree. bind checks it before lineTwo, so if both are missing,
     * the error names lineThree.
     */
    public final View lineThree;
    /**
     * Plain View with id R.id.lineTwo, stored without a cast.
     */
    public final View lineTwo;
    /**
     * View with id R.id.ll_bank_account, cast to LinearLayout.
     */
    public final LinearLayout llBankAccount;
    /**
     * View with id R.id.ll_company_address, cast to LinearLayout.
     */
    public final LinearLayout llCompanyAddress;
    /**
     * View with id R.id.ll_company_title, typed RoundButton even though the neighbouring ll fields
     * are layouts; the cast in bind checks against RoundButton.
     */
    public final RoundButton llCompanyTitle;
    /**
     * View with id R.id.ll_identification_code, cast to LinearLayoutCompat.
     */
    public final LinearLayoutCompat llIdentificationCode;
    /**
     * View with id R.id.ll_invoice_company, cast to LinearLayoutCompat.
     */
    public final LinearLayoutCompat llInvoiceCompany;
    /**
     * View with id R.id.ll_opening_bank, cast to LinearLayout.
     */
    public final LinearLayout llOpeningBank;
    /**
     * View with id R.id.ll_personal_title, typed RoundButton like llCompanyTitle.
     */
    public final RoundButton llPersonalTitle;
    /**
     * View with id R.id.pickupMethodTitle, cast to AppCompatTextView.
     */
    public final AppCompatTextView pickupMethodTitle;
    /**
     * View with id R.id.rv_invoice_recyclerview. Nothing in this class sets an adapter or layout
     * manager on it; bind only finds and stores it.
     */
    public final RecyclerView rvInvoiceRecyclerview;
    /**
     * Top view of the tree handed to bind, reached through getRoot. It is not looked up by id;
     * bind casts its argument to LinearLayoutCompat to fill it.
     */
    private final LinearLayoutCompat rootView;
    /**
     * Plain View with id R.id.splitLine, stored without a cast.
     */
    public final View splitLine;
    /**
     * View with id R.id.store_type, cast to RoundButton; its missing-view label is "storeType".
     */
    public final RoundButton storeType;
    /**
     * View with id R.id.textHeaderUPTitle, cast to AppCompatTextView.
     */
    public final AppCompatTextView textHeaderUPTitle;
    /**
     * View with id R.id.textInvoiceDescription, cast to TextImageView from
     * com.ch999.jiujibase.view.
     */
    public final TextImageView textInvoiceDescription;
    /**
     * View with id R.id.textInvoiceType, cast to AppCompatTextView.
     */
    public final AppCompatTextView textInvoiceType;
    /**
     * View with id R.id.toolbar, cast to MDToolbar. ActivityInvoicemanageBinding looks up the same
     * id, each binding within its own root.
     */
    public final MDToolbar toolbar;
    /**
     * View with id R.id.tv_choose_shop_address, cast to TextView.
     */
    public final TextView tvChooseShopAddress;
    /**
     * View with id R.id.tv_choose_shop_name, cast to TextView.
     */
    public final TextView tvChooseShopName;
    /**
     * View with id R.id.tv_commit_btn, cast to AppCompatButton.
     */
    public final AppCompatButton tvCommitBtn;
    /**
     * View with id R.id.tv_invoice_identification_code, cast to RequiredTextView from
     * com.ch999.order.widget.
     */
    public final RequiredTextView tvInvoiceIdentificationCode;
    /**
     * View with id R.id.tv_invoice_tips, cast to AppCompatTextView.
     */
    public final AppCompatTextView tvInvoiceTips;
    /**
     * View with id R.id.tv_phone, typed EditText. It is the last id bind checks, and its failure
     * is the only one handled by falling out of an if that has no else.
     */
    public final EditText tvPhone;

    /**
     * Receives the root first, then the 49 views in the order bind passes them. Many parameters
     * share a type (seven EditText, eight ImageView, seven RoundButton), so swapping two of the
     * same type would still compile but bind a field to the wrong view. Any reordering here must
     * be mirrored in the call inside bind.
     */
    private ActivityInvoiceNewBinding(LinearLayoutCompat rootView2, RoundButton btValueAddedTax2, EditText etEmail2, EditText etIdentificationCode2, EditText etInvoiceBankAccount2, EditText etInvoiceCompanyAddress2, EditText etInvoiceOpeningBank2, EditText etInvoiceTitle2, View fakeStatusBar2, RoundButton homeType2, AppCompatImageView imgInvoieInfoBg2, AppCompatImageView imgPickupMethodBg2, ImageView ivAddInvoiceTitle2, ImageView ivInvoiceDeleteAccount2, ImageView ivInvoiceDeleteAddress2, ImageView ivInvoiceDeleteBank2, ImageView ivInvoiceDeleteEmail2, ImageView ivInvoiceDeleteIdentificationCode2, ImageView ivInvoiceDeletePhone2, ImageView ivInvoiceDeleteTitle2, RoundButton layoutElectronicTicket2, LinearLayout layoutEmail2, LinearLayoutCompat layoutInvoice2, RoundButton layoutPaperTicket2, LinearLayout layoutPhone2, LinearLayout layoutShop2, View line2, View lineThree2, View lineTwo2, LinearLayout llBankAccount2, LinearLayout llCompanyAddress2, RoundButton llCompanyTitle2, LinearLayoutCompat llIdentificationCode2, LinearLayoutCompat llInvoiceCompany2, LinearLayout llOpeningBank2, RoundButton llPersonalTitle2, AppCompatTextView pickupMethodTitle2, RecyclerView rvInvoiceRecyclerview2, View splitLine2, RoundButton storeType2, AppCompatTextView textHeaderUPTitle2, TextImageView textInvoiceDescription2, AppCompatTextView textInvoiceType2, MDToolbar toolbar2, TextView tvChooseShopAddress2, TextView tvChooseShopName2, AppCompatButton tvCommitBtn2, RequiredTextView tvInvoiceIdentificationCode2, AppCompatTextView tvInvoiceTips2, EditText tvPhone2) {
        // This is the only place rootView is written; getRoot reads it.
        this.rootView = rootView2;
        // Each assignment copies the parameter with the trailing 2 into the field of the same
        // name. None checks for null, because bind has already rejected every null lookup.
        this.btValueAddedTax = btValueAddedTax2;
        this.etEmail = etEmail2;
        this.etIdentificationCode = etIdentificationCode2;
        this.etInvoiceBankAccount = etInvoiceBankAccount2;
        this.etInvoiceCompanyAddress = etInvoiceCompanyAddress2;
        this.etInvoiceOpeningBank = etInvoiceOpeningBank2;
        this.etInvoiceTitle = etInvoiceTitle2;
        this.fakeStatusBar = fakeStatusBar2;
        this.homeType = homeType2;
        this.imgInvoieInfoBg = imgInvoieInfoBg2;
        this.imgPickupMethodBg = imgPickupMethodBg2;
        this.ivAddInvoiceTitle = ivAddInvoiceTitle2;
        this.ivInvoiceDeleteAccount = ivInvoiceDeleteAccount2;
        this.ivInvoiceDeleteAddress = ivInvoiceDeleteAddress2;
        this.ivInvoiceDeleteBank = ivInvoiceDeleteBank2;
        this.ivInvoiceDeleteEmail = ivInvoiceDeleteEmail2;
        this.ivInvoiceDeleteIdentificationCode = ivInvoiceDeleteIdentificationCode2;
        this.ivInvoiceDeletePhone = ivInvoiceDeletePhone2;
        this.ivInvoiceDeleteTitle = ivInvoiceDeleteTitle2;
        this.layoutElectronicTicket = layoutElectronicTicket2;
        this.layoutEmail = layoutEmail2;
        this.layoutInvoice = layoutInvoice2;
        this.layoutPaperTicket = layoutPaperTicket2;
        this.layoutPhone = layoutPhone2;
        this.layoutShop = layoutShop2;
        this.line = line2;
        this.lineThree = lineThree2;
        this.lineTwo = lineTwo2;
        this.llBankAccount = llBankAccount2;
        this.llCompanyAddress = llCompanyAddress2;
        this.llCompanyTitle = llCompanyTitle2;
        this.llIdentificationCode = llIdentificationCode2;
        this.llInvoiceCompany = llInvoiceCompany2;
        this.llOpeningBank = llOpeningBank2;
        this.llPersonalTitle = llPersonalTitle2;
        this.pickupMethodTitle = pickupMethodTitle2;
        this.rvInvoiceRecyclerview = rvInvoiceRecyclerview2;
        this.splitLine = splitLine2;
        this.storeType = storeType2;
        this.textHeaderUPTitle = textHeaderUPTitle2;
        this.textInvoiceDescription = textInvoiceDescription2;
        this.textInvoiceType = textInvoiceType2;
        this.toolbar = toolbar2;
        this.tvChooseShopAddress = tvChooseShopAddress2;
        this.tvChooseShopName = tvChooseShopName2;
        this.tvCommitBtn = tvCommitBtn2;
        this.tvInvoiceIdentificationCode = tvInvoiceIdentificationCode2;
        this.tvInvoiceTips = tvInvoiceTips2;
        this.tvPhone = tvPhone2;
    }

    /**
     * The return type narrows ViewBinding's View to LinearLayoutCompat, so callers get the
     * layout's methods without a cast. It returns the same object bind received.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching. With a null parent,
     * LayoutInflater has nothing to build LayoutParams from, so the root element's layout_
     * attributes are not applied and the root carries no LayoutParams until it is added somewhere.
     */
    public static ActivityInvoiceNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used by the inflater to build the root's LayoutParams from the XML,
     * while attachToParent alone decides whether addView is called. Passing true with a null
     * parent throws NullPointerException at addView.
     */
    public static ActivityInvoiceNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout's own top view rather
        // than parent. bind needs that view both to search and to cast to LinearLayoutCompat.
        View root = inflater.inflate(R.layout.activity_invoice_new, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws for a missing view, the
            // root stays attached to parent.
            parent.addView(root);
        }
        // The returned binding wraps the same root object that was inflated and possibly added to
        // parent.
        return bind(root);
    }

    /**
     * Accepts the top view of an already built tree. findViewById searches that view and its
     * descendants, so any tree that holds all 49 ids, with a LinearLayoutCompat on top, passes.
     * Lookups run in the order the public fields are declared, each nested in the success branch
     * of the previous one. The method either returns from the innermost branch or falls through to
     * the single throw at its end.
     */
    public static ActivityInvoiceNewBinding bind(View rootView2) {
        // Set on exactly one failure path before the throw. The success path returns inside the
        // innermost if, so this is read only when some lookup failed.
        String missingId;
        // Casting null yields null in Java, so a missing id reaches the null check below. A view
        // of the wrong class instead throws ClassCastException right here, before any null check.
        RoundButton btValueAddedTax2 = (RoundButton) rootView2.findViewById(R.id.btValueAddedTax);
        // The success branch continues the chain; the matching else, at the bottom of the method,
        // records "btValueAddedTax".
        if (btValueAddedTax2 != null) {
            // Attempted only after btValueAddedTax was found. Each later lookup likewise runs only
            // if every earlier one succeeded.
            EditText etEmail2 = (EditText) rootView2.findViewById(R.id.et_email);
            if (etEmail2 != null) {
                EditText etIdentificationCode2 = (EditText) rootView2.findViewById(R.id.et_identification_code);
                if (etIdentificationCode2 != null) {
                    EditText etInvoiceBankAccount2 = (EditText) rootView2.findViewById(R.id.et_invoice_bank_account);
                    if (etInvoiceBankAccount2 != null) {
                        EditText etInvoiceCompanyAddress2 = (EditText) rootView2.findViewById(R.id.et_invoice_company_address);
                        if (etInvoiceCompanyAddress2 != null) {
                            EditText etInvoiceOpeningBank2 = (EditText) rootView2.findViewById(R.id.et_invoice_opening_bank);
                            if (etInvoiceOpeningBank2 != null) {
                                EditText etInvoiceTitle2 = (EditText) rootView2.findViewById(R.id.et_invoice_title);
                                if (etInvoiceTitle2 != null) {
                                    // No cast is needed because the field is plain View, so this
                                    // lookup can fail only by returning null.
                                    View fakeStatusBar2 = rootView2.findViewById(R.id.fake_status_bar);
                                    if (fakeStatusBar2 != null) {
                                        RoundButton homeType2 = (RoundButton) rootView2.findViewById(R.id.home_type);
                                        if (homeType2 != null) {
                                            AppCompatImageView imgInvoieInfoBg2 = (AppCompatImageView) rootView2.findViewById(R.id.imgInvoieInfoBg);
                                            if (imgInvoieInfoBg2 != null) {
                                                AppCompatImageView imgPickupMethodBg2 = (AppCompatImageView) rootView2.findViewById(R.id.imgPickupMethodBg);
                                                if (imgPickupMethodBg2 != null) {
                                                    ImageView ivAddInvoiceTitle2 = (ImageView) rootView2.findViewById(R.id.iv_add_invoice_title);
                                                    if (ivAddInvoiceTitle2 != null) {
                                                        // The seven delete image lookups run back to back
                                                        // here. Each failure sets its own label, so the
                                                        // message pinpoints which one of them is absent.
                                                        ImageView ivInvoiceDeleteAccount2 = (ImageView) rootView2.findViewById(R.id.iv_invoice_delete_account);
                                                        if (ivInvoiceDeleteAccount2 != null) {
                                                            ImageView ivInvoiceDeleteAddress2 = (ImageView) rootView2.findViewById(R.id.iv_invoice_delete_address);
                                                            if (ivInvoiceDeleteAddress2 != null) {
                                                                ImageView ivInvoiceDeleteBank2 = (ImageView) rootView2.findViewById(R.id.iv_invoice_delete_bank);
                                                                if (ivInvoiceDeleteBank2 != null) {
                                                                    ImageView ivInvoiceDeleteEmail2 = (ImageView) rootView2.findViewById(R.id.iv_invoice_delete_email);
                                                                    if (ivInvoiceDeleteEmail2 != null) {
                                                                        ImageView ivInvoiceDeleteIdentificationCode2 = (ImageView) rootView2.findViewById(R.id.iv_invoice_delete_identification_code);
                                                                        if (ivInvoiceDeleteIdentificationCode2 != null) {
                                                                            ImageView ivInvoiceDeletePhone2 = (ImageView) rootView2.findViewById(R.id.iv_invoice_delete_phone);
                                                                            if (ivInvoiceDeletePhone2 != null) {
                                                                                ImageView ivInvoiceDeleteTitle2 = (ImageView) rootView2.findViewById(R.id.iv_invoice_delete_title);
                                                                                if (ivInvoiceDeleteTitle2 != null) {
                                                                                    // The RoundButton cast means a plain Button under
                                                                                    // R.id.layout_electronic_ticket would throw
                                                                                    // ClassCastException here instead of producing a
                                                                                    // missing-view message.
                                                                                    RoundButton layoutElectronicTicket2 = (RoundButton) rootView2.findViewById(R.id.layout_electronic_ticket);
                                                                                    if (layoutElectronicTicket2 != null) {
                                                                                        LinearLayout layoutEmail2 = (LinearLayout) rootView2.findViewById(R.id.layout_email);
                                                                                        if (layoutEmail2 != null) {
                                                                                            // The cast is to LinearLayoutCompat, matching the
                                                                                            // field type; the LinearLayout lookups around it are
                                                                                            // cast to the platform class.
                                                                                            LinearLayoutCompat layoutInvoice2 = (LinearLayoutCompat) rootView2.findViewById(R.id.layout_invoice);
                                                                                            if (layoutInvoice2 != null) {
                                                                                                RoundButton layoutPaperTicket2 = (RoundButton) rootView2.findViewById(R.id.layout_paper_ticket);
                                                                                                if (layoutPaperTicket2 != null) {
                                                                                                    LinearLayout layoutPhone2 = (LinearLayout) rootView2.findViewById(R.id.layout_phone);
                                                                                                    if (layoutPhone2 != null) {
                                                                                                        LinearLayout layoutShop2 = (LinearLayout) rootView2.findViewById(R.id.layout_shop);
                                                                                                        if (layoutShop2 != null) {
                                                                                                            // The line, lineThree and lineTwo lookups are plain
                                                                                                            // View and cannot fail on type, only on absence.
                                                                                                            View line2 = rootView2.findViewById(R.id.line);
                                                                                                            if (line2 != null) {
                                                                                                                View lineThree2 = rootView2.findViewById(R.id.lineThree);
                                                                                                                if (lineThree2 != null) {
                                                                                                                    View lineTwo2 = rootView2.findViewById(R.id.lineTwo);
                                                                                                                    if (lineTwo2 != null) {
                                                                                                                        LinearLayout llBankAccount2 = (LinearLayout) rootView2.findViewById(R.id.ll_bank_account);
                                                                                                                        if (llBankAccount2 != null) {
                                                                                                                            LinearLayout llCompanyAddress2 = (LinearLayout) rootView2.findViewById(R.id.ll_company_address);
                                                                                                                            if (llCompanyAddress2 != null) {
                                                                                                                                RoundButton llCompanyTitle2 = (RoundButton) rootView2.findViewById(R.id.ll_company_title);
                                                                                                                                if (llCompanyTitle2 != null) {
                                                                                                                                    LinearLayoutCompat llIdentificationCode2 = (LinearLayoutCompat) rootView2.findViewById(R.id.ll_identification_code);
                                                                                                                                    if (llIdentificationCode2 != null) {
                                                                                                                                        LinearLayoutCompat llInvoiceCompany2 = (LinearLayoutCompat) rootView2.findViewById(R.id.ll_invoice_company);
                                                                                                                                        if (llInvoiceCompany2 != null) {
                                                                                                                                            LinearLayout llOpeningBank2 = (LinearLayout) rootView2.findViewById(R.id.ll_opening_bank);
                                                                                                                                            if (llOpeningBank2 != null) {
                                                                                                                                                RoundButton llPersonalTitle2 = (RoundButton) rootView2.findViewById(R.id.ll_personal_title);
                                                                                                                                                if (llPersonalTitle2 != null) {
                                                                                                                                                    AppCompatTextView pickupMethodTitle2 = (AppCompatTextView) rootView2.findViewById(R.id.pickupMethodTitle);
                                                                                                                                                    if (pickupMethodTitle2 != null) {
                                                                                                                                                        // Worked case: if the layout lacks only
                                                                                                                                                        // R.id.rv_invoice_recyclerview, the 36 lookups
                                                                                                                                                        // before it succeed, this one returns null, control
                                                                                                                                                        // leaves through the else labelled
                                                                                                                                                        // "rvInvoiceRecyclerview", and none of the 12 later
                                                                                                                                                        // ids is looked up.
                                                                                                                                                        RecyclerView rvInvoiceRecyclerview2 = (RecyclerView) rootView2.findViewById(R.id.rv_invoice_recyclerview);
                                                                                                                                                        if (rvInvoiceRecyclerview2 != null) {
                                                                                                                                                            View splitLine2 = rootView2.findViewById(R.id.splitLine);
                                                                                                                                                            if (splitLine2 != null) {
                                                                                                                                                                RoundButton storeType2 = (RoundButton) rootView2.findViewById(R.id.store_type);
                                                                                                                                                                if (storeType2 != null) {
                                                                                                                                                                    AppCompatTextView textHeaderUPTitle2 = (AppCompatTextView) rootView2.findViewById(R.id.textHeaderUPTitle);
                                                                                                                                                                    if (textHeaderUPTitle2 != null) {
                                                                                                                                                                        // The cast targets TextImageView, so the view under
                                                                                                                                                                        // R.id.textInvoiceDescription must be that class or
                                                                                                                                                                        // a subclass.
                                                                                                                                                                        TextImageView textInvoiceDescription2 = (TextImageView) rootView2.findViewById(R.id.textInvoiceDescription);
                                                                                                                                                                        if (textInvoiceDescription2 != null) {
                                                                                                                                                                            AppCompatTextView textInvoiceType2 = (AppCompatTextView) rootView2.findViewById(R.id.textInvoiceType);
                                                                                                                                                                            if (textInvoiceType2 != null) {
                                                                                                                                                                                // MDToolbar cast; a view of another toolbar class
                                                                                                                                                                                // under R.id.toolbar throws ClassCastException here.
                                                                                                                                                                                MDToolbar toolbar2 = (MDToolbar) rootView2.findViewById(R.id.toolbar);
                                                                                                                                                                                if (toolbar2 != null) {
                                                                                                                                                                                    TextView tvChooseShopAddress2 = (TextView) rootView2.findViewById(R.id.tv_choose_shop_address);
                                                                                                                                                                                    if (tvChooseShopAddress2 != null) {
                                                                                                                                                                                        TextView tvChooseShopName2 = (TextView) rootView2.findViewById(R.id.tv_choose_shop_name);
                                                                                                                                                                                        if (tvChooseShopName2 != null) {
                                                                                                                                                                                            AppCompatButton tvCommitBtn2 = (AppCompatButton) rootView2.findViewById(R.id.tv_commit_btn);
                                                                                                                                                                                            if (tvCommitBtn2 != null) {
                                                                                                                                                                                                // RequiredTextView cast, checked before the last two
                                                                                                                                                                                                // lookups.
                                                                                                                                                                                                RequiredTextView tvInvoiceIdentificationCode2 = (RequiredTextView) rootView2.findViewById(R.id.tv_invoice_identification_code);
                                                                                                                                                                                                if (tvInvoiceIdentificationCode2 != null) {
                                                                                                                                                                                                    AppCompatTextView tvInvoiceTips2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_invoice_tips);
                                                                                                                                                                                                    if (tvInvoiceTips2 != null) {
                                                                                                                                                                                                        // Last lookup. Unlike every other level, its null
                                                                                                                                                                                                        // check has no else branch.
                                                                                                                                                                                                        EditText tvPhone2 = (EditText) rootView2.findViewById(R.id.tv_phone);
                                                                                                                                                                                                        if (tvPhone2 != null) {
                                                                                                                                                                                                            // Reached only when all 49 lookups are non-null.
                                                                                                                                                                                                            // rootView2 is cast to LinearLayoutCompat only at
                                                                                                                                                                                                            // this point, so a wrong root type surfaces as
                                                                                                                                                                                                            // ClassCastException after the whole chain has
                                                                                                                                                                                                            // succeeded, while a correct root with a missing
                                                                                                                                                                                                            // view yields the NullPointerException instead.
                                                                                                                                                                                                            return new ActivityInvoiceNewBinding((LinearLayoutCompat) rootView2, btValueAddedTax2, etEmail2, etIdentificationCode2, etInvoiceBankAccount2, etInvoiceCompanyAddress2, etInvoiceOpeningBank2, etInvoiceTitle2, fakeStatusBar2, homeType2, imgInvoieInfoBg2, imgPickupMethodBg2, ivAddInvoiceTitle2, ivInvoiceDeleteAccount2, ivInvoiceDeleteAddress2, ivInvoiceDeleteBank2, ivInvoiceDeleteEmail2, ivInvoiceDeleteIdentificationCode2, ivInvoiceDeletePhone2, ivInvoiceDeleteTitle2, layoutElectronicTicket2, layoutEmail2, layoutInvoice2, layoutPaperTicket2, layoutPhone2, layoutShop2, line2, lineThree2, lineTwo2, llBankAccount2, llCompanyAddress2, llCompanyTitle2, llIdentificationCode2, llInvoiceCompany2, llOpeningBank2, llPersonalTitle2, pickupMethodTitle2, rvInvoiceRecyclerview2, splitLine2, storeType2, textHeaderUPTitle2, textInvoiceDescription2, textInvoiceType2, toolbar2, tvChooseShopAddress2, tvChooseShopName2, tvCommitBtn2, tvInvoiceIdentificationCode2, tvInvoiceTips2, tvPhone2);
                                                                                                                                                                                                        }
                                                                                                                                                                                                        // With no else above, a null tvPhone2 skips the
                                                                                                                                                                                                        // return and lands here; every other level sets its
                                                                                                                                                                                                        // label in an else.
                                                                                                                                                                                                        missingId = "tvPhone";
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        // Labels are field names, not resource names: a
                                                                                                                                                                                                        // missing R.id.tv_invoice_tips yields
                                                                                                                                                                                                        // "tvInvoiceTips".
                                                                                                                                                                                                        missingId = "tvInvoiceTips";
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    missingId = "tvInvoiceIdentificationCode";
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                missingId = "tvCommitBtn";
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            missingId = "tvChooseShopName";
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        missingId = "tvChooseShopAddress";
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    // Set only when every lookup from btValueAddedTax
                                                                                                                                                                                    // through textInvoiceType succeeded and R.id.toolbar
                                                                                                                                                                                    // returned null.
                                                                                                                                                                                    missingId = "toolbar";
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                missingId = "textInvoiceType";
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            missingId = "textInvoiceDescription";
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        missingId = "textHeaderUPTitle";
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    missingId = "storeType";
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                missingId = "splitLine";
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            // The label reported in the rv_invoice_recyclerview
                                                                                                                                                            // case traced at its lookup.
                                                                                                                                                            missingId = "rvInvoiceRecyclerview";
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        missingId = "pickupMethodTitle";
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    missingId = "llPersonalTitle";
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                missingId = "llOpeningBank";
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            missingId = "llInvoiceCompany";
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        missingId = "llIdentificationCode";
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    missingId = "llCompanyTitle";
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                missingId = "llCompanyAddress";
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = "llBankAccount";
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = "lineTwo";
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = "lineThree";
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Plain View lookups still get their own label, here
                                                                                                                // for R.id.line.
                                                                                                                missingId = "line";
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = "layoutShop";
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = "layoutPhone";
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = "layoutPaperTicket";
                                                                                                }
                                                                                            } else {
                                                                                                missingId = "layoutInvoice";
                                                                                            }
                                                                                        } else {
                                                                                            missingId = "layoutEmail";
                                                                                        }
                                                                                    } else {
                                                                                        missingId = "layoutElectronicTicket";
                                                                                    }
                                                                                } else {
                                                                                    // Reached when all six earlier delete image lookups
                                                                                    // succeeded and R.id.iv_invoice_delete_title did
                                                                                    // not.
                                                                                    missingId = "ivInvoiceDeleteTitle";
                                                                                }
                                                                            } else {
                                                                                missingId = "ivInvoiceDeletePhone";
                                                                            }
                                                                        } else {
                                                                            missingId = "ivInvoiceDeleteIdentificationCode";
                                                                        }
                                                                    } else {
                                                                        missingId = "ivInvoiceDeleteEmail";
                                                                    }
                                                                } else {
                                                                    missingId = "ivInvoiceDeleteBank";
                                                                }
                                                            } else {
                                                                missingId = "ivInvoiceDeleteAddress";
                                                            }
                                                        } else {
                                                            missingId = "ivInvoiceDeleteAccount";
                                                        }
                                                    } else {
                                                        missingId = "ivAddInvoiceTitle";
                                                    }
                                                } else {
                                                    missingId = "imgPickupMethodBg";
                                                }
                                            } else {
                                                // The label keeps the field's spelling exactly as
                                                // declared.
                                                missingId = "imgInvoieInfoBg";
                                            }
                                        } else {
                                            missingId = "homeType";
                                        }
                                    } else {
                                        missingId = "fakeStatusBar";
                                    }
                                } else {
                                    missingId = "etInvoiceTitle";
                                }
                            } else {
                                missingId = "etInvoiceOpeningBank";
                            }
                        } else {
                            missingId = "etInvoiceCompanyAddress";
                        }
                    } else {
                        missingId = "etInvoiceBankAccount";
                    }
                } else {
                    missingId = "etIdentificationCode";
                }
            } else {
                missingId = "etEmail";
            }
        } else {
            // Outermost failure. It is set whenever btValueAddedTax is null, whatever else the
            // tree holds, because no other lookup runs before it.
            missingId = "btValueAddedTax";
        }
        // Single exit for every failure. For example, a tree without R.id.et_email gives the
        // message "Missing required view with ID: etEmail". No binding object exists when this
        // throws, and the views found so far are dropped with the local variables.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
