/*
 * Gives typed references to the views of the activity_invoice_edit layout, so callers read fields
 * instead of searching the tree by ID again. Both inflate overloads end in bind. bind walks the
 * tree once and resolves each required view by its resource ID in a fixed order. Only bind calls
 * the private constructor, and only after every lookup has returned a view, so each public field
 * on a returned instance is set once and is never null. The first ID that cannot be found stops
 * the walk: no instance is built, and a NullPointerException names the field that would have held
 * the view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MDToolbar;
import com.ch999.order.R;
import com.ch999.order.widget.RequiredTextView;

/**
 * Instances are immutable snapshots of the lookups done when binding. If views are later removed
 * from or replaced in the tree, the fields still point at the views found at that time.
 */
public final class ActivityInvoiceEditBinding implements ViewBinding {
    /**
     * Held as the concrete RelativeLayout that bind casts to, and exposed only through getRoot. It
     * stays private, unlike the view fields below.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The eight EditText fields from here to etInvoiceTitle match IDs et_identification_code
     * through et_invoice_title. Each field name is the camel-case form of its ID and is also the
     * text bind reports when that view is missing.
     */
    @NonNull
    public final EditText etIdentificationCode;

    @NonNull
    public final EditText etInvoiceEditBankAccount;

    @NonNull
    public final EditText etInvoiceEditCompanyAddress;

    @NonNull
    public final EditText etInvoiceEditCompanyPhone;

    @NonNull
    public final EditText etInvoiceEditEmail;

    @NonNull
    public final EditText etInvoiceEditOpeningBank;

    @NonNull
    public final EditText etInvoiceEditPhone;

    @NonNull
    public final EditText etInvoiceTitle;

    /**
     * Typed only as View, so its lookup in bind accepts a view of any class under fake_status_bar.
     * Callers need a cast to use subclass methods.
     */
    @NonNull
    public final View fakeStatusBar;

    /**
     * Typed as RecyclerView, so the view under hint_title_list must be a RecyclerView (or
     * subclass). Otherwise the assignment in bind fails with ClassCastException instead of the
     * missing-view NullPointerException.
     */
    @NonNull
    public final RecyclerView hintTitleList;

    /**
     * The ImageView fields from here to ivSpecialCheck follow the same ID naming rule. bind checks
     * only that each is present and of a compatible type, not that it has a drawable or listener.
     */
    @NonNull
    public final ImageView ivCompanyCheck;

    @NonNull
    public final ImageView ivDeleteCode;

    @NonNull
    public final ImageView ivDeleteTitle;

    @NonNull
    public final ImageView ivInvoiceEditDeleteAccount;

    @NonNull
    public final ImageView ivInvoiceEditDeleteAddress;

    @NonNull
    public final ImageView ivInvoiceEditDeleteBank;

    @NonNull
    public final ImageView ivInvoiceEditDeleteCompanyPhone;

    @NonNull
    public final ImageView ivInvoiceEditDeleteEmail;

    @NonNull
    public final ImageView ivInvoiceEditDeletePhone;

    @NonNull
    public final ImageView ivOrdinaryCheck;

    @NonNull
    public final ImageView ivPersonalCheck;

    @NonNull
    public final ImageView ivSpecialCheck;

    /**
     * The LinearLayout fields from here to llTitleType are looked up under the matching ll_ and
     * layout_ IDs. A missing one is reported by the field name, for example llTitleType for
     * ll_title_type.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout llIdentificationCode;

    @NonNull
    public final LinearLayout llInvoiceEditBankAccount;

    @NonNull
    public final LinearLayout llInvoiceEditCompany;

    @NonNull
    public final LinearLayout llInvoiceEditCompanyAddress;

    @NonNull
    public final LinearLayout llInvoiceEditCompanyPhone;

    @NonNull
    public final LinearLayout llInvoiceEditCompanyTitle;

    @NonNull
    public final LinearLayout llInvoiceEditEmail;

    @NonNull
    public final LinearLayout llInvoiceEditOpeningBank;

    @NonNull
    public final LinearLayout llInvoiceEditPersonalTitle;

    @NonNull
    public final LinearLayout llInvoiceEditPhone;

    @NonNull
    public final LinearLayout llOrdinaryInvoice;

    @NonNull
    public final LinearLayout llSpecialInvoice;

    @NonNull
    public final LinearLayout llTitleType;

    /**
     * The field name and the ID are both plain toolbar, so the lookup uses R.id.toolbar with no
     * case conversion.
     */
    @NonNull
    public final MDToolbar toolbar;

    /**
     * topLayout is also a LinearLayout but is declared after toolbar. Fields keep alphabetical
     * order by name, not grouped by type.
     */
    @NonNull
    public final LinearLayout topLayout;

    /**
     * Declared as Button despite the tv prefix. The field type decides the class required at the
     * ID tv_commit_btn, so a plain TextView there would fail the lookup's cast in bind.
     */
    @NonNull
    public final Button tvCommitBtn;

    /**
     * Last field in the alphabetical order, and therefore the last view that bind looks up and the
     * last constructor argument.
     */
    @NonNull
    public final RequiredTextView tvInvoiceEditIdentificationCode;

    /**
     * Fields, constructor parameters and bind lookups all follow the same alphabetical order.
     * Arguments are positional and many share a type (eight EditTexts, twelve ImageViews, fifteen
     * LinearLayouts). A view added in the wrong slot would still compile but store one view in
     * another's field, so a new view must go at the same position in all three places.
     */
    private ActivityInvoiceEditBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText etIdentificationCode, @NonNull EditText etInvoiceEditBankAccount,
            @NonNull EditText etInvoiceEditCompanyAddress,
            @NonNull EditText etInvoiceEditCompanyPhone, @NonNull EditText etInvoiceEditEmail,
            @NonNull EditText etInvoiceEditOpeningBank, @NonNull EditText etInvoiceEditPhone,
            @NonNull EditText etInvoiceTitle, @NonNull View fakeStatusBar,
            @NonNull RecyclerView hintTitleList, @NonNull ImageView ivCompanyCheck,
            @NonNull ImageView ivDeleteCode, @NonNull ImageView ivDeleteTitle,
            @NonNull ImageView ivInvoiceEditDeleteAccount,
            @NonNull ImageView ivInvoiceEditDeleteAddress,
            @NonNull ImageView ivInvoiceEditDeleteBank,
            @NonNull ImageView ivInvoiceEditDeleteCompanyPhone,
            @NonNull ImageView ivInvoiceEditDeleteEmail, @NonNull ImageView ivInvoiceEditDeletePhone,
            @NonNull ImageView ivOrdinaryCheck, @NonNull ImageView ivPersonalCheck,
            @NonNull ImageView ivSpecialCheck, @NonNull LinearLayout layoutContent,
            @NonNull LinearLayout llIdentificationCode,
            @NonNull LinearLayout llInvoiceEditBankAccount,
            @NonNull LinearLayout llInvoiceEditCompany,
            @NonNull LinearLayout llInvoiceEditCompanyAddress,
            @NonNull LinearLayout llInvoiceEditCompanyPhone,
            @NonNull LinearLayout llInvoiceEditCompanyTitle,
            @NonNull LinearLayout llInvoiceEditEmail, @NonNull LinearLayout llInvoiceEditOpeningBank,
            @NonNull LinearLayout llInvoiceEditPersonalTitle, @NonNull LinearLayout llInvoiceEditPhone,
            @NonNull LinearLayout llOrdinaryInvoice, @NonNull LinearLayout llSpecialInvoice,
            @NonNull LinearLayout llTitleType, @NonNull MDToolbar toolbar,
            @NonNull LinearLayout topLayout, @NonNull Button tvCommitBtn,
            @NonNull RequiredTextView tvInvoiceEditIdentificationCode) {
        // No null checks happen here. The constructor relies on bind having rejected every missing
        // view first, which is why it is private.
        this.rootView = rootView;
        this.etIdentificationCode = etIdentificationCode;
        this.etInvoiceEditBankAccount = etInvoiceEditBankAccount;
        this.etInvoiceEditCompanyAddress = etInvoiceEditCompanyAddress;
        this.etInvoiceEditCompanyPhone = etInvoiceEditCompanyPhone;
        this.etInvoiceEditEmail = etInvoiceEditEmail;
        this.etInvoiceEditOpeningBank = etInvoiceEditOpeningBank;
        this.etInvoiceEditPhone = etInvoiceEditPhone;
        this.etInvoiceTitle = etInvoiceTitle;
        this.fakeStatusBar = fakeStatusBar;
        this.hintTitleList = hintTitleList;
        this.ivCompanyCheck = ivCompanyCheck;
        this.ivDeleteCode = ivDeleteCode;
        this.ivDeleteTitle = ivDeleteTitle;
        this.ivInvoiceEditDeleteAccount = ivInvoiceEditDeleteAccount;
        this.ivInvoiceEditDeleteAddress = ivInvoiceEditDeleteAddress;
        this.ivInvoiceEditDeleteBank = ivInvoiceEditDeleteBank;
        this.ivInvoiceEditDeleteCompanyPhone = ivInvoiceEditDeleteCompanyPhone;
        this.ivInvoiceEditDeleteEmail = ivInvoiceEditDeleteEmail;
        this.ivInvoiceEditDeletePhone = ivInvoiceEditDeletePhone;
        this.ivOrdinaryCheck = ivOrdinaryCheck;
        this.ivPersonalCheck = ivPersonalCheck;
        this.ivSpecialCheck = ivSpecialCheck;
        this.layoutContent = layoutContent;
        this.llIdentificationCode = llIdentificationCode;
        this.llInvoiceEditBankAccount = llInvoiceEditBankAccount;
        this.llInvoiceEditCompany = llInvoiceEditCompany;
        this.llInvoiceEditCompanyAddress = llInvoiceEditCompanyAddress;
        this.llInvoiceEditCompanyPhone = llInvoiceEditCompanyPhone;
        this.llInvoiceEditCompanyTitle = llInvoiceEditCompanyTitle;
        this.llInvoiceEditEmail = llInvoiceEditEmail;
        this.llInvoiceEditOpeningBank = llInvoiceEditOpeningBank;
        this.llInvoiceEditPersonalTitle = llInvoiceEditPersonalTitle;
        this.llInvoiceEditPhone = llInvoiceEditPhone;
        this.llOrdinaryInvoice = llOrdinaryInvoice;
        this.llSpecialInvoice = llSpecialInvoice;
        this.llTitleType = llTitleType;
        this.toolbar = toolbar;
        this.topLayout = topLayout;
        this.tvCommitBtn = tvCommitBtn;
        this.tvInvoiceEditIdentificationCode = tvInvoiceEditIdentificationCode;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type. Callers can pass
     * the result to setContentView or read RelativeLayout methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same instance on every call, the view that bind received.
        return rootView;
    }

    /**
     * For callers without a container, such as an activity that will call setContentView with
     * getRoot. With no parent, LayoutInflater cannot build layout params for the root, so its
     * layout_ attributes take effect only once whatever later adds it to a container supplies
     * params.
     */
    @NonNull
    public static ActivityInvoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false keeps the three-argument path from reaching parent.addView, so
        // this overload never throws for lack of a parent.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params and, only when attachToParent is true, as the container
     * the root is added to. The returned binding always wraps the layout's own root, never the
     * parent.
     */
    @NonNull
    public static ActivityInvoiceEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when the caller asked to attach. With attachToRoot false,
        // LayoutInflater returns the inflated root itself, which is what bind needs. Passing true
        // would make inflate return parent, and bind would then search, and cast, the wrong view.
        View root = inflater.inflate(R.layout.activity_invoice_edit, parent, false);
        // Attaching is done by hand after inflating. With attachToParent true and a null parent,
        // addView throws NullPointerException, so callers that attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before binding. If bind then throws for a missing view, the inflated
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view passed in, not only one from inflate, as long as the view is a
     * RelativeLayout whose subtree holds every required ID. findViewById searches the given view
     * and its descendants. If an ID occurs more than once in the tree, only one of those views is
     * bound.
     */
    @NonNull
    public static ActivityInvoiceEditBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if its view is missing.
        int id;
        // Set to a field name just before each lookup and read only on the path to the throw. At
        // that point it names the lookup that just returned null.
        String missingId;
        // The labeled block gives a single exit for every failed lookup. Any break skips the
        // remaining lookups and the return, and falls through to the throw below the block.
        // Success leaves through the return inside the block.
        missingId: {
            // First lookup. If et_identification_code is absent, nothing else is searched and the
            // message ends with etIdentificationCode.
            id = R.id.et_identification_code;
            missingId = "etIdentificationCode";
            // findViewById infers the target type from the variable. A view of an incompatible
            // class under this ID fails with ClassCastException here, not with the missing-view
            // error.
            EditText etIdentificationCode = rootView.findViewById(id);
            if (etIdentificationCode == null) {
                break missingId;
            }

            id = R.id.et_invoice_edit_bank_account;
            missingId = "etInvoiceEditBankAccount";
            EditText etInvoiceEditBankAccount = rootView.findViewById(id);
            if (etInvoiceEditBankAccount == null) {
                break missingId;
            }

            id = R.id.et_invoice_edit_company_address;
            missingId = "etInvoiceEditCompanyAddress";
            EditText etInvoiceEditCompanyAddress = rootView.findViewById(id);
            if (etInvoiceEditCompanyAddress == null) {
                break missingId;
            }

            id = R.id.et_invoice_edit_company_phone;
            missingId = "etInvoiceEditCompanyPhone";
            EditText etInvoiceEditCompanyPhone = rootView.findViewById(id);
            if (etInvoiceEditCompanyPhone == null) {
                break missingId;
            }

            id = R.id.et_invoice_edit_email;
            missingId = "etInvoiceEditEmail";
            EditText etInvoiceEditEmail = rootView.findViewById(id);
            if (etInvoiceEditEmail == null) {
                break missingId;
            }

            id = R.id.et_invoice_edit_opening_bank;
            missingId = "etInvoiceEditOpeningBank";
            EditText etInvoiceEditOpeningBank = rootView.findViewById(id);
            if (etInvoiceEditOpeningBank == null) {
                break missingId;
            }

            id = R.id.et_invoice_edit_phone;
            missingId = "etInvoiceEditPhone";
            EditText etInvoiceEditPhone = rootView.findViewById(id);
            if (etInvoiceEditPhone == null) {
                break missingId;
            }

            id = R.id.et_invoice_title;
            missingId = "etInvoiceTitle";
            EditText etInvoiceTitle = rootView.findViewById(id);
            if (etInvoiceTitle == null) {
                break missingId;
            }

            // Because the variable is a plain View, this check only asserts that fake_status_bar
            // exists, whatever its class.
            id = R.id.fake_status_bar;
            missingId = "fakeStatusBar";
            View fakeStatusBar = rootView.findViewById(id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.hint_title_list;
            missingId = "hintTitleList";
            // Variables keep their field names so that the order and names match the constructor
            // call below.
            RecyclerView hintTitleList = rootView.findViewById(id);
            if (hintTitleList == null) {
                break missingId;
            }

            id = R.id.iv_company_check;
            missingId = "ivCompanyCheck";
            ImageView ivCompanyCheck = rootView.findViewById(id);
            if (ivCompanyCheck == null) {
                break missingId;
            }

            id = R.id.iv_delete_code;
            missingId = "ivDeleteCode";
            ImageView ivDeleteCode = rootView.findViewById(id);
            if (ivDeleteCode == null) {
                break missingId;
            }

            id = R.id.iv_delete_title;
            missingId = "ivDeleteTitle";
            ImageView ivDeleteTitle = rootView.findViewById(id);
            if (ivDeleteTitle == null) {
                break missingId;
            }

            id = R.id.iv_invoice_edit_delete_account;
            missingId = "ivInvoiceEditDeleteAccount";
            ImageView ivInvoiceEditDeleteAccount = rootView.findViewById(id);
            if (ivInvoiceEditDeleteAccount == null) {
                break missingId;
            }

            id = R.id.iv_invoice_edit_delete_address;
            missingId = "ivInvoiceEditDeleteAddress";
            ImageView ivInvoiceEditDeleteAddress = rootView.findViewById(id);
            if (ivInvoiceEditDeleteAddress == null) {
                break missingId;
            }

            id = R.id.iv_invoice_edit_delete_bank;
            missingId = "ivInvoiceEditDeleteBank";
            ImageView ivInvoiceEditDeleteBank = rootView.findViewById(id);
            if (ivInvoiceEditDeleteBank == null) {
                break missingId;
            }

            id = R.id.iv_invoice_edit_delete_company_phone;
            missingId = "ivInvoiceEditDeleteCompanyPhone";
            ImageView ivInvoiceEditDeleteCompanyPhone = rootView.findViewById(id);
            if (ivInvoiceEditDeleteCompanyPhone == null) {
                break missingId;
            }

            id = R.id.iv_invoice_edit_delete_email;
            missingId = "ivInvoiceEditDeleteEmail";
            ImageView ivInvoiceEditDeleteEmail = rootView.findViewById(id);
            if (ivInvoiceEditDeleteEmail == null) {
                break missingId;
            }

            id = R.id.iv_invoice_edit_delete_phone;
            missingId = "ivInvoiceEditDeletePhone";
            ImageView ivInvoiceEditDeletePhone = rootView.findViewById(id);
            if (ivInvoiceEditDeletePhone == null) {
                break missingId;
            }

            // The ivOrdinaryCheck, ivPersonalCheck and ivSpecialCheck lookups run in alphabetical
            // order. If both iv_personal_check and iv_special_check are missing, only
            // ivPersonalCheck is reported.
            id = R.id.iv_ordinary_check;
            missingId = "ivOrdinaryCheck";
            ImageView ivOrdinaryCheck = rootView.findViewById(id);
            if (ivOrdinaryCheck == null) {
                break missingId;
            }

            id = R.id.iv_personal_check;
            missingId = "ivPersonalCheck";
            ImageView ivPersonalCheck = rootView.findViewById(id);
            if (ivPersonalCheck == null) {
                break missingId;
            }

            id = R.id.iv_special_check;
            missingId = "ivSpecialCheck";
            ImageView ivSpecialCheck = rootView.findViewById(id);
            if (ivSpecialCheck == null) {
                break missingId;
            }

            // layoutContent sorts before the ll fields, so it is checked before every ll_ ID even
            // though all are LinearLayouts.
            id = R.id.layout_content;
            missingId = "layoutContent";
            LinearLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.ll_identification_code;
            missingId = "llIdentificationCode";
            LinearLayout llIdentificationCode = rootView.findViewById(id);
            if (llIdentificationCode == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_bank_account;
            missingId = "llInvoiceEditBankAccount";
            LinearLayout llInvoiceEditBankAccount = rootView.findViewById(id);
            if (llInvoiceEditBankAccount == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_company;
            missingId = "llInvoiceEditCompany";
            LinearLayout llInvoiceEditCompany = rootView.findViewById(id);
            if (llInvoiceEditCompany == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_company_address;
            missingId = "llInvoiceEditCompanyAddress";
            LinearLayout llInvoiceEditCompanyAddress = rootView.findViewById(id);
            if (llInvoiceEditCompanyAddress == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_company_phone;
            missingId = "llInvoiceEditCompanyPhone";
            LinearLayout llInvoiceEditCompanyPhone = rootView.findViewById(id);
            if (llInvoiceEditCompanyPhone == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_company_title;
            missingId = "llInvoiceEditCompanyTitle";
            LinearLayout llInvoiceEditCompanyTitle = rootView.findViewById(id);
            if (llInvoiceEditCompanyTitle == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_email;
            missingId = "llInvoiceEditEmail";
            LinearLayout llInvoiceEditEmail = rootView.findViewById(id);
            if (llInvoiceEditEmail == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_opening_bank;
            missingId = "llInvoiceEditOpeningBank";
            LinearLayout llInvoiceEditOpeningBank = rootView.findViewById(id);
            if (llInvoiceEditOpeningBank == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_personal_title;
            missingId = "llInvoiceEditPersonalTitle";
            LinearLayout llInvoiceEditPersonalTitle = rootView.findViewById(id);
            if (llInvoiceEditPersonalTitle == null) {
                break missingId;
            }

            id = R.id.ll_invoice_edit_phone;
            missingId = "llInvoiceEditPhone";
            LinearLayout llInvoiceEditPhone = rootView.findViewById(id);
            if (llInvoiceEditPhone == null) {
                break missingId;
            }

            id = R.id.ll_ordinary_invoice;
            missingId = "llOrdinaryInvoice";
            LinearLayout llOrdinaryInvoice = rootView.findViewById(id);
            if (llOrdinaryInvoice == null) {
                break missingId;
            }

            id = R.id.ll_special_invoice;
            missingId = "llSpecialInvoice";
            LinearLayout llSpecialInvoice = rootView.findViewById(id);
            if (llSpecialInvoice == null) {
                break missingId;
            }

            id = R.id.ll_title_type;
            missingId = "llTitleType";
            LinearLayout llTitleType = rootView.findViewById(id);
            if (llTitleType == null) {
                break missingId;
            }

            // toolbar comes after the ll fields in alphabetical order, so a missing toolbar is
            // reported only if every earlier view was found.
            id = R.id.toolbar;
            missingId = "toolbar";
            MDToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_layout;
            missingId = "topLayout";
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            // A view under tv_commit_btn must be a Button or subclass. Only a null result, meaning
            // the ID is absent, takes the break.
            id = R.id.tv_commit_btn;
            missingId = "tvCommitBtn";
            Button tvCommitBtn = rootView.findViewById(id);
            if (tvCommitBtn == null) {
                break missingId;
            }

            // Final lookup. If it is the only view missing, all earlier lookups succeed and the
            // message reads "Missing required view with ID: tvInvoiceEditIdentificationCode".
            id = R.id.tv_invoice_edit_identification_code;
            missingId = "tvInvoiceEditIdentificationCode";
            RequiredTextView tvInvoiceEditIdentificationCode = rootView.findViewById(id);
            if (tvInvoiceEditIdentificationCode == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The cast requires the view passed to
            // bind to be a RelativeLayout itself. Passing a child of the real root, or a layout
            // whose root is another ViewGroup, throws ClassCastException even if all IDs are
            // present.
            return new ActivityInvoiceEditBinding((RelativeLayout) rootView, etIdentificationCode,
                    etInvoiceEditBankAccount, etInvoiceEditCompanyAddress, etInvoiceEditCompanyPhone,
                    etInvoiceEditEmail, etInvoiceEditOpeningBank, etInvoiceEditPhone,
                    etInvoiceTitle, fakeStatusBar, hintTitleList,
                    ivCompanyCheck, ivDeleteCode, ivDeleteTitle,
                    ivInvoiceEditDeleteAccount, ivInvoiceEditDeleteAddress, ivInvoiceEditDeleteBank,
                    ivInvoiceEditDeleteCompanyPhone, ivInvoiceEditDeleteEmail, ivInvoiceEditDeletePhone,
                    ivOrdinaryCheck, ivPersonalCheck, ivSpecialCheck,
                    layoutContent, llIdentificationCode, llInvoiceEditBankAccount,
                    llInvoiceEditCompany, llInvoiceEditCompanyAddress, llInvoiceEditCompanyPhone,
                    llInvoiceEditCompanyTitle, llInvoiceEditEmail, llInvoiceEditOpeningBank,
                    llInvoiceEditPersonalTitle, llInvoiceEditPhone, llOrdinaryInvoice,
                    llSpecialInvoice, llTitleType, toolbar,
                    topLayout, tvCommitBtn, tvInvoiceEditIdentificationCode);
        }
        // Reached only through a break, so missingId always holds the name of the first view not
        // found. For example, if both iv_delete_code and toolbar are absent, the walk stops at
        // ivDeleteCode, toolbar is never searched, and the message ends with ivDeleteCode.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
