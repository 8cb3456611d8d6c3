/*
 * Builds and shows a confirmation dialog that lists invoice details as stacked title and value
 * rows. The constructor inflates the layout and wires the close and confirm buttons. It then wraps
 * the layout root in an MDCoustomDialog. showData refills mInvoiceList, rebuilds the rows from it
 * and shows the dialog. Confirming clears the list, calls the listener given to the constructor,
 * then dismisses the dialog.
 */
package com.ch999.order.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.commonUI.MDCoustomDialog
import com.ch999.order.R
import com.ch999.order.databinding.DialogInvoiceInformationBinding
import com.ch999.order.databinding.ItemInvoiceSingleDialogBinding

class InvoiceInformationDialog(context: Context, listener: () -> Unit) {

    private lateinit var mViewBinding: DialogInvoiceInformationBinding
    private var mInvoiceConfirmtionDialog: MDCoustomDialog

    private var mInvoiceList: MutableList<InvoiceInfoData> = mutableListOf()
    private var mConfirmationListener: (() -> Unit)? = null

    init {
        mConfirmationListener = listener
        // initView must run before the dialog is built, because setCustomView needs
        // mViewBinding.root. Its click handlers only read mInvoiceConfirmtionDialog when tapped,
        // which is after the assignment below.
        initView(context)

        mInvoiceConfirmtionDialog = MDCoustomDialog(context).apply {
            setCustomView(mViewBinding.root)
            setBackgroundColor(Color.TRANSPARENT)
            setDialog_height(ViewGroup.LayoutParams.WRAP_CONTENT)
            create()
            setAnim(true)
        }

    }

    /**
     * Rows are appended in the order type, payable, tax ID, email. The list is cleared at the
     * start of each call, so earlier rows never carry over into the next showing.
     */
    fun showData(invoicePayAble: String, email: String, companyTaxId: String = "") {
        mInvoiceList.clear()
        mInvoiceList.add(InvoiceInfoData(InvoiceInfoData.INVOICE_TYPE, "电子发票"))
        mInvoiceList.add(InvoiceInfoData(InvoiceInfoData.INVOICE_PAY, invoicePayAble))
        // The tax ID row is added only for a non-empty value. With the default empty companyTaxId
        // the dialog gets three rows: type, payable and email.
        if (companyTaxId.isNotEmpty()) mInvoiceList.add(InvoiceInfoData(InvoiceInfoData.COMPANY_TAX_ID, companyTaxId))
        mInvoiceList.add(InvoiceInfoData(InvoiceInfoData.EMAIL, email))

        // Rows are rebuilt from the freshly filled list before show, so the dialog never displays
        // the previous call's values.
        createSingleInfo(mViewBinding.invoiceInfoLinearL)

        mInvoiceConfirmtionDialog.show()
    }

    private fun initView(context: Context) {
        mViewBinding = DialogInvoiceInformationBinding.inflate(LayoutInflater.from(context))

            mViewBinding.invoiceTitleText.text = "开票信息"

        // Prompt text is a red asterisk at 10sp followed by the notice in a second color. create()
        // applies the spans to invoicePromptText.
        SpanUtils.with(mViewBinding.invoicePromptText)
                .append("*").setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                .setFontSize(10, true)
                .append("请确认开票信息、邮箱无误，电子发票将在系统开具完成后发送到您的邮箱，请注意查收。")
                .setForegroundColor(ColorUtils.getColor(R.color.es_sb1))
                .create()

        mViewBinding.closeImg.setOnClickListener {
            mInvoiceConfirmtionDialog.dismiss()
        }

        // Debouncing drops repeated taps inside the debounce window, so one burst of taps fires
        // the listener once. The list is cleared before the listener runs and the dialog closes
        // after it returns.
        ClickUtils.applySingleDebouncing(mViewBinding.confirmBt) {
            mInvoiceList.clear()
            mConfirmationListener?.invoke()
            mInvoiceConfirmtionDialog.dismiss()
        }
    }

    /**
     * 根据要展示的部分动态创建View，最后一项不显示分隔线
     */
    private fun createSingleInfo(invoiceInfoLinearL: LinearLayoutCompat) {
        // Clearing first stops rows from earlier showings piling up in the container.
        invoiceInfoLinearL.removeAllViews()
        for (index in mInvoiceList.iterator().withIndex()) {
            val singleBinding = ItemInvoiceSingleDialogBinding.inflate(LayoutInflater.from(invoiceInfoLinearL.context))
            singleBinding.infoTitleText.text = index.value.title
            singleBinding.infoValueText.text = index.value.info

            // With four rows, lastIndex is 3, so only the email row at index 3 hides its divider.
            // With three rows the email row sits at index 2 and is still the one hidden.
            if (index.index == mInvoiceList.lastIndex) singleBinding.line.visibility = View.GONE

            invoiceInfoLinearL.addView(singleBinding.root)

        }
    }


    /**
     * Each row shows title in infoTitleText and info in infoValueText. The companion constants
     * supply the row titles used by showData.
     */
    data class InvoiceInfoData(var title: String, var info: String) {
        companion object {
            const val INVOICE_TYPE = "发票类型"
            const val INVOICE_PAY = "发票抬头"
            const val COMPANY_TAX_ID = "公司税号"
            const val EMAIL = "电子邮箱"
            const val INVOICE_PROMPT = "请确认开票信息、邮箱无误，电子发票将在系统开具完成后发送到您的邮箱，请注意查收。"
        }
    }
}
